package backends;

import transport.EventPayload;

/**
 * A transport backend: returns its encoded copy of an event; a null event passes through.
 */
public interface TransportFactory {
    /**
     * Callers may pass null without checking, since null passes straight through.
     */
    EventPayload encode(EventPayload event);
}
