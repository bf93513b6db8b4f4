// Stand-in for androidx.media3.common.audio.DefaultGainProvider: fade shapes and the per-sample gain functions.
package androidx.media3.common.audio;

import android.util.Pair;

import com.google.common.math.LongMath;

import java.math.RoundingMode;

public final class DefaultGainProvider {

    public interface FadeProvider {
        float getGainFactorAt(long index, long duration);
    }

    /** Linear fade-in: index / duration. */
    public static float a(long index, long duration) {
        return (float) index / duration;
    }

    public static final class Builder {
        /** Gain outside every fade: the unset-rate marker, whatever the position. */
        public static Object b(Pair pair) {
            return -Float.MAX_VALUE;
        }

        /** Gain at (samplePosition, sampleRate) for a fade of transitionDuration us starting at nextIn us. */
        public static Object a(long transitionDuration, FadeProvider shape, long nextIn, Pair samplePositionAndRate) {
            long position = (Long) samplePositionAndRate.first;
            int rate = (Integer) samplePositionAndRate.second;
            return shape.getGainFactorAt(position - usToSamples(nextIn, rate), usToSamples(transitionDuration, rate));
        }

        private static long usToSamples(long us, int rate) {
            return LongMath.divide(us * rate, 1_000_000L, RoundingMode.CEILING);
        }
    }
}
