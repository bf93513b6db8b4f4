package J;

import java.util.concurrent.Executor;

/**
 * Runs scheduled tasks on its executor.
 */
public class h {
    public final Executor a;

    public h(Executor a) {
        this.a = a;
    }

    public void i(Runnable task) {
        a.execute(task);
    }
}
