// Stand-in for androidx.media3.exoplayer.audio.AudioOutput (playback device): only its listener.
package androidx.media3.exoplayer.audio;

public interface AudioOutput {

    interface Listener {
        void onUnderrun();

        void onReleased();

        void onOffloadDataRequest();

        void onOffloadPresentationEnded();
    }
}
