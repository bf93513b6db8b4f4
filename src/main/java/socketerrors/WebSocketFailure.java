/*
 * Unchecked exception for socket failures, taking a message and, optionally, a cause.
 */
package socketerrors;

public class WebSocketFailure extends RuntimeException {
    public WebSocketFailure(String message) {
        super(message);
    }

    public WebSocketFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
