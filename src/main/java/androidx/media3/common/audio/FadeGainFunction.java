/*
 * Adapts DefaultGainProvider.Builder.a to java.util.function.Function: it fixes a transition
 * duration, a next-in value and a fade provider, and apply passes them with its input cast to
 * android.util.Pair, so a non-Pair input throws ClassCastException.
 */
package androidx.media3.common.audio;

import java.util.function.Function;

import android.util.Pair;

public final class FadeGainFunction implements Function {
    public final DefaultGainProvider.FadeProvider fadeProvider;
    public final long nextInSeconds;
    public final long transitionDurationSeconds;

    public FadeGainFunction(long transitionDurationSeconds, long nextInSeconds, DefaultGainProvider.FadeProvider fadeProvider) {
        this.transitionDurationSeconds = transitionDurationSeconds;
        this.fadeProvider = fadeProvider;
        this.nextInSeconds = nextInSeconds;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        return DefaultGainProvider.Builder.a(this.transitionDurationSeconds, this.fadeProvider, this.nextInSeconds, (Pair) input);
    }
}
