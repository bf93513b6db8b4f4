package callbacks;

import app.appcheck.TokenRefresh;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Kind-selected callback: kind 5 runs the step of a messaging.dispatch.DeferredStep; kind 8
 * handles a failed token refresh of an app.appcheck.TokenRefresh by scheduling another attempt while retries are left.
 */
public class DeferredCallback implements Runnable, OnFailureListener {
    public final Object target;

    /**
     * kind is not stored; the method that is called decides how target is cast.
     */
    public DeferredCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((messaging.dispatch.DeferredStep) target).step.run();
    }

    @Override
    public void onFailure(Exception e) {
        // A target that is not a TokenRefresh throws ClassCastException here.
        TokenRefresh holder = (TokenRefresh) target;
        if (holder.retriesLeft > 0) {
            // Decrementing before scheduling means a starting value of 1 queues exactly one retry.
            holder.retriesLeft--;
            holder.executor.execute(new messaging.dispatch.TaskRunnable(holder, 1));
        }
    }
}
