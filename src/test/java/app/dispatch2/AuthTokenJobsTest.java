/*
 * Exercises the numbered job kinds of DispatchTask and TaskRunnable against auth state, token
 * refresh, verification callbacks and App Check token storage. Each job runs on the test thread,
 * and the test then checks what was delivered. Results land either in the shared got list or in
 * the auth5 SharedPreferences file, so each test reads them back in call order. The load helper
 * runs the kind 2 job, which loads stored data into a provider, and returns the provider's cached
 * token. Tests can therefore seed prefs first and then see what was parsed, or what was kept.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import app.appcheck.AppCheckToken;
import app.appcheck.AppCheckTokenProvider;
import app.appcheck.TokenStorage;
import app.results.ResultSink;
import app.settings.TokenEvent;
import appcore.ServiceException;
import authstate.AuthProvider;
import authstate.PendingResult;
import authstate.VerificationCallbacks;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import config.Request;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugins.firebase.auth.a_2;
import io.flutter.plugins.firebase.auth.k;
import java.util.*;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import listeners.ListenerEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import tokenrefresh.TokenRefresher;
import userimpl.UserImpl;

@RunWith(RobolectricTestRunner.class)
public class AuthTokenJobsTest {
    /**
     * Preference keys for the stored token type (T) and the token value (K). Tests seed and read
     * these keys directly.
     */
    static final String T = "com.google.firebase.appcheck.TOKEN_TYPE", K = "com.google.firebase.appcheck.APP_CHECK_TOKEN";
    /**
     * Receives every value that a sink, listener or executor is handed, in arrival order, so
     * assertions check both content and sequence.
     */
    final List<Object> got = new ArrayList<>();
    final FirebaseAuth auth = new FirebaseAuth();
    /**
     * Shared by every provider() call, so a token written through one provider is visible to the
     * next one.
     */
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth5", 0);

    static TokenEvent ev(String token) {
        TokenEvent e = new TokenEvent();
        e.token = token;
        return e;
    }

    List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) out.add(i.msg);
        return out;
    }

    /**
     * The kind 2 job completes tcs with a null result on success. The method then returns whatever
     * token the provider holds, which is the previous object when the stored data is rejected.
     */
    AppCheckToken load(AppCheckTokenProvider p) {
        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        new DispatchTask(2, p, tcs).run();
        assertTrue(tcs.getTask().isSuccessful());
        assertNull(tcs.getTask().getResult());
        return p.cachedToken;
    }

    /**
     * Each call builds a new provider over the same prefs, so it starts with no cached token and
     * must read storage.
     */
    AppCheckTokenProvider provider() {
        return new AppCheckTokenProvider(new TokenStorage(() -> prefs));
    }

    @Test
    public void tokenChangeFansOutToEachEntryAndIdTokenListener() {
        auth.f = new UserImpl("u");
        for (String n : new String[] {"e1", "e2"})
            auth.d.add(new ListenerEntry(v -> got.add(n + "=" + v), r -> { got.add(n + ":" + ((DispatchTask) r).getKind()); r.run(); }));
        HashMap<String, Object> m = new HashMap<>();
        auth.b.add(new k(null, m, (EventSink) got::add));
        new TaskRunnable(9, auth, ev("t1")).run();
        // Expected order: e1's executor reports kind 13, then e1's listener gets t1, then the same
        // for e2. Last, m reaches the event sink, holding the signed-in user under user.
        assertEquals(Arrays.asList("e1:13", "e1=t1", "e2:13", "e2=t1", m), got);
        assertSame(auth.f, m.get("user"));
    }

    @Test
    public void authStateIdTokenAndTokenResultReachTheirSinks() {
        auth.f = new UserImpl("u");
        HashMap<String, Object> m1 = new HashMap<>(), m2 = new HashMap<>();
        new TaskRunnable(auth, new k(null, m1, (EventSink) got::add)).run();
        new TaskRunnable(auth, new a_2(null, m2, (EventSink) got::add)).run();
        // Kind 12 hands the token result to the ResultSink, which receives its token string t2.
        new DispatchTask(12, (ResultSink) got::add, new app.appcheck.TokenResult("t2")).run();
        assertEquals(Arrays.asList(m1, m2, "t2"), got);
        // assertSame proves the sink got the very map m1, not an equal one.
        assertSame(m1, got.get(0));
        assertSame(auth.f, m2.get("user"));
    }

    @Test
    public void tokenEventEqualityHashAndText() {
        TokenEvent a = ev("abc"), n = ev(null);
        assertEquals(a, ev("abc"));
        // 96385 = 31 * 1 + 96354, where 96354 is the String hash of abc. A null token contributes
        // 0, which gives the 31 checked below.
        assertEquals(96385, a.hashCode());
        assertEquals("TokenEvent{token=abc}", a.toString());
        assertEquals(n, ev(null));
        assertEquals(31, n.hashCode());
        assertEquals("TokenEvent{token=null}", n.toString());
        assertNotEquals(a, n);
        assertNotEquals(a, ev("abd"));
        assertFalse(a.equals("abc"));
    }

    @Test
    public void refreshRunsOnlyForSignedInUserAndRetriesOnFailure() {
        // A null refresher is rejected at construction, and an empty name is rejected with
        // IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> new TaskRunnable((TokenRefresher) null, "a"));
        ScheduledThreadPoolExecutor ex = new ScheduledThreadPoolExecutor(1);
        TokenRefresher ref = new TokenRefresher("auth5-r", ex);
        assertThrows(IllegalArgumentException.class, () -> new TaskRunnable(ref, ""));
        TaskRunnable task = new TaskRunnable(ref, "auth5-r");
        Request app = Request.initializeApp(null, "auth5-r");
        // Before an AuthProvider component is registered for the app, running the job throws
        // NullPointerException.
        assertThrows(NullPointerException.class, task::run);
        app.components.put(AuthProvider.class, new AuthProvider() {});
        // With a provider but no signed-in user, the job does nothing and logs nothing.
        task.run();
        assertTrue(logs("TokenRefresher").isEmpty());
        UserImpl u = new UserImpl("auth5-r");
        FirebaseAuth.getInstance(app).f = u;
        // A user with no ID token makes the refresh fail. The log shows a retry scheduled 30
        // seconds out, and afterwards the stored delay reads 60.
        task.run();
        u.idToken = "x";
        // Once the user has a token, this run logs only its start line.
        task.run();
        // Stops the executor so the scheduled retry cannot fire and add lines before the log is
        // checked.
        ex.shutdownNow();
        assertEquals(60, ref.retryDelaySeconds);
        assertEquals(Arrays.asList("Token refreshing started",
                "Token refresh failed: java.lang.IllegalStateException: User has no ID token",
                "Scheduling refresh for 30 seconds from now", "Token refreshing started"), logs("TokenRefresher"));
    }

    @Test
    public void verificationFailureFirstPendingResultAndRegistryExpiry() {
        ServiceException e = new ServiceException("bad code");
        new TaskRunnable(6, new VerificationCallbacks() {
            public void onVerificationFailed(ServiceException x) { got.add(x); }
        }, e).run();
        assertEquals(Arrays.asList(e), got);

        H_2 h = new H_2();
        J_2 j = new J_2();
        // With no pending results, the job leaves the completion source incomplete.
        new TaskRunnable(new p1_2(h), j).run();
        assertFalse(j.source.getTask().isComplete());
        PendingResult p1 = new PendingResult(1), p2 = new PendingResult(2);
        h.h_2.addAll(Arrays.asList(p1, p2));
        // After two results are added, the job completes with the first one and leaves the list
        // unchanged.
        new TaskRunnable(new p1_2(h), j).run();
        assertSame(p1, j.source.getTask().getResult());
        assertEquals(Arrays.asList(p1, p2), h.h_2);

        O_2 o = new O_2();
        Q_2 done = new Q_2();
        done.i = true;
        o.c.put("k", new Q_2());
        o.c.put("d", done);
        // The unknown key z leaves both entries in place. Removing k, whose flag i is unset,
        // records k in notCompleted. d, with i set, is removed without a record.
        new TaskRunnable(21, o, "z").run();
        assertEquals(2, o.c.size());
        new TaskRunnable(21, o, "k").run();
        new TaskRunnable(21, o, "d").run();
        assertEquals(Arrays.asList("k"), o.notCompleted);
        assertTrue(o.c.isEmpty());
    }

    @Test
    public void appCheckTokenStoredAsJsonReadsBack() {
        // Kind 3 stores an AppCheckToken as JSON with type DEFAULT_APP_CHECK_TOKEN. Reading it
        // back through a fresh provider restores all three fields.
        new DispatchTask(3, provider(), new AppCheckToken("abc", 1000, 3600000)).run();
        assertEquals("{\"token\":\"abc\",\"receivedAt\":1000,\"expiresIn\":3600000}", prefs.getString(K, null));
        assertEquals("DEFAULT_APP_CHECK_TOKEN", prefs.getString(T, null));
        AppCheckToken t = load(provider());
        assertEquals(Arrays.asList("abc", 1000L, 3600000L), Arrays.asList(t.token, t.receivedAt, t.expiresIn));
        // A token outcome that is not an AppCheckToken is stored as its raw token string, with
        // type UNKNOWN_APP_CHECK_TOKEN.
        new DispatchTask(3, provider(), new app.token.TokenOutcome() {
            public String getToken() { return "r2"; }
        }).run();
        assertEquals(Arrays.asList("r2", "UNKNOWN_APP_CHECK_TOKEN"), Arrays.asList(prefs.getString(K, null), prefs.getString(T, null)));
    }

    @Test
    public void loadTakesRawTokenDropsUnknownTypeAndKeepsCacheOtherwise() {
        AppCheckTokenProvider p = provider();
        // With the UNKNOWN type, the stored string r1 becomes the token as is, with no JSON
        // parsing.
        prefs.edit().putString(T, "UNKNOWN_APP_CHECK_TOKEN").putString(K, "r1").commit();
        AppCheckToken raw = load(p);
        assertEquals("r1", raw.token);
        // A type that is not an enum constant keeps the cached token, deletes both keys and logs
        // the failed enum lookup.
        prefs.edit().putString(T, "BOGUS").commit();
        assertSame(raw, load(p));
        assertFalse(prefs.contains(T) || prefs.contains(K));
        assertEquals(Arrays.asList("Failed to parse TokenType of stored token  with type [BOGUS] with exception: "
                + "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.BOGUS"), logs("StorageHelper"));
        // With a DEFAULT type but no token value (both keys were removed above), the cache is
        // kept.
        prefs.edit().putString(T, "DEFAULT_APP_CHECK_TOKEN").commit();
        assertSame(raw, load(p));
        // A DEFAULT type whose value is not JSON also keeps the cache. Unlike the bad type, it
        // leaves both keys stored.
        prefs.edit().putString(K, "not json").commit();
        assertSame(raw, load(p));
        assertTrue(prefs.contains(T) && prefs.contains(K));
    }
}
