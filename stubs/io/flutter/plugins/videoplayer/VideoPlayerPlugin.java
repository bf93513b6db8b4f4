// Stand-in for the Flutter video player plugin: detaches a disposed player's channel.
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.BinaryMessenger;

public final class VideoPlayerPlugin {
    public static final String PLAYER_CHANNEL = "io.flutter.plugins.videoplayer.player";

    /** Removes the handler of the player channel with the given suffix. */
    public static void a(BinaryMessenger messenger, String channelSuffix) {
        messenger.setMessageHandler(PLAYER_CHANNEL + "." + channelSuffix, null);
    }
}
