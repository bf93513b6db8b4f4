package channels;

/** An element handed to a Receiver (TaskRunnable kind 2). */
public interface Element {
}
