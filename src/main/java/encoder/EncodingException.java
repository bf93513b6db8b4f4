package encoder;

// A value could not be encoded, e.g. no encoder is registered for its class.
public class EncodingException extends RuntimeException {
    /**
     * Unchecked, so encoders can throw it without declaring it.
     */
    public EncodingException(String message) {
        super(message);
    }
}
