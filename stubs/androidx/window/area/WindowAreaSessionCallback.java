// Stand-in for androidx.window.area's session callback.
package androidx.window.area;

public interface WindowAreaSessionCallback {
    void onSessionStarted(Object session);

    void onSessionEnded(Throwable t);
}
