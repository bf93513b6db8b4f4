package collect;

import java.util.Objects;

/** Collects element counts for a HashFrozenMultiset. */
public class MultisetBuilder {
    /** Set once counts has been handed to a multiset; the next add then works on a copy. */
    public boolean built;
    public CountMap counts;

    public MultisetBuilder addCopies(int occurrences, Object element) {
        Objects.requireNonNull(element);
        if (occurrences < 0) {
            throw new IllegalArgumentException("occurrences cannot be negative: " + occurrences);
        }
        if (occurrences == 0) {
            return this;
        }
        if (built) {
            counts = counts.copy();
            built = false;
        }
        int i = counts.indexOf(element);
        counts.put(element, (i < 0 ? 0 : counts.values[i]) + occurrences);
        return this;
    }

    public MultisetBuilder add(Object element) {
        return addCopies(1, element);
    }
}
