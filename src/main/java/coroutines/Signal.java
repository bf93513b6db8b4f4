package coroutines;

/** A signal handed to a Receiver (TaskRunnable kind 1). */
public interface Signal {
}
