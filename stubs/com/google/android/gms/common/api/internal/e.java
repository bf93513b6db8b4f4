// Stand-in for the Play services API manager: its connections by API key.
package com.google.android.gms.common.api.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e {
    public final Map o = new ConcurrentHashMap();
}
