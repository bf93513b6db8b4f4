package threads;

import app.database.core.DatabaseHelper;

import java.util.concurrent.ThreadFactory;

// Makes the run loop's daemon threads; an uncaught failure goes to the run loop.
public class LoopThreadFactory implements ThreadFactory {
    private final DatabaseHelper runLoop;
    private final int kind;

    public LoopThreadFactory(DatabaseHelper runLoop, int kind) {
        this.runLoop = runLoop;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        // All threads of one factory share a name, e.g. RunLoop-3 for kind 3.
        Thread thread = new Thread(r, "RunLoop-" + kind);
        // Daemon, so these threads never keep the JVM running.
        thread.setDaemon(true);
        // Uncaught failures go to the run loop instead of the default handler.
        thread.setUncaughtExceptionHandler((t, e) -> runLoop.handleException(e));
        return thread;
    }
}
