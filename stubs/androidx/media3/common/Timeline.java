// Stand-in for androidx.media3.common.Timeline: only the Window and Period values read from Bundles.
package androidx.media3.common;

import android.os.Bundle;

public abstract class Timeline {
    /** media3's C.TIME_UNSET. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final class Window {
        public long presentationStartTimeMs;
        public long windowStartTimeMs;
        public long elapsedRealtimeEpochOffsetMs;
        public boolean isSeekable;
        public boolean isDynamic;
        public boolean isPlaceholder;
        public long defaultPositionUs;
        public long durationUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;

        /**
         * Reads only these fields; media3's Window.fromBundle also restores the media item and
         * live configuration, which this Window doesn't hold.
         */
        public static Window fromBundle(Bundle bundle) {
            Window window = new Window();
            window.presentationStartTimeMs = bundle.getLong("2", TIME_UNSET);
            window.windowStartTimeMs = bundle.getLong("3", TIME_UNSET);
            window.elapsedRealtimeEpochOffsetMs = bundle.getLong("4", TIME_UNSET);
            window.isSeekable = bundle.getBoolean("5", false);
            window.isDynamic = bundle.getBoolean("6", false);
            window.isPlaceholder = bundle.getBoolean("8", false);
            window.defaultPositionUs = bundle.getLong("9", 0);
            window.durationUs = bundle.getLong("a", TIME_UNSET);
            window.firstPeriodIndex = bundle.getInt("b", 0);
            window.lastPeriodIndex = bundle.getInt("c", 0);
            window.positionInFirstPeriodUs = bundle.getLong("d", 0);
            return window;
        }
    }

    public static final class Period {
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public boolean isPlaceholder;

        /**
         * Ad playback state, which media3's Period.fromBundle also restores, is neither held nor
         * read here.
         */
        public static Period fromBundle(Bundle bundle) {
            Period period = new Period();
            period.windowIndex = bundle.getInt("0", 0);
            period.durationUs = bundle.getLong("1", TIME_UNSET);
            period.positionInWindowUs = bundle.getLong("2", 0);
            period.isPlaceholder = bundle.getBoolean("3", false);
            return period;
        }
    }
}
