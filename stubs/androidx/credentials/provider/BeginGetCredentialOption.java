// Stand-in for androidx.credentials.provider.BeginGetCredentialOption: id, type and query data.
package androidx.credentials.provider;

import android.os.Bundle;

public class BeginGetCredentialOption {
    public final String id;
    public final String type;
    public final Bundle candidateQueryData;

    public BeginGetCredentialOption(String id, String type, Bundle candidateQueryData) {
        this.id = id;
        this.type = type;
        this.candidateQueryData = candidateQueryData;
    }
}
