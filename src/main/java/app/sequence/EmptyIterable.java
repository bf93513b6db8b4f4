package app.sequence;

import java.util.Iterator;

import collections.EmptyIterator;

/**
 * Shared sequence that yields nothing; every call returns the same empty iterator.
 */
public final class EmptyIterable implements IterableSource {
    public static final EmptyIterable INSTANCE;

    static {
        INSTANCE = new EmptyIterable();
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
