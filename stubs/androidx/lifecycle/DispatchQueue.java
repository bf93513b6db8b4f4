// Stand-in for androidx.lifecycle's DispatchQueue: runs queued work only once resumed.
package androidx.lifecycle;

import java.util.ArrayDeque;

/**
 * Unlike androidx.lifecycle's queue, this stub has no pause or finish, so it never stops once
 * resumed.
 */
public class DispatchQueue {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean paused = true;
    private boolean draining;

    /** Queues r, then runs what may run now. */
    public static void a(DispatchQueue q, Runnable r) {
        q.queue.add(r);
        q.drainQueue();
    }

    public void resume() {
        paused = false;
        drainQueue();
    }

    private void drainQueue() {
        if (draining) {
            return;
        }
        draining = true;
        try {
            while (!queue.isEmpty() && !paused) {
                queue.poll().run();
            }
        } finally {
            draining = false;
        }
    }
}
