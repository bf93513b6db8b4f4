package app.results;

/**
 * Receives a token value from a token listener.
 */
public interface ResultSink {
    /**
     * Takes the value as delivered; its type is not constrained here.
     */
    void accept(Object value);
}
