// Stand-in for a Play services API connection: records the failures reported on it.
package com.google.android.gms.common.api.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import results.ConnectionOutcome;

public class r {
    public final List<ConnectionOutcome> failures = new CopyOnWriteArrayList<>();

    public void n(ConnectionOutcome outcome, Exception e) {
        failures.add(outcome);
    }
}
