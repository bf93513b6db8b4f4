// Stand-in for a Play services sign-in coordinator: its listener, sign-in client and requested scopes.
package com.google.android.gms.common.api.internal;

import java.util.Set;

public class z_2 {
    public t_2 q;
    // A common.internal.a_2.
    public Object p;
    public Set e;

    public z_2(t_2 q, Object p, Set e) {
        this.q = q;
        this.p = p;
        this.e = e;
    }
}
