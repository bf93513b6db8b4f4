package database;

/** A database event (value, child, cancel); fire delivers it to its listener. */
public interface Event {
    /**
     * Delivers this event to its listener when called.
     */
    void fire();
}
