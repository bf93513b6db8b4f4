// Stand-in for the Flutter video player plugin's player: only its dispose callback is used.
package io.flutter.plugins.videoplayer;

public final class VideoPlayer {
    /** Called once the player has been disposed. */
    public interface DisposeHandler {
        void onDispose();
    }
}
