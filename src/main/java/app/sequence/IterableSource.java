/*
 * Minimal source of iterators that the sequence types here implement and wrap.
 */
package app.sequence;

import java.util.Iterator;

public interface IterableSource {
    Iterator iterator();
}
