package coroutines.internal;

/**
 * Handler run when a continuation is cancelled.
 */
public interface CancelHandler {
}
