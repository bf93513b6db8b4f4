/*
 * Connection states; PersistentConnection's flush sends queued requests only while Connected.
 */
package realtime;

public enum ConnectionState {
    Disconnected,
    Connecting,
    Authenticating,
    Connected
}
