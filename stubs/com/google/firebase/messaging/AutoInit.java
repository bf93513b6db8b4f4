// Stand-in for com.google.firebase.messaging's auto-init state: enabled flag and owning instance.
package com.google.firebase.messaging;

public class AutoInit {
    public boolean enabled;
    public Object e;

    public AutoInit(boolean enabled, Object e) {
        this.enabled = enabled;
        this.e = e;
    }

    public boolean b() {
        return enabled;
    }
}
