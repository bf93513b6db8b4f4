// Stand-in for androidx.credentials.provider.utils' create-entry conversions to the framework form.
package androidx.credentials.provider.utils;

import androidx.credentials.provider.CreateEntry;

public class BeginCreateCredentialUtil {
    // d gives the entry's slice; f gives the framework entry.
    public static final class Companion {
        public static Object d(CreateEntry entry) {
            return entry.slice;
        }

        public static Object f(CreateEntry entry) {
            return new android.service.credentials.CreateEntry(entry.slice);
        }
    }
}
