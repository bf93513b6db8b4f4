package app.appcheck;

/**
 * Holds the in-memory App Check token and the storage it is loaded from and saved to.
 */
public class AppCheckTokenProvider {
    public final TokenStorage storage;
    public AppCheckToken cachedToken;
    // Fetches fresh tokens; g runs the step that stores a fetched token.
    public P0.TokenFetcher l;
    public java.util.concurrent.Executor g;

    public AppCheckTokenProvider(TokenStorage storage) {
        this.storage = storage;
    }
}
