package app.appcheck;

import com.google.android.gms.tasks.Task;

/**
 * Fetches a fresh app-check token.
 */
public interface TokenFetcher {
    /**
     * The returned task completes with the fetched token or fails.
     */
    Task<AppCheckToken> fetchToken();
}
