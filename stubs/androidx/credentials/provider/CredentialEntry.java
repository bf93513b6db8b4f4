// Stand-in for androidx.credentials.provider.CredentialEntry: option id, credential type and slice.
package androidx.credentials.provider;

import android.app.slice.Slice;

public class CredentialEntry {
    public final String beginGetCredentialOptionId;
    public final String type;
    public final Slice slice;

    public CredentialEntry(String beginGetCredentialOptionId, String type, Slice slice) {
        this.beginGetCredentialOptionId = beginGetCredentialOptionId;
        this.type = type;
        this.slice = slice;
    }
}
