// Stand-in for com.google.android.libraries.identity.googleid.GoogleIdTokenCredential (sign-in): the ID token read from credential data.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

/**
 * The library class extends Credential Manager's CustomCredential; this stub extends nothing.
 */
public class GoogleIdTokenCredential {
    private final String idToken;

    private GoogleIdTokenCredential(String idToken) {
        this.idToken = idToken;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        String idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
        if (idToken == null) {
            throw new IllegalArgumentException("credential data has no ID token");
        }
        return new GoogleIdTokenCredential(idToken);
    }

    public String getIdToken() {
        return idToken;
    }
}
