package app.token;

/**
 * The outcome of a token fetch; an AppCheckToken is the one stored as JSON.
 */
public abstract class TokenOutcome {
}
