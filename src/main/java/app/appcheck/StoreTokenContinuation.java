/*
 * Success step of a token fetch: sets the token as the provider's cached token, runs a kind-3
 * DispatchTask with provider and token on the calling thread, then passes the token on.
 */
package app.appcheck;

import app.dispatch2.DispatchTask;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Takes a fetched token: caches it on the provider, persists it, and passes it on.
 */
public class StoreTokenContinuation implements SuccessContinuation<AppCheckToken, AppCheckToken> {
    public final AppCheckTokenProvider source;

    public StoreTokenContinuation(AppCheckTokenProvider source) {
        this.source = source;
    }

    @Override
    public Task<AppCheckToken> then(AppCheckToken token) {
        source.cachedToken = token;
        new DispatchTask(3, source, token).run();
        // An already completed task lets the chain continue at once with the same token.
        TaskCompletionSource<AppCheckToken> done = new TaskCompletionSource<>();
        done.setResult(token);
        return done.getTask();
    }
}
