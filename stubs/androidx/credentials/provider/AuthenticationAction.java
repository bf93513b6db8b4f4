// Stand-in for androidx.credentials.provider.AuthenticationAction: the slice that describes it.
package androidx.credentials.provider;

import android.app.slice.Slice;

public class AuthenticationAction {
    public final Slice slice;

    public AuthenticationAction(Slice slice) {
        this.slice = slice;
    }
}
