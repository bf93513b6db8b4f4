// Stand-in for androidx.activity.SystemBarStyle's dark-mode predicates.
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

public class SystemBarStyle {
    // a follows the night mode; b is the dark style (always dark); c is the light style (never dark).
    public static final class Companion {
        public static Boolean a(Resources res) {
            return (res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }

        public static Boolean b(Resources res) {
            return true;
        }

        public static Boolean c(Resources res) {
            return false;
        }
    }
}
