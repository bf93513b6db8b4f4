/*
 * Lazily yields the source items whose predicate result equals the filter's matchValue, so one
 * class serves both keep-matching and drop-matching filters. State is -1 while the next match has
 * not been looked for, 1 while current holds a found match, and 0 once the source is exhausted.
 * Both hasNext and next call advance only in state -1, so calling hasNext several times in a row
 * never skips an item.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final FilteringIterable filter;
    public final Iterator sourceIterator;
    public int state;
    public Object current;

    public FilterIterator(FilteringIterable iterable) {
        this.filter = iterable;
        this.sourceIterator = iterable.source.iterator();
        this.state = -1;
    }

    public final void advance() {
        while (true) {
            Iterator iterator = this.sourceIterator;
            if (iterator.hasNext()) {
                Object item = iterator.next();
                // The predicate must return a Boolean; with matchValue false, the items it rejects
                // are the ones kept.
                if (((Boolean) this.filter.predicate.invoke(item)).booleanValue() == this.filter.matchValue) {
                    this.current = item;
                    this.state = 1;
                    return;
                }
            } else {
                this.state = 0;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        if ((this.state == -1)) {
            advance();
        }
        return ((this.state == 1));
    }

    @Override
    public final Object next() {
        if ((this.state == -1)) {
            advance();
        }
        if ((this.state == 0)) {
            throw new NoSuchElementException();
        }
        Object result = this.current;
        // Drops the held item and returns to state -1, so the next call searches afresh.
        this.current = null;
        this.state = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
