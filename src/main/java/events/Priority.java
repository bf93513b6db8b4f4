package events;

// Upload priority of an event; values() is the order a batch is topped up in.
public enum Priority {
    /**
     * Priorities are stored by ordinal, so reordering these changes the meaning of saved rows.
     */
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
