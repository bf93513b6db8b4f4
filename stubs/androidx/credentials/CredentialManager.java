// Stand-in for androidx.credentials.CredentialManager (credential service): no requests are made here.
package androidx.credentials;

import android.content.Context;

public interface CredentialManager {

    static CredentialManager create(Context context) {
        // The manager made here has no request methods, unlike the one androidx.credentials
        // creates.
        return new CredentialManager() {
        };
    }
}
