// Stand-in for the Play-services begin-sign-in controller: reports each outcome to its callback.
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.ResponseUtils;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public class CredentialProviderBeginSignInController {
    /**
     * Public here; in the library the controller keeps callback and executor private.
     */
    public CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback;
    public Executor executor;

    public static void l(CredentialProviderBeginSignInController c, GetCredentialUnknownException e) {
        c.callback.onError(e);
    }

    public static void f(CredentialProviderBeginSignInController c, GetCredentialResponse response) {
        c.callback.onResult(response);
    }

    public static void m(CredentialProviderBeginSignInController c, Ref.ObjectRef<?> ref) {
        c.callback.onError((GetCredentialException) ref.element);
    }

    /** Reports that no credential came back. */
    public static void j(CredentialProviderBeginSignInController c) {
        c.callback.onError(new GetCredentialUnknownException("No credential was returned"));
    }

    public static Object h(CredentialProviderBeginSignInController c) {
        c.executor.execute(() -> j(c));
        return Unit.INSTANCE;
    }

    /** Reports a failure on the executor unless the request was cancelled. */
    public static void i(CredentialProviderBeginSignInController c, CancellationSignal s, Exception e) {
        if (s == null || !s.isCanceled()) {
            c.executor.execute(() -> l(c, new GetCredentialUnknownException(e.getMessage())));
        }
    }

    public static void t(CancellationSignal s, Function0<Unit> block) {
        ResponseUtils.a(s, block);
    }
}
