// Stand-in for the Play-services password-credential controller: reports each outcome to its callback.
package androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential;

import android.os.CancellationSignal;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CreatePasswordCredentialController {
    public CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback;
    public Executor executor;

    public static void j(CreatePasswordCredentialController c, CreateCredentialResponse response) {
        c.callback.onResult(response);
    }

    public static void n(CancellationSignal s, Function0<Unit> block) {
        ResponseUtils.a(s, block);
    }
}
