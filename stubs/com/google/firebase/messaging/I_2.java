// Stand-in for com.google.firebase.messaging's in-flight intent: the intent and the task awaiting it.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class I_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public I_2(Intent a) {
        this.a = a;
    }
}
