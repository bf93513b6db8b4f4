package common;

/**
 * Base of the application's checked exceptions.
 */
public class AppException extends Exception {
    /**
     * The message is passed on unchanged as the detail message.
     */
    public AppException(String message) {
        super(message);
    }
}
