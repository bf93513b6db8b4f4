package e2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending work (f2.e items) drained in order; a non-null l stops the draining.
 */
public class e {
    public final List<Object> f = new ArrayList<>();
    public Object l;
}
