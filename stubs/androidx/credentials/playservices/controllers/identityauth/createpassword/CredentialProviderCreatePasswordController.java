// Stand-in for the Play-services create-password controller: reports each outcome to its callback.
package androidx.credentials.playservices.controllers.identityauth.createpassword;

import android.os.CancellationSignal;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CredentialProviderCreatePasswordController {
    public CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback;
    public Executor executor;

    public static void g(CredentialProviderCreatePasswordController c, CreateCredentialResponse response) {
        c.callback.onResult(response);
    }

    /** Reports that no credential was created. */
    public static void l(CredentialProviderCreatePasswordController c) {
        c.callback.onError(new CreateCredentialException("CREATE_CREDENTIAL_UNKNOWN", "No credential was created"));
    }

    public static Object e(CredentialProviderCreatePasswordController c) {
        c.executor.execute(() -> l(c));
        return Unit.INSTANCE;
    }

    /** Reports a failure on the executor unless the request was cancelled. */
    public static void k(CredentialProviderCreatePasswordController c, CancellationSignal s, Exception e) {
        if (s == null || !s.isCanceled()) {
            c.executor.execute(() -> c.callback.onError(
                    new CreateCredentialException("CREATE_CREDENTIAL_UNKNOWN", e.getMessage())));
        }
    }

    public static void c(CancellationSignal s, Function0<Unit> block) {
        ResponseUtils.a(s, block);
    }
}
