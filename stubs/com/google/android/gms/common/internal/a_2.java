// Stand-in for a Play services API client: records the service requests and disconnects it is given.
package com.google.android.gms.common.internal;

import accounts.AccountAccessor;

import com.google.android.gms.common.api.c_2;

import java.util.Collections;
import java.util.Set;

public class a_2 implements c_2 {
    // The client's scopes.
    public Set x = Collections.EMPTY_SET;
    public boolean connected;
    public AccountAccessor accessor;
    public Set scopes;

    @Override
    public boolean b() {
        return connected;
    }

    // Obtains the remote service with the accessor and scopes.
    public void h(AccountAccessor accessor, Set scopes) {
        this.accessor = accessor;
        this.scopes = scopes;
        connected = true;
    }

    public void e(String reason) {
        d();
    }

    public void d() {
        connected = false;
    }
}
