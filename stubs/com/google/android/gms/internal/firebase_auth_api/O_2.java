// Stand-in for a Play services auth registry of entries by key: records keys reported as not completed.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class O_2 {
    public final Map<String, Q_2> c = new ConcurrentHashMap<>();
    public final List<String> notCompleted = new CopyOnWriteArrayList<>();

    // Reports the entry to its waiters as not completed.
    public void g(String key) {
        notCompleted.add(key);
    }

    // Removes the entry.
    public void f(String key) {
        c.remove(key);
    }
}
