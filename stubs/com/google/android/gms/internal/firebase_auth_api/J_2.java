// Stand-in for a Play services auth waiter: d completes its task with the result it is given.
package com.google.android.gms.internal.firebase_auth_api;

import authstate.PendingResult;

import com.google.android.gms.tasks.TaskCompletionSource;

public class J_2 {
    public final TaskCompletionSource<PendingResult> source = new TaskCompletionSource<>();

    public void d(PendingResult result) {
        source.trySetResult(result);
    }
}
