package tokenrefresh;

import android.util.Log;

/** Debug log lines under one tag. */
public class RefreshLogger {
    private final String tag;

    public RefreshLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Debug level; whether it shows depends on the log settings for the tag.
     */
    public void debug(String message) {
        Log.d(tag, message);
    }
}
