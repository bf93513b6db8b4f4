package app.appcheck;

import android.content.SharedPreferences;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

/**
 * Persistence for the App Check token: the preferences are opened once, on first use.
 */
public class TokenStorage {
    public static final Logger logger = new Logger("StorageHelper");

    public Supplier<SharedPreferences> preferences;

    public TokenStorage(Supplier<SharedPreferences> preferences) {
        // Memoized, so the given supplier runs at most once and every later get returns the same
        // preferences.
        this.preferences = Suppliers.memoize(preferences::get);
    }

    /** The log tag used for storage errors. */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }
    }
}
