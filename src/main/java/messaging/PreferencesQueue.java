package messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * String queue saved to preferences under key, each entry followed by separator.
 */
public class PreferencesQueue {
    public final SharedPreferences preferences;
    public final String key;
    /**
     * Every entry is followed by separator, so a and b with a comma separator save as "a,b,".
     */
    public final String separator;
    public final ArrayDeque<String> entries;

    public PreferencesQueue(SharedPreferences preferences, String key, String separator, ArrayDeque<String> entries) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        this.entries = entries;
    }
}
