/*
 * Lazy filtered view over another IterableSource: nothing runs until iteration, and each iterator
 * call starts a new FilterIterator over a new source iterator, so the predicate runs again on
 * every pass.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteringIterable implements IterableSource {
    public final IterableSource source;
    public final boolean matchValue;
    public final Function1 predicate;

    public FilteringIterable(IterableSource sequence, boolean matchValue, Function1 predicate) {
        this.source = sequence;
        this.matchValue = matchValue;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FilterIterator(this);
    }
}
