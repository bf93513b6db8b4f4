// Stand-in for com.google.firebase.messaging's in-flight request cache: the pending task per
// request name, guarded by synchronizing on this object.
package com.google.firebase.messaging;

import androidx.collection.ArrayMap;

public final class j_2 {
    public final ArrayMap<String, Object> b = new ArrayMap<>();
}
