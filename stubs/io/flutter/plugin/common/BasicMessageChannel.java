// Stand-in for the Flutter engine's basic message channel: only its reply callback is used.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
    /** Receives the reply to one message. */
    public interface Reply<T> {
        void reply(T reply);
    }
}
