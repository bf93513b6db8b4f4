/*
 * Mutable fields collect an event, and addMetadata can be chained. EventPayload copies the
 * metadata map, so later changes to the builder do not reach an event that is already built.
 */
package transport;

import java.util.HashMap;
import java.util.Map;

// Collects an event's values; build() copies them into an EventPayload.
public final class EventBuilder {
    public Map<String, String> metadata = new HashMap<>();
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public EncodedPayload payload;
    public Integer code;

    /**
     * A repeated name replaces the earlier value.
     */
    public EventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventPayload build() {
        return new EventPayload(this);
    }
}
