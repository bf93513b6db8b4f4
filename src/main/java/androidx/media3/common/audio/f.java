package androidx.media3.common.audio;

import java.util.function.Function;

import android.util.Pair;

/**
 * Binds a fade provider and two durations so each input pair can be mapped later without passing
 * them again.
 */
public final class f implements Function {
    public final DefaultGainProvider.FadeProvider b;
    public final long c;
    public final long a;

    /**
     * The stored fields keep the constructor's values unchanged; apply passes the transition
     * duration first and the next-in time last.
     */
    public f(long transitionDurationSeconds, long nextInSeconds, DefaultGainProvider.FadeProvider fadeProvider) {
        this.a = transitionDurationSeconds;
        this.b = fadeProvider;
        this.c = nextInSeconds;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        return DefaultGainProvider.Builder.a(this.a, this.b, this.c, (Pair) input);
    }
}
