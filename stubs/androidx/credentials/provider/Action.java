// Stand-in for androidx.credentials.provider.Action: the slice that describes it.
package androidx.credentials.provider;

import android.app.slice.Slice;

public class Action {
    public final Slice slice;

    public Action(Slice slice) {
        this.slice = slice;
    }
}
