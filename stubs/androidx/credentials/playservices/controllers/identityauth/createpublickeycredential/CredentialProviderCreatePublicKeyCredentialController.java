// Stand-in for the Play-services create-passkey controller: reports each outcome to its callback.
package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential;

import android.os.CancellationSignal;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CredentialProviderCreatePublicKeyCredentialController {
    public CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback;
    public Executor executor;

    public static void j(CredentialProviderCreatePublicKeyCredentialController c, CreateCredentialResponse response) {
        c.callback.onResult(response);
    }

    /** Reports, on the executor, that no credential was created. */
    public static Object h(CredentialProviderCreatePublicKeyCredentialController c) {
        c.executor.execute(() -> c.callback.onError(
                new CreateCredentialException("CREATE_CREDENTIAL_UNKNOWN", "No credential was created")));
        return Unit.INSTANCE;
    }

    /** Reports a failure on the executor unless the request was cancelled. */
    public static void v(CredentialProviderCreatePublicKeyCredentialController c, CancellationSignal s, Exception e) {
        if (s == null || !s.isCanceled()) {
            c.executor.execute(() -> c.callback.onError(
                    new CreateCredentialException("CREATE_CREDENTIAL_UNKNOWN", e.getMessage())));
        }
    }

    public static void d(CancellationSignal s, Function0<Unit> block) {
        ResponseUtils.a(s, block);
    }
}
