package app.threads;

import android.os.StrictMode;

/**
 * The thread priority (an android.os.Process value) and optional StrictMode policy a task runs
 * with (DispatchTask kind 8).
 */
public class ThreadConfig {
    public final int priority;
    /**
     * Null means no StrictMode policy is supplied for the task.
     */
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
