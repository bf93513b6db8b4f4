// Stand-in for the media library's analytics listener: every callback is a no-op by default.
package androidx.media3.exoplayer.analytics;

import android.util.SparseArray;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import java.util.List;

public interface AnalyticsListener {
    /** When an event happened. */
    final class EventTime {
        public final long realtimeMs;

        /**
         * Holds only a realtime, whereas the library's EventTime also carries the timeline, window
         * index, media period id and playback positions.
         */
        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    /** The flags of the events of one player iteration, with their event times. */
    final class Events {
        public final FlagSet flags;
        public final SparseArray eventTimes;

        public Events(FlagSet flags, SparseArray eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }

    default void onCues(EventTime eventTime, CueGroup cueGroup) {}

    default void onCues(EventTime eventTime, List cues) {}

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {}

    default void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {}

    default void onDrmKeysLoaded(EventTime eventTime, KeyRequestInfo keyRequestInfo) {}

    default void onTracksChanged(EventTime eventTime, Tracks tracks) {}

    default void onMetadata(EventTime eventTime, Metadata metadata) {}

    default void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {}

    default void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) {}

    default void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters) {}

    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters parameters) {}

    default void onPlayerReleased(EventTime eventTime) {}

    default void onEvents(Player player, Events events) {}
}
