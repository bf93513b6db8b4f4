// Stand-in for a Play services auth registry entry: whether it completed, and its expiry timer.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.concurrent.ScheduledFuture;

public class Q_2 {
    public boolean i;
    public ScheduledFuture<?> timer;
}
