/*
 * Adapts a source object to IterableSource, with kind choosing how to iterate it: a suspend block
 * run as a generator, an existing iterator, the characters of a string, or any Iterable.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendFunction;

public final class IterableWrapper implements IterableSource {
    public final int kind;
    public final Object source;

    public IterableWrapper(Object sequence, int kind) {
        this.kind = kind;
        this.source = sequence;
    }

    /**
     * This form always uses kind 0, and the cast requires the block to be a SuspendFunction.
     */
    public IterableWrapper(Function2 block) {
        this.kind = 0;
        this.source = (SuspendFunction) block;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return iteration.SequenceHelpers.buildIterator((Function2) (SuspendFunction) this.source);
            case 1:
                // Returns the same stored iterator on every call, so a second pass continues where
                // the first stopped.
                return (Iterator) source;
            case 2:
                return kotlin.text.StringsKt.iterator((String) source);
            default:
                return ((Iterable) source).iterator();
        }
    }
}
