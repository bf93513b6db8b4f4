package threads;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending work (QueuedWork items) drained in order; a non-null stopSignal stops the draining.
 */
public class WorkQueue {
    public final List<QueuedWork> pending = new ArrayList<>();
    /**
     * Checked during draining; any non-null value stops it.
     */
    public Object stopSignal;
}
