// Stand-in for the window library's embedding backend (window hardware): hands the split info
// list on to the callback as it is.
package androidx.window.embedding;

import java.util.List;

public final class EmbeddingCompat {
    public static void a(EmbeddingInterfaceCompat.EmbeddingCallbackInterface callback, EmbeddingCompat compat,
            List splitInfo) {
        callback.onSplitInfoChanged(splitInfo);
    }
}
