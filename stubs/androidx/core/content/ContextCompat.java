// Stand-in for androidx.core's ContextCompat: the device-protected storage helper.
package androidx.core.content;

import android.content.Context;
import android.os.Build;

public final class ContextCompat {
    /** The device-protected storage context, or null below API 24. */
    public static Context createDeviceProtectedStorageContext(Context context) {
        return Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : null;
    }
}
