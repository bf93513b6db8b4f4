// Stand-in for a Play services auth holder: b holds an H_2 with the waiting results.
package com.google.android.gms.internal.firebase_auth_api;

public class p1_2 {
    public Object b;

    public p1_2(Object b) {
        this.b = b;
    }
}
