package app.providers;

import app.events.Event;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of values built lazily from providers: while values is null, providers are gathered;
 * afterwards each new provider is read at once (DispatchTask kind 5). Guarded by this object.
 */
public class ValueListeners {
    /**
     * Null while providers are still being gathered; once built, new providers are read into it at
     * once.
     */
    public Set<Object> values;
    public final Set<Event> providers = new HashSet<>();
}
