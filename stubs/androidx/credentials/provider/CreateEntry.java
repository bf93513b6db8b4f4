// Stand-in for androidx.credentials.provider.CreateEntry: the slice that describes it.
package androidx.credentials.provider;

import android.app.slice.Slice;

public class CreateEntry {
    public final Slice slice;

    public CreateEntry(Slice slice) {
        this.slice = slice;
    }
}
