package f2;

/**
 * One queued piece of work.
 */
public class e {
    public final Runnable a;

    public e(Runnable a) {
        this.a = a;
    }
}
