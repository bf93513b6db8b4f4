// Stand-in for com.google.firebase's common registrar: the library-version sanitizer.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    /** Makes a value safe for the "name/version name/version" list: no spaces or slashes. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
