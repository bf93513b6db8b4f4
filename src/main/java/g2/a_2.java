package g2;

import android.net.ConnectivityManager;

/**
 * Holds the connectivity manager that is queried for the active network.
 */
public class a_2 {
    public final ConnectivityManager b;

    public a_2(ConnectivityManager b) {
        this.b = b;
    }
}
