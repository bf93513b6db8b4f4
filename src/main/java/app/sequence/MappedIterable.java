package app.sequence;

import java.util.Iterator;

/**
 * Iterable view over a mapping source; each iterator() call starts a new SequenceIterator.
 */
public final class MappedIterable implements Iterable, markers.MappedMarker {
    public final MappingSource source;

    public MappedIterable(MappingSource sequence) {
        this.source = sequence;
    }

    @Override
    public final Iterator iterator() {
        MappingSource sequence = this.source;
        return new iterators.SequenceIterator(sequence);
    }
}
