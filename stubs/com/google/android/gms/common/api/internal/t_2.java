// Stand-in for a Play services connection listener: manager, key, client, accessor and scopes.
package com.google.android.gms.common.api.internal;

import results.ConnectionOutcome;

public class t_2 {
    // The manager (e), the API key (a_2) and the client (common.api.c_2).
    public Object f;
    public Object c;
    public Object b;
    public boolean a;
    // An AccountAccessor and a Set of scopes.
    public Object d;
    public Object e;

    public t_2(Object f, Object c, Object b) {
        this.f = f;
        this.c = c;
        this.b = b;
    }

    // A sign-in failure: passed to the key's connection, if there is one.
    public void b(ConnectionOutcome outcome) {
        r connection = (r) ((e) f).o.get(c);
        if (connection != null) {
            connection.n(outcome, null);
        }
    }
}
