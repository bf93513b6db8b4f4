/*
 * Keeps at most one pending timeout on a scheduled executor. schedule cancels the current future
 * before it schedules the new one. Both methods are synchronized, so a replacement and a cancel
 * cannot interleave.
 */
package socket;

import app.dispatch2.TaskRunnable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** One pending timeout at a time; scheduling again replaces it. */
public class ConnectionTimer {
    private final ScheduledExecutorService executor;
    public ScheduledFuture<?> timeoutFuture;

    public ConnectionTimer(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public synchronized void schedule(Runnable task, long delayMillis) {
        cancel();
        timeoutFuture = executor.schedule(new TaskRunnable(17, task, this), delayMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancel() {
        if (timeoutFuture != null) {
            // false lets a task that is already running finish without being interrupted.
            timeoutFuture.cancel(false);
            timeoutFuture = null;
        }
    }
}
