package app.providers;

import app.events.Event;
import app.events.EventListener;

/**
 * A value whose provider arrives later: the waiting handler gets the provider once, when it is
 * provided (DispatchTask kind 4).
 */
public class ValueDeferred {
    /** The "not provided yet" marker. */
    public static final Event emptyProvider = () -> null;

    /**
     * Starts as emptyProvider, so get returns null until a real provider replaces it.
     */
    public Event delegate = emptyProvider;
    public EventListener handler = provider -> { };
}
