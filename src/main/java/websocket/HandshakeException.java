package websocket;

// The server's reply did not complete the WebSocket opening handshake.
public class HandshakeException extends RuntimeException {
    /**
     * Unchecked, so handshake checks can throw it without declaring it.
     */
    public HandshakeException(String message) {
        super(message);
    }
}
