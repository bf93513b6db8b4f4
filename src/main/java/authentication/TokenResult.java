package authentication;

// Result of a user's ID-token request.
public class TokenResult {
    /**
     * Stored as given; no null check is made.
     */
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
