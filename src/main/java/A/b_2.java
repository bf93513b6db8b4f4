package A;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Kind-selected callback: kind 5 runs the deferred step of a messaging.dispatch.m; kind 8 handles
 * a failed token refresh of a P0.g_2 by scheduling another attempt while retries are left.
 */
public class b_2 implements Runnable, OnFailureListener {
    public final Object target;

    public b_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((messaging.dispatch.m) target).a.run();
    }

    @Override
    public void onFailure(Exception e) {
        P0.g_2 holder = (P0.g_2) target;
        if (holder.retriesLeft > 0) {
            holder.retriesLeft--;
            holder.b.execute(new messaging.dispatch.TaskRunnable(holder, 1));
        }
    }
}
