package upload;

import storage.EventStore;

// The stores the uploader works on: events to delete and dropped-event counts (usually one store).
public final class Store {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    /**
     * Both fields may hold the same store; neither is checked for null.
     */
    public Store(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
