package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * Lazy sequence that applies mapper to each item of source.
 */
public final class MappingSource implements IterableSource {
    public final IterableSource source;
    public final Function1 mapper;

    public MappingSource(IterableSource source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Iterator iterator() {
        // Each call returns a new MappedIterator over this source and mapper.
        return new MappedIterator(this);
    }
}
