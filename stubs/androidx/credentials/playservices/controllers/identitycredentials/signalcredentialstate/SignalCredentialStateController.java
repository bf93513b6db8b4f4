// Stand-in for the Play-services signal-credential-state controller (credential services):
// reports a failure to the caller's callback on the caller's executor.
package androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate;

import androidx.credentials.CredentialManagerCallback;

import java.util.concurrent.Executor;

public final class SignalCredentialStateController {
    public static void h(Exception e, Executor executor, CredentialManagerCallback callback) {
        executor.execute(() -> callback.onError(new RuntimeException(e.getMessage(), e)));
    }
}
