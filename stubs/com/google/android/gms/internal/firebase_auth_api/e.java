// Stand-in for the auth API client (records each request) that also serves as a plain holder.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import snapshot.Node;

public class e {
    public Object b;
    public Object c;
    // The source's own complete node, returned by h().
    public Node node;
    public final List<r> requests = Collections.synchronizedList(new ArrayList<>());

    public Node h() {
        return node;
    }

    // Sends the request to the server: recorded, and answered with a completed task.
    public Task<Object> z(r request) {
        requests.add(request);
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
