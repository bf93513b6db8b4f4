// Stand-in for the Play-services sign-in-intent controller: reports each outcome to its callback.
package androidx.credentials.playservices.controllers.identityauth.getsigninintent;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.credentials.playservices.controllers.ResponseUtils;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public class CredentialProviderGetSignInIntentController {
    public CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback;
    public Executor executor;

    public static void q(CredentialProviderGetSignInIntentController c, GetCredentialUnknownException e) {
        c.callback.onError(e);
    }

    public static void o(CredentialProviderGetSignInIntentController c, Ref.ObjectRef<?> ref) {
        c.callback.onError((GetCredentialException) ref.element);
    }

    public static void u(CredentialProviderGetSignInIntentController c, GetCredentialResponse response) {
        c.callback.onResult(response);
    }

    public static void h(CredentialProviderGetSignInIntentController c, GetCredentialUnsupportedException e) {
        c.callback.onError(e);
    }

    /** Reports that no credential came back. */
    public static void p(CredentialProviderGetSignInIntentController c) {
        c.callback.onError(new GetCredentialUnknownException("No credential was returned"));
    }

    public static Object d(CredentialProviderGetSignInIntentController c) {
        c.executor.execute(() -> p(c));
        return Unit.INSTANCE;
    }

    /** Reports a failure on the executor unless the request was cancelled. */
    public static void k(CredentialProviderGetSignInIntentController c, CancellationSignal s, Exception e) {
        if (s == null || !s.isCanceled()) {
            c.executor.execute(() -> q(c, new GetCredentialUnknownException(e.getMessage())));
        }
    }

    public static void j(CancellationSignal s, Function0<Unit> block) {
        ResponseUtils.a(s, block);
    }
}
