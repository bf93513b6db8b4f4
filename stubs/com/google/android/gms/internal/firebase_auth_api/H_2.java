// Stand-in for a Play services auth holder of results waiting to be delivered (locked on the list).
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class H_2 {
    public final List h_2 = new ArrayList();
}
