package limiting;

import app.dispatch2.TaskRunnable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Runs tasks on an underlying dispatcher with at most parallelism workers at a time. */
public class LimitedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    private final int parallelism;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public int runningWorkers;
    private final Object lock = new Object();

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The task is queued before the slot check, so it is not lost when all workers are busy; a
        // running worker takes it.
        queue.add(block);
        synchronized (lock) {
            if (runningWorkers >= parallelism) {
                return;
            }
            // The slot is taken under the lock, so at most parallelism workers run at once.
            runningWorkers++;
        }
        Runnable first = nextTask();
        // Another worker may already have taken the task. In that case nextTask has released this
        // slot.
        if (first != null) {
            dispatcher.dispatch(this, new TaskRunnable(3, first, this));
        }
    }

    // The next queued task; on an empty queue the caller's worker slot is given up.
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (lock) {
                // The slot is released under the same lock that dispatch takes it with.
                runningWorkers--;
                // A task queued while the slot was being released is taken by this worker.
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers++;
            }
        }
    }
}
