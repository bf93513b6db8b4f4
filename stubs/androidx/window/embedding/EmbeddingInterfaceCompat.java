// Stand-in for the window library's embedding backend interface.
package androidx.window.embedding;

import java.util.List;

public interface EmbeddingInterfaceCompat {
    /** Receives the current split layout. */
    interface EmbeddingCallbackInterface {
        void onSplitInfoChanged(List splitInfo);
    }
}
