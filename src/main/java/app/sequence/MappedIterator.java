/*
 * Wraps a new iterator of the owner's source and passes each item through the owner's mapper only
 * when next takes it, so hasNext never calls the mapper; removal is refused.
 */
package app.sequence;

import java.util.Iterator;

public final class MappedIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final MappingSource owner;
    public final Iterator iterator;

    public MappedIterator(MappingSource owner) {
        this.owner = owner;
        this.iterator = owner.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.owner.mapper.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
