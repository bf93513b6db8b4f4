package callbacks;

/**
 * Reply of a channel call: exactly one of success or error.
 */
public interface ResultCallback<T> {
    void success(T result);

    /**
     * Receives the failure; success is not called for the same reply.
     */
    void error(Throwable error);
}
