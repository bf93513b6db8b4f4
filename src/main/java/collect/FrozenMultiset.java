/*
 * Base of immutable multisets, with shared spliterator flags: immutable, non-null, ordered.
 */
package collect;

import java.util.Spliterator;

/** An immutable multiset. */
public abstract class FrozenMultiset extends FrozenCollection implements Multiset {
    public static final int FLAGS = Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED;
}
