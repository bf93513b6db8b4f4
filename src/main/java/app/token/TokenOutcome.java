package app.token;

/**
 * The outcome of a token fetch; an AppCheckToken is the one stored as JSON, any other as its raw
 * token text.
 */
public abstract class TokenOutcome {
    /**
     * The raw token text, which is what gets stored for any outcome other than an AppCheckToken.
     */
    public abstract String getToken();
}
