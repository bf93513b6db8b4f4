package app.appcheck;

import java.util.concurrent.Executor;

/**
 * Token refresh for the provider; a failed refresh is retried once on executor.
 */
public class TokenRefresh {
    public final AppCheckTokenProvider provider;
    public final Executor executor;
    /**
     * DeferredCallback decrements this on each failure; at 0 no further attempt is scheduled.
     */
    public int retriesLeft = 1;

    public TokenRefresh(AppCheckTokenProvider provider, Executor executor) {
        this.provider = provider;
        this.executor = executor;
    }
}
