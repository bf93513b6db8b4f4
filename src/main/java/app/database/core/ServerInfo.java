/*
 * Immutable value that holds a port, a URL and a timeout in milliseconds, all set in the
 * constructor.
 */
package app.database.core;

import java.net.URL;

public final class ServerInfo {
    public final int port;
    public final URL url;
    public final long timeoutMillis;

    public ServerInfo(int port, URL url, long timeoutMillis) {
        this.port = port;
        this.url = url;
        this.timeoutMillis = timeoutMillis;
    }
}
