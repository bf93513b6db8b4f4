// Stand-in for the Play-services digital-credential controller: reports each outcome to its callback.
package androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential;

import android.os.CancellationSignal;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CreateDigitalCredentialController {
    public CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback;
    public Executor executor;

    public static void c(CreateDigitalCredentialController c, CreateCredentialResponse response) {
        c.callback.onResult(response);
    }

    /** Reports that no credential was created. */
    public static void p(CreateDigitalCredentialController c) {
        c.callback.onError(new CreateCredentialException("CREATE_CREDENTIAL_UNKNOWN", "No credential was created"));
    }

    public static Object n(CreateDigitalCredentialController c) {
        c.executor.execute(() -> p(c));
        return Unit.INSTANCE;
    }

    public static void h(CancellationSignal s, Function0<Unit> block) {
        ResponseUtils.a(s, block);
    }
}
