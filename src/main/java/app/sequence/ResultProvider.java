/*
 * A Kotlin no-argument function that produces a value from the receiver stored at construction,
 * with the fixed kind choosing how: kind 0 returns the receiver itself, while kinds 1 to 5 and the
 * default pass it to a static helper of the activity-result launcher or of one of the Play
 * services credential controllers. The receiver is cast on each invoke, so it must have the type
 * its kind expects.
 */
package app.sequence;

import androidx.activity.result.ActivityResultCallerLauncher;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

public final class ResultProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object receiver;

    /**
     * Arguments come as receiver then kind, and nothing is checked here, so a mismatched pair
     * fails only when invoke casts.
     */
    public ResultProvider(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return receiver;
            case 1:
                return ActivityResultCallerLauncher.a((ActivityResultCallerLauncher) receiver);
            case 2:
                return CredentialProviderBeginSignInController.h((CredentialProviderBeginSignInController) receiver);
            case 3:
                return CredentialProviderCreatePasswordController.e((CredentialProviderCreatePasswordController) receiver);
            case 4:
                return CredentialProviderCreatePublicKeyCredentialController.h((CredentialProviderCreatePublicKeyCredentialController) receiver);
            case 5:
                return CredentialProviderGetSignInIntentController.d((CredentialProviderGetSignInIntentController) receiver);
            default:
                // Every kind above 5 lands here, so the receiver must then be a
                // CreateDigitalCredentialController.
                return CreateDigitalCredentialController.n((CreateDigitalCredentialController) receiver);
        }
    }
}
