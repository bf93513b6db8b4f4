package k2;

import android.widget.Toast;

/**
 * Holds a toast to show; null shows nothing.
 */
public class c_2 {
    public Toast b;

    public c_2(Toast b) {
        this.b = b;
    }
}
