package tokenrefresh;

import app.dispatch2.TaskRunnable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Refreshes the signed-in user's token of one app, retrying with a doubling delay on failure. */
public class TokenRefresher {
    public static RefreshLogger logger = new RefreshLogger("TokenRefresher");

    public final String appName;
    private final ScheduledExecutorService executor;
    // Seconds until the next retry: 30, 60, ... up to 960.
    public long retryDelaySeconds = 30;

    public TokenRefresher(String appName, ScheduledExecutorService executor) {
        this.appName = appName;
        this.executor = executor;
    }

    public void scheduleRetry() {
        // The current delay is used now; the doubled one waits for the next failure.
        long delay = retryDelaySeconds;
        // Example: delays run 30, 60, 120, 240, 480, 960, 960 seconds.
        retryDelaySeconds = Math.min(delay * 2, 960);
        logger.debug("Scheduling refresh for " + delay + " seconds from now");
        executor.schedule(new TaskRunnable(this, appName), delay, TimeUnit.SECONDS);
    }
}
