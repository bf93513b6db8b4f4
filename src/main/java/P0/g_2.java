package P0;

import app.appcheck.AppCheckTokenProvider;

import java.util.concurrent.Executor;

/**
 * Token refresh for the provider a; a failed refresh is retried once on b.
 */
public class g_2 {
    public final AppCheckTokenProvider a;
    public final Executor b;
    public int retriesLeft = 1;

    public g_2(AppCheckTokenProvider a, Executor b) {
        this.a = a;
        this.b = b;
    }
}
