package app.events;

/**
 * Callback contract for receiving provided-value events.
 */
public interface EventListener {
    void onEvent(Event event);
}
