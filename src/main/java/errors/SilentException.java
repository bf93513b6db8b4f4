package errors;

// A failure reported without a message of its own.
public class SilentException extends RuntimeException {
    /**
     * The message is kept as given and may be null.
     */
    public SilentException(String message) {
        super(message);
    }
}
