package collect;

/** An immutable (element, count) pair of a multiset. */
public class MultisetEntry {
    public final Object element;
    /**
     * Fixed at construction, so an entry never changes its count.
     */
    private final int count;

    public MultisetEntry(Object element, int count) {
        this.element = element;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
