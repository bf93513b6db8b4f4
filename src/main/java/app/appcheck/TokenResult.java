package app.appcheck;

/**
 * A token fetch result; its value goes to the waiting ResultSink (DispatchTask kind 12).
 */
public class TokenResult {
    /**
     * Passed unchanged to ResultSink.accept; its type is not checked here.
     */
    public final Object value;

    public TokenResult(Object value) {
        this.value = value;
    }
}
