// Stand-in for io.flutter.plugins.googlesignin.GoogleSignInPlugin (Flutter plugin / sign-in): its client factories.
package io.flutter.plugins.googlesignin;

import android.content.Context;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import auth.AuthorizationClient;

public class GoogleSignInPlugin {

    public interface CredentialManagerFactory {
        CredentialManager create(Context context);
    }

    public interface AuthorizationClientFactory {
        AuthorizationClient create_2(Context context);
    }

    public interface GoogleIdCredentialConverter {
        GoogleIdTokenCredential createFrom(Credential credential);
    }

    public static CredentialManager b(Context context) {
        return CredentialManager.create(context);
    }

    public static AuthorizationClient a(Context context) {
        return new AuthorizationClient(context);
    }

    public static GoogleIdTokenCredential c(Credential credential) {
        return GoogleIdTokenCredential.createFrom(credential.getData());
    }
}
