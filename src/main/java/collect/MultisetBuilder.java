package collect;

import java.util.Objects;

/** Collects element counts for a HashFrozenMultiset. */
public class MultisetBuilder {
    /** Set by the caller once counts has been handed to a multiset; nothing is added after that. */
    public boolean built;
    public CountMap counts;

    public MultisetBuilder addCopies(int occurrences, Object element) {
        Objects.requireNonNull(element);
        int i = counts.indexOf(element);
        counts.put(element, (i < 0 ? 0 : counts.values[i]) + occurrences);
        return this;
    }

    public MultisetBuilder add(Object element) {
        return addCopies(1, element);
    }
}
