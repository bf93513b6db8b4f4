/*
 * Immutable multiset reading a CountMap it stores without copying, so the caller must not change
 * those counts afterwards; lookups scan the first counts.size slots, and every view follows
 * first-insertion order.
 */
package collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.Set;

/** An immutable multiset backed by a CountMap; iterates in first-insertion order. */
public final class HashFrozenMultiset extends FrozenMultiset {
    public static final HashFrozenMultiset EMPTY;

    static {
        CountMap none = new CountMap();
        // init(0) still allocates one slot, but size 0 makes EMPTY hold nothing.
        none.init(0);
        EMPTY = new HashFrozenMultiset(none);
    }

    public final CountMap counts;

    public HashFrozenMultiset(CountMap counts) {
        this.counts = counts;
    }

    public int count(Object element) {
        int i = counts.indexOf(element);
        // An absent element counts as 0 rather than failing.
        return i < 0 ? 0 : counts.values[i];
    }

    @Override
    public int size() {
        // Summed in a long and capped: two elements each occurring Integer.MAX_VALUE times total
        // 4294967294, reported as 2147483647.
        long total = 0;
        for (int i = 0; i < counts.size; i++) {
            total += counts.values[i];
        }
        return (int) Math.min(total, Integer.MAX_VALUE);
    }

    /** Each element, repeated as often as it occurs. */
    @Override
    public Iterator iterator() {
        return new Iterator() {
            int index;
            int used;

            @Override
            public boolean hasNext() {
                return index < counts.size;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object element = counts.keys[index];
                // Moves to the next key once all its copies are returned: with keys [a, b] and
                // counts [2, 1] the iterator yields a, a, b.
                if (++used == counts.values[index]) {
                    index++;
                    used = 0;
                }
                return element;
            }
        };
    }

    public Set elementSet() {
        return new ElementSet();
    }

    @Override
    public Set entrySet() {
        Set entries = new LinkedHashSet();
        for (int i = 0; i < counts.size; i++) {
            entries.add(new MultisetEntry(counts.keys[i], counts.values[i]));
        }
        // The LinkedHashSet keeps insertion order, and the wrapper refuses changes.
        return Collections.unmodifiableSet(entries);
    }

    /** The distinct elements, as an immutable set view. */
    private final class ElementSet extends FrozenCollection implements Set {
        @Override
        public int size() {
            return counts.size;
        }

        @Override
        public Iterator iterator() {
            // The sublist leaves out the spare capacity slots past counts.size.
            return Arrays.asList(counts.keys).subList(0, counts.size).iterator();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Set && ((Set) other).size() == size() && containsAll((Set) other);
        }

        @Override
        public int hashCode() {
            int hash = 0;
            for (int i = 0; i < counts.size; i++) {
                // Sum of element hashes, matching the Set hashCode rule so equal sets hash alike.
                hash += counts.keys[i].hashCode();
            }
            return hash;
        }
    }
}
