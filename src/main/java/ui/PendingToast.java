package ui;

import android.widget.Toast;

/**
 * Holds a toast to show; null shows nothing.
 */
public class PendingToast {
    /**
     * Public and mutable, so callers may replace or clear the toast later.
     */
    public Toast toast;

    public PendingToast(Toast toast) {
        this.toast = toast;
    }
}
