// Stand-in for the Flutter engine's binary messenger: registers channel handlers.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Handles the messages of one channel. */
    interface BinaryMessageHandler {
    }

    /** A null handler detaches the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
