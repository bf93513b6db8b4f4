// Stand-in for the media library's analytics collector (media playback): each static hands
// one event straight to the given listener.
package androidx.media3.exoplayer.analytics;

import android.os.SystemClock;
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

import java.util.ArrayList;
import java.util.List;

public class DefaultAnalyticsCollector {
    public final SparseArray eventTimes = new SparseArray();
    public final List<AnalyticsListener> listeners = new ArrayList<>();

    public void addListener(AnalyticsListener listener) {
        listeners.add(listener);
    }

    /** Release step: tells each registered listener once, then drops them. */
    public static void R(DefaultAnalyticsCollector c) {
        AnalyticsListener.EventTime t = new AnalyticsListener.EventTime(SystemClock.elapsedRealtime());
        for (AnalyticsListener l : c.listeners) {
            l.onPlayerReleased(t);
        }
        c.listeners.clear();
    }

    public static void A(DefaultAnalyticsCollector c, Player player, AnalyticsListener l, FlagSet flags) {
        l.onEvents(player, new AnalyticsListener.Events(flags, c.eventTimes));
    }

    public static void j0(AnalyticsListener.EventTime t, CueGroup cueGroup, AnalyticsListener l) {
        l.onCues(t, cueGroup);
    }

    public static void p(AnalyticsListener.EventTime t, VideoSize videoSize, AnalyticsListener l) {
        l.onVideoSizeChanged(t, videoSize);
    }

    public static void z(AnalyticsListener.EventTime t, DeviceInfo deviceInfo, AnalyticsListener l) {
        l.onDeviceInfoChanged(t, deviceInfo);
    }

    public static void L(AnalyticsListener.EventTime t, List cues, AnalyticsListener l) {
        l.onCues(t, cues);
    }

    public static void e0(AnalyticsListener.EventTime t, KeyRequestInfo info, AnalyticsListener l) {
        l.onDrmKeysLoaded(t, info);
    }

    public static void w(AnalyticsListener.EventTime t, Tracks tracks, AnalyticsListener l) {
        l.onTracksChanged(t, tracks);
    }

    public static void D(AnalyticsListener.EventTime t, Metadata metadata, AnalyticsListener l) {
        l.onMetadata(t, metadata);
    }

    public static void g(AnalyticsListener.EventTime t, AudioAttributes attributes, AnalyticsListener l) {
        l.onAudioAttributesChanged(t, attributes);
    }

    public static void c0(AnalyticsListener.EventTime t, Player.Commands commands, AnalyticsListener l) {
        l.onAvailableCommandsChanged(t, commands);
    }

    public static void a(AnalyticsListener.EventTime t, TrackSelectionParameters parameters, AnalyticsListener l) {
        l.onTrackSelectionParametersChanged(t, parameters);
    }

    public static void H(AnalyticsListener.EventTime t, PlaybackParameters parameters, AnalyticsListener l) {
        l.onPlaybackParametersChanged(t, parameters);
    }
}
