// Stand-in for com.google.firebase.messaging's intent-handling service: a subclass does the work.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class h extends Service {
    public final List<Intent> finished = new ArrayList<>();

    public abstract void handleIntent(Intent intent);

    /** Marks intent as handled. */
    public void a(Intent intent) {
        synchronized (finished) {
            finished.add(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
