/*
 * Stateless singleton source whose iterator is always the JDK's shared empty iterator, so hasNext
 * is always false.
 */
package app.sequence;

import java.util.Collections;
import java.util.Iterator;

public final class EmptyIterable implements IterableSource {
    public static final EmptyIterable INSTANCE;

    static {
        INSTANCE = new EmptyIterable();
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
