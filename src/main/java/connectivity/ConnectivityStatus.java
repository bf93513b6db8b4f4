/*
 * Maps a network's capabilities to the list of status names sent to Dart.
 */
package connectivity;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns network capabilities into the connectivity status list sent to Dart.
 */
public final class ConnectivityStatus {
    public static List<String> fromCapabilities(NetworkCapabilities caps) {
        if (caps == null) {
            // Null capabilities report a single "none", in a list that cannot be changed.
            return Collections.singletonList("none");
        }
        List<String> types = new ArrayList<>();
        // Each transport present adds its name in this fixed order, so a VPN over Wi-Fi gives
        // [wifi, vpn].
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            types.add("wifi");
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            types.add("ethernet");
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            types.add("vpn");
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            types.add("mobile");
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            types.add("bluetooth");
        }
        if (types.isEmpty()) {
            // With no known transport, internet capability alone gives "other", else "none".
            types.add(caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ? "other" : "none");
        }
        return types;
    }
}
