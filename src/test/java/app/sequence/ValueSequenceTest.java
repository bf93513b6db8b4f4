/*
 * Exercises lazy iterable adapters and small function objects. Filtering, mapping and wrapping are
 * checked for several source kinds, along with the mapper and supplier kinds. Adapters are
 * iterated twice to show that each pass restarts. The iterator checks pin down that hasNext can be
 * called repeatedly, that next throws at the end, and that remove is refused.
 */
package app.sequence;

import static com.google.common.collect.Lists.newArrayList;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequenceScope;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

public class ValueSequenceTest {
    /**
     * Kind 3 over a list lets every iterator() call start a fresh pass, as the repeated filter
     * asserts show.
     */
    final IterableWrapper nums = new IterableWrapper(asList(1, 2, 3, 4, 5), 3);

    @Test
    public void filterKeepsMatchesOrRejectsEachPass() {
        // With true the filter keeps the predicate's matches; with false, as in the last assert,
        // it keeps the rejects: 1, 3, 5.
        FilteringIterable even = new FilteringIterable(nums, true, x -> (Integer) x % 2 == 0);
        assertEquals(asList(2, 4), newArrayList(even.iterator()));
        assertEquals(asList(2, 4), newArrayList(even.iterator()));
        assertEquals(asList(1, 3, 5), newArrayList(new FilteringIterable(nums, false, x -> (Integer) x % 2 == 0).iterator()));
    }

    @Test
    public void filterIteratorEnds() {
        Iterator it = new FilteringIterable(nums, true, x -> (Integer) x > 3).iterator();
        assertEquals(4, it.next());
        assertTrue(it.hasNext());
        // Calling hasNext again must not consume an element, or the next call would skip 5.
        assertTrue(it.hasNext());
        assertEquals(5, it.next());
        assertFalse(it.hasNext());
        // Once exhausted, next throws NoSuchElementException rather than returning null.
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals("Operation is not supported for read-only collection",
            assertThrows(UnsupportedOperationException.class, it::remove).getMessage());
    }

    @Test
    public void mapsOnEachPass() {
        MappedIterable m = new MappedIterable(new MappingSource(new IterableWrapper(asList(1, 2, 3), 3), x -> (Integer) x * 10));
        assertEquals(asList(10, 20, 30), newArrayList(m));
        assertEquals(asList(10, 20, 30), newArrayList(m));
        // Removal is refused on mapped iterators too.
        assertThrows(UnsupportedOperationException.class, m.iterator()::remove);
    }

    @Test
    public void adaptsSourcesByKind() {
        // The intersection cast makes the lambda a SuspendFunction, and the wrapper runs it as a
        // sequence builder that yields 1 and 2.
        Function2 block = (Function2<Object, Object, Object> & SuspendFunction)
            (s, c) -> ((SequenceScope) s).yieldAll(asList(1, 2).iterator(), (Continuation) c);
        assertEquals(asList(1, 2), newArrayList(new IterableWrapper(block).iterator()));
        // Kind 1 wraps one iterator, so the first pass drains it and later passes see nothing.
        IterableWrapper once = new IterableWrapper(asList(1, 2).iterator(), 1);
        assertEquals(asList(1, 2), newArrayList(once.iterator()));
        assertFalse(once.iterator().hasNext());
        // Kind 2 iterates a string's characters as Character values.
        assertEquals(asList('a', 'b'), newArrayList(new IterableWrapper("ab", 2).iterator()));
        // Kind 7 over a list also yields its elements.
        assertEquals(asList("x"), newArrayList(new IterableWrapper(asList("x"), 7).iterator()));
        assertFalse(EmptyIterable.INSTANCE.iterator().hasNext());
        // The empty iterable hands back the same iterator object on every call.
        assertSame(EmptyIterable.INSTANCE.iterator(), EmptyIterable.INSTANCE.iterator());
    }

    @Test
    public void mapperAndSupplierByKind() {
        // Kind 0 tests for null. Kind 1 returns its argument when it is a dispatcher, gives null
        // for another context element or for null, and fails with ClassCastException on a string.
        ProviderMapper isNull = new ProviderMapper(0), dispatcher = new ProviderMapper(1);
        assertEquals(true, isNull.invoke(null));
        assertEquals(false, isNull.invoke("x"));
        assertSame(Dispatchers.getUnconfined(), dispatcher.invoke(Dispatchers.getUnconfined()));
        assertNull(dispatcher.invoke(new CoroutineName("n")));
        assertNull(dispatcher.invoke(null));
        assertThrows(ClassCastException.class, () -> dispatcher.invoke("x"));
        Object o = new Object();
        // Kind 0 supplies the stored object itself.
        assertSame(o, new ResultProvider(o, 0).invoke());
    }
}
