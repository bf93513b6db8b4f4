package transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// A transport event as built by EventBuilder. Its values do not change once built.
public final class EventPayload {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    EventPayload(EventBuilder builder) {
        transportName = builder.transportName;
        code = builder.code;
        // The payload is shared with the builder, not copied.
        payload = builder.payload;
        eventMillis = builder.eventMillis;
        uptimeMillis = builder.uptimeMillis;
        // Copied, then wrapped, so neither the builder nor readers can change this event's
        // metadata.
        metadata = Collections.unmodifiableMap(new HashMap<>(builder.metadata));
    }

    // A builder holding this event's values, with its own copy of the metadata.
    public EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.transportName = transportName;
        builder.code = code;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        // A fresh copy, so edits to the builder leave this event unchanged.
        builder.metadata = new HashMap<>(metadata);
        return builder;
    }
}
