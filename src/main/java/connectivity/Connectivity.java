package connectivity;

import android.net.ConnectivityManager;

/**
 * Holds the connectivity manager that is queried for the active network.
 */
public class Connectivity {
    /**
     * Fixed at construction; this class never replaces it.
     */
    public final ConnectivityManager connectivityManager;

    public Connectivity(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
