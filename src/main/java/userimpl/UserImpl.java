package userimpl;

import authentication.AuthUser;

// A user owned by the named app.
public class UserImpl extends AuthUser {
    public final String appName;

    /**
     * The app name is set once and never changes afterwards.
     */
    public UserImpl(String appName) {
        this.appName = appName;
    }
}
