package sequential;

import app.dispatch2.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Runs submitted tasks one at a time, in order, on a delegate executor.
 * States: 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING.
 */
public class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());

    // Also the lock for state and runCount.
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * Starts IDLE; runCount lets execute tell whether the worker started since submission.
     */
    public int state = 1;
    public long runCount;
    private final Executor delegate;
    private final TaskRunnable worker = new TaskRunnable(this);

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        long oldRunCount;
        synchronized (queue) {
            queue.add(task);
            // A worker is running or already submitted; it will reach this task.
            if (state == 4 || state == 3) {
                return;
            }
            oldRunCount = runCount;
            // QUEUING: the worker is about to be handed to the delegate outside the lock.
            state = 2;
        }
        try {
            // Outside the lock, so a slow delegate does not block other callers of execute.
            delegate.execute(worker);
        } catch (RuntimeException | Error e) {
            synchronized (queue) {
                // The delegate refused the worker; the last occurrence is this call's entry even
                // if the task was queued twice.
                queue.removeLastOccurrence(task);
            }
            throw e;
        }
        synchronized (queue) {
            // Unless the worker has already started, the executor now waits for it.
            if (runCount == oldRunCount && state == 2) {
                state = 3;
            }
        }
    }
}
