package app.sequence;

import java.util.Iterator;

/**
 * Iterable view over a mapping source; each iterator() call starts a new MappedIterator.
 */
public final class MappedIterable implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final MappingSource source;

    public MappedIterable(MappingSource sequence) {
        this.source = sequence;
    }

    @Override
    public final Iterator iterator() {
        return new MappedIterator(this.source);
    }
}
