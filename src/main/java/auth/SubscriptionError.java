package auth;

// A channel authorization that failed: the server's reply body, or the I/O error behind it.
public class SubscriptionError extends RuntimeException {
    public SubscriptionError(String message) {
        super(message);
    }

    /**
     * Wraps the I/O failure; getMessage then returns the cause's toString.
     */
    public SubscriptionError(Throwable cause) {
        super(cause);
    }
}
