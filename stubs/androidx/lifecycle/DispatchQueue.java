// Stand-in for androidx.lifecycle's DispatchQueue: runs queued work only while resumed or finished.
package androidx.lifecycle;

import java.util.ArrayDeque;

public class DispatchQueue {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean paused = true;
    private boolean finished;
    private boolean draining;

    /** Queues r, then runs what may run now. */
    public static void a(DispatchQueue q, Runnable r) {
        q.queue.add(r);
        q.drainQueue();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        drainQueue();
    }

    public void finish() {
        finished = true;
        drainQueue();
    }

    private void drainQueue() {
        if (draining) {
            return;
        }
        draining = true;
        try {
            while (!queue.isEmpty() && (finished || !paused)) {
                queue.poll().run();
            }
        } finally {
            draining = false;
        }
    }
}
