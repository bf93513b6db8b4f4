// Stand-in for the auth API's action request: holds what it was built with.
package com.google.android.gms.internal.firebase_auth_api;

import authentication.ActionSettings;

public class r {
    public final String idToken;
    public final String signInMethod;
    public final ActionSettings settings;

    public r(String idToken, String signInMethod, ActionSettings settings) {
        this.idToken = idToken;
        this.signInMethod = signInMethod;
        this.settings = settings;
    }
}
