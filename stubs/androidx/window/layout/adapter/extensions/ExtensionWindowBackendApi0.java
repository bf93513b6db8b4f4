// Stand-in for androidx.window's extension backend on a device without window extensions.
package androidx.window.layout.adapter.extensions;

import androidx.core.util.Consumer;

import java.util.Collections;

public class ExtensionWindowBackendApi0 {
    // Reports a layout with no display features.
    @SuppressWarnings("unchecked")
    public static void a(Consumer c) {
        c.accept(Collections.emptyList());
    }
}
