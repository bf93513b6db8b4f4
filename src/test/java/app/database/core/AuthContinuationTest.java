/*
 * Exercises a DatabaseHelper continuation that takes a completed token task and sends a request
 * through FirebaseAuth. run() sets the tenant on a per-tenant app, applies the continuation and
 * checks the first recorded request for the token, the email passed as sign-in method and request
 * type 7. The tests then show which tenant id ends up on the action settings, and which inputs are
 * rejected before anything is sent.
 */
package app.database.core;

import static org.junit.Assert.*;

import authentication.ActionSettings;
import authentication.ActionSettingsBuilder;
import authentication.TokenResult;
import com.google.android.gms.internal.firebase_auth_api.r;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import config.Request;
import org.junit.Test;
import userimpl.UserImpl;

public class AuthContinuationTest {
    /**
     * Returns an already successful task, so then() can read the result without waiting.
     */
    static Task<TokenResult> token(String t) {
        TaskCompletionSource<TokenResult> s = new TaskCompletionSource<>();
        s.setResult(new TokenResult(t));
        return s.getTask();
    }

    static Object[] run(String tenant, ActionSettings given) throws Exception {
        // Each tenant gets its own named app, so requests recorded by earlier calls do not share a
        // list with this one.
        FirebaseAuth auth = FirebaseAuth.getInstance(Request.initializeApp(null, "auth5-" + tenant));
        auth.i_2 = tenant;
        Task<?> out = (Task<?>) new DatabaseHelper(new UserImpl("auth5-" + tenant), "new@example.com", given).then(token("tok"));
        r req = auth.e_2.requests.get(0);
        assertTrue(out.isSuccessful());
        assertEquals("tok", req.idToken);
        assertEquals("new@example.com", req.signInMethod);
        assertEquals(7, req.settings.requestType);
        // Returns the settings object and its tenant id so callers can check both identity and
        // tenant.
        return new Object[] {req.settings, req.settings.tenantId};
    }

    @Test
    public void thenSendsReauthRequestWithTenantAndType7() throws Exception {
        // With no settings given, the continuation creates settings that carry the auth tenant t1.
        assertEquals("t1", run("t1", null)[1]);
        ActionSettings given = new ActionSettings(new ActionSettingsBuilder());
        given.tenantId = "mine";
        Object[] kept = run(null, given);
        // Given settings are reused rather than replaced, and with no auth tenant their own tenant
        // id "mine" stays.
        assertSame(given, kept[0]);
        assertEquals("mine", kept[1]);
        // When the auth has a tenant, it overwrites the tenant id on the given settings.
        assertEquals("t2", run("t2", given)[1]);
    }

    @Test
    public void rejectsMissingTokenUserOrMethod() throws Exception {
        Request.initializeApp(null, "auth5-err");
        UserImpl u = new UserImpl("auth5-err");
        // Empty and null tokens are both rejected with IllegalArgumentException, and the check
        // after the loop confirms no request was recorded.
        for (String t : new String[] {"", null})
            assertThrows(IllegalArgumentException.class, () -> new DatabaseHelper(u, "m", null).then(token(t)));
        assertTrue(FirebaseAuth.getInstance(Request.getInstance("auth5-err")).e_2.requests.isEmpty());
        assertThrows(NullPointerException.class, () -> new DatabaseHelper(u, null, null).then(token("tok")));
        // A null user already fails in the constructor, while a null method only fails once then()
        // runs.
        assertThrows(NullPointerException.class, () -> new DatabaseHelper(null, "m", null));
    }
}
