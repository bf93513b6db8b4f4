// Stand-in for androidx.media3.common.util.ListenerSet: the listeners that events are sent to.
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerSet {
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }

    public void add(Object listener) {
        listeners.add(listener);
    }

    /** Invokes event on every listener, in the order they were added. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void sendEvent(int eventFlag, Event event) {
        // This stub ignores eventFlag and calls listeners at once, whereas media3 queues the event
        // first.
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
