package app.events;

/**
 * A provider of one value, handed to an EventListener once it is available.
 */
public interface Event {
    /**
     * May return null; ValueDeferred's empty provider does this to mean not provided yet.
     */
    Object get();
}
