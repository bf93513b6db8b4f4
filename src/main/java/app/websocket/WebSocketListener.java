package app.websocket;

/**
 * Receives websocket failures; code may be null.
 */
public interface WebSocketListener {
    /**
     * Called for each failure; handle a null code before using it.
     */
    void onError(Exception exception, String message, String code);
}
