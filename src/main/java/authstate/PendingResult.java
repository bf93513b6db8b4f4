package authstate;

/** A result waiting to be passed to its waiter. */
public class PendingResult {
    /**
     * Handed to the waiter unchanged; any type, including null, is accepted.
     */
    public final Object value;

    public PendingResult(Object value) {
        this.value = value;
    }
}
