package authentication;

// The signed-in user.
public abstract class AuthUser {
    // The user's current ID token, handed out by the auth instance's token request.
    public String idToken;
}
