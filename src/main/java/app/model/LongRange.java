/*
 * Pair of long start and end values, stored as given with no ordering check.
 */
package app.model;

public final class LongRange {
    public final long start;
    public final long end;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
