package auth;

import android.content.Context;

/** Stand-in for the sign-in authorization client: holds the Context it was made for. */
public class AuthorizationClient {
    /**
     * The context the client was created with, exactly as passed in.
     */
    public final Context context;

    public AuthorizationClient(Context context) {
        this.context = context;
    }
}
