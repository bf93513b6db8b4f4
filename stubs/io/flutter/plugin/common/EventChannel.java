// Stand-in for the Flutter engine's event channel: only the sink interface.
package io.flutter.plugin.common;

public class EventChannel {
    public interface EventSink {
        void success(Object event);
    }
}
