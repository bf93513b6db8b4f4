// Stand-in for the sign-in service: one instance per app, holding its user, listeners and API client.
package com.google.firebase.auth;

import authentication.AuthUser;
import authentication.TokenResult;
import authstate.IdTokenListener;
import com.google.android.gms.internal.firebase_auth_api.e;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import config.Request;
import listeners.ListenerEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final Map<Request, FirebaseAuth> INSTANCES = new HashMap<>();

    // Tenant id, null by default.
    public String i_2;
    public final e e_2 = new e();
    // The signed-in user, null when signed out.
    public AuthUser f;
    public final List<IdTokenListener> b = new CopyOnWriteArrayList<>();
    public final List<ListenerEntry> d = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseAuth getInstance(Request app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseAuth());
    }

    // Gets the user's ID token: a task completed with the user's current token, failed if it has none.
    public Task<TokenResult> n(AuthUser user, boolean forceRefresh) {
        TaskCompletionSource<TokenResult> source = new TaskCompletionSource<>();
        if (user.idToken == null) {
            source.setException(new IllegalStateException("User has no ID token"));
        } else {
            source.setResult(new TokenResult(user.idToken));
        }
        return source.getTask();
    }
}
