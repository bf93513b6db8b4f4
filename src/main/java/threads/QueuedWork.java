package threads;

/**
 * One queued piece of work.
 */
public class QueuedWork {
    public final Runnable task;

    /**
     * Keeps the task as given; it is not run here.
     */
    public QueuedWork(Runnable task) {
        this.task = task;
    }
}
