// Stand-in for a Play services auth registry entry: whether it completed.
package com.google.android.gms.internal.firebase_auth_api;

public class Q_2 {
    public boolean i;
}
