package utilities;

import app.database.core.DatabaseHelper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

// The run loop's single serial thread. A task's failure goes to the run loop's handleException.
public class RunLoopExecutor extends ScheduledThreadPoolExecutor {
    private final DatabaseHelper runLoop;

    public RunLoopExecutor(DatabaseHelper runLoop, ThreadFactory factory) {
        // A single core thread keeps tasks from ever running at the same time.
        super(1, factory);
        this.runLoop = runLoop;
        // Lets the one core thread end when idle for the keep-alive time.
        allowCoreThreadTimeOut(true);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Submitted tasks are wrapped in futures, which keep the failure instead of throwing it.
        if (t == null && r instanceof Future && ((Future<?>) r).isDone()) {
            try {
                ((Future<?>) r).get();
            } catch (ExecutionException e) {
                t = e.getCause();
            } catch (CancellationException e) {
                // A cancelled task is not a failure.
            } catch (InterruptedException e) {
                // Restores the interrupt flag; get itself was interrupted, so this does not count
                // as the task failing.
                Thread.currentThread().interrupt();
            }
        }
        // An exception thrown by the task and one unwrapped from its future both reach the run
        // loop here.
        if (t != null) {
            runLoop.handleException(t);
        }
    }
}
