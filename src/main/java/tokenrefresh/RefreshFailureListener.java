package tokenrefresh;

import app.dispatch2.TaskRunnable;

import com.google.android.gms.tasks.OnFailureListener;

/** Kind 3: a token refresh failed; the refresher of the task tries again later. */
public class RefreshFailureListener implements OnFailureListener {
    public final TaskRunnable task;

    public RefreshFailureListener(TaskRunnable task, int kind) {
        this.task = task;
    }

    @Override
    public void onFailure(Exception e) {
        // Logs, then asks the task's TokenRefresher to retry, which doubles its next delay up to
        // 960 seconds.
        TokenRefresher.logger.debug("Token refresh failed: " + e);
        ((TokenRefresher) task.target).scheduleRetry();
    }
}
