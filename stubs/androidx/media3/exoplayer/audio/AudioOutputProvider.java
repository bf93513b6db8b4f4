// Stand-in for androidx.media3.exoplayer.audio.AudioOutputProvider (playback device): only its listener.
package androidx.media3.exoplayer.audio;

public interface AudioOutputProvider {

    interface Listener {
        void onFormatSupportChanged();
    }
}
