package events;

/**
 * Delivers an event to its subscribers.
 */
public interface Publisher {
    /**
     * Hands the event on; the implementation decides who receives it.
     */
    void publish(Event event);
}
