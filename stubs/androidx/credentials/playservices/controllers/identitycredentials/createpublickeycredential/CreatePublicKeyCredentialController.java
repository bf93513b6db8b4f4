// Stand-in for the Play-services public-key-credential controller: reports each outcome to its callback.
package androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential;

import android.os.CancellationSignal;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CreatePublicKeyCredentialController {
    public CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback;
    public Executor executor;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void f(CredentialManagerCallback<?, ?> callback, CreateCredentialException e) {
        ((CredentialManagerCallback) callback).onError(e);
    }

    public static void e(CreatePublicKeyCredentialController c, CreateCredentialResponse response) {
        c.callback.onResult(response);
    }

    public static void v(CancellationSignal s, Function0<Unit> block) {
        ResponseUtils.a(s, block);
    }
}
