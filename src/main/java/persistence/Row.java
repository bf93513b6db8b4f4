package persistence;

import transport.EventPayload;
import transport.TransportContext;

// A stored event with its row id and context.
public final class Row {
    /**
     * The events table _id, used to build id lists such as (1,2,3).
     */
    public final long id;
    public final TransportContext context;
    public final EventPayload event;

    public Row(long id, TransportContext context, EventPayload event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
