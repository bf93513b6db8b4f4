package storage;

import transport.EventPayload;
import transport.TransportContext;

// Keeps events until they are uploaded.
public interface EventStore {
    // Stores the event for the context and returns its id.
    long persist(TransportContext context, EventPayload event);
}
