// Stand-in for androidx.credentials' create response: a type and its data.
package androidx.credentials;

import android.os.Bundle;

public class CreateCredentialResponse {
    public final String type;
    public final Bundle data;

    public CreateCredentialResponse(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
