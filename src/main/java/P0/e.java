package P0;

import app.appcheck.AppCheckToken;
import app.appcheck.AppCheckTokenProvider;
import app.dispatch2.DispatchTask;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Takes a fetched token: caches it on the provider, persists it, and passes it on.
 */
public class e implements SuccessContinuation<AppCheckToken, AppCheckToken> {
    public final AppCheckTokenProvider source;

    public e(AppCheckTokenProvider source) {
        this.source = source;
    }

    @Override
    public Task<AppCheckToken> then(AppCheckToken token) {
        source.cachedToken = token;
        new DispatchTask(3, source, token).run();
        TaskCompletionSource<AppCheckToken> done = new TaskCompletionSource<>();
        done.setResult(token);
        return done.getTask();
    }
}
