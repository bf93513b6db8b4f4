// Stand-in for the media3 audio output device: releases the track, then announces the release.
package androidx.media3.exoplayer.audio;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.audio.SharedCallback;
import androidx.media3.common.util.ListenerSet;

public class AudioTrackAudioOutput {
    public static void a(AudioTrack track, Handler handler, ListenerSet listeners) {
        try {
            track.flush();
            track.release();
        } finally {
            // e(3) calls AudioOutput.Listener.onReleased on each listener.
            handler.post(() -> listeners.sendEvent(-1, new SharedCallback(3)));
        }
    }
}
