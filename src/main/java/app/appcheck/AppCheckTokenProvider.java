package app.appcheck;

/**
 * Holds the in-memory App Check token and the storage it is loaded from and saved to.
 */
public class AppCheckTokenProvider {
    public final TokenStorage storage;
    /**
     * Null until a token is set; StoreTokenContinuation sets it.
     */
    public AppCheckToken cachedToken;
    // fetcher fetches fresh tokens; continuationExecutor runs the step that stores a fetched token.
    public TokenFetcher fetcher;
    public java.util.concurrent.Executor continuationExecutor;

    public AppCheckTokenProvider(TokenStorage storage) {
        this.storage = storage;
    }
}
