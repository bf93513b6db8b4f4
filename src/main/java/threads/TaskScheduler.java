/*
 * Hands each scheduled task straight to the executor, adding no delay or ordering of its own.
 */
package threads;

import java.util.concurrent.Executor;

/**
 * Runs scheduled tasks on its executor.
 */
public class TaskScheduler {
    public final Executor executor;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }

    public void schedule(Runnable task) {
        executor.execute(task);
    }
}
