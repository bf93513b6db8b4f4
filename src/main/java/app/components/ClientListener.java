package app.components;

/**
 * Receives client events (DispatchTask kind 10).
 */
public interface ClientListener {
    /**
     * Called with each client event; the event itself carries no fields.
     */
    void handle(ClientEvent event);
}
