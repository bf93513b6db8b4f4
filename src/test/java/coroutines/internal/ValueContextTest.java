/*
 * Tests ContextFoldFunction, an integer-kind function object used as a coroutine-context fold step
 * and as a combine step, together with ContextKeyWrapper and CompletedContinuation. Contexts are
 * built from two custom keyed elements plus the Unconfined dispatcher as interceptor. join renders
 * a context as comma-separated element names using kind 15, so element order can be compared as
 * text.
 */
package coroutines.internal;

import static org.junit.Assert.*;

import java.util.Arrays;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadContextElementKt;
import org.junit.Test;

public class ValueContextTest {
    static final CoroutineContext.Key<?> KA = new CoroutineContext.Key<CoroutineContext.Element>() {};
    static final CoroutineContext.Key<?> KB = new CoroutineContext.Key<CoroutineContext.Element>() {};
    /**
     * a and a2 share key KA, so combining them keeps only one; i serves as the interceptor.
     */
    final CoroutineContext.Element a = el(KA, "A"), a2 = el(KA, "A2"), b = el(KB, "B"), i = Dispatchers.getUnconfined();

    static CoroutineContext.Element el(CoroutineContext.Key<?> key, String name) {
        return new AbstractCoroutineContextElement(key) {
            @Override
            public String toString() {
                return name;
            }
        };
    }

    static Object join(Object ctx) {
        // Kind 15 joins the accumulated text and the next element with a comma and space, starting
        // from the empty string: an empty accumulator and a give a, while a and b give "a, b".
        return ((CoroutineContext) ctx).fold("", new ContextFoldFunction(15));
    }

    @Test
    public void combineReplacesKeyAndKeepsInterceptorOutermost() {
        ContextFoldFunction plus = new ContextFoldFunction(16);
        // An element added to the empty context comes back as itself, and an element with the same
        // key replaces the old one outright.
        assertSame(a, plus.invoke(EmptyCoroutineContext.INSTANCE, a));
        assertSame(a2, plus.invoke(a, a2));
        String in = i.toString();
        // In every case the interceptor comes last: i plus b gives "B, " then i. A replaced key
        // moves to the end, so a+b plus a2 gives "B, A2".
        Object[][] cases = {{a, b, "A, B"}, {i, b, "B, " + in}, {a.plus(i), b, "A, B, " + in}, {a.plus(b), a2, "B, A2"},
            {a.plus(b).plus(i), a2, "B, A2, " + in}};
        for (Object[] c : cases) {
            CoroutineContext r = (CoroutineContext) plus.invoke(c[0], c[1]);
            assertEquals(c[2], join(r));
            // The added element must be the one found under its key afterwards.
            assertSame(c[1], r.get(((CoroutineContext.Element) c[1]).getKey()));
        }
        assertSame(i, ((CoroutineContext) plus.invoke(a.plus(i), b)).get(ContinuationInterceptor.Key));
        // Kinds 1 and 2 also combine a then b.
        for (int k : new int[] {1, 2}) assertEquals("A, B", join(new ContextFoldFunction(k).invoke(a, b)));
    }

    @Test
    public void foldKinds() {
        Object t1 = ThreadContextElementKt.asContextElement(new ThreadLocal<>(), 1), t2 = ThreadContextElementKt.asContextElement(new ThreadLocal<>(), 2);
        Object w = new FoldState();
        // Each row holds kind, accumulator, element and expected result. Kind 0 keeps true. Kind 3
        // adds one, so 4 becomes 5. Kind 4 adopts a first thread-context element, gives 2 on a
        // second, then counts up, and leaves non-thread elements alone. Kind 5 keeps the first
        // thread-context element. Kind 6 returns the accumulator unchanged.
        Object[][] cases = {{0, true, a, true}, {3, 4, a, 5}, {4, 0, t1, t1}, {4, t1, t2, 2}, {4, 2, t1, 3}, {4, 7, a, 7},
            {5, null, t1, t1}, {5, t1, t2, t1}, {5, null, a, null}, {6, w, a, w}, {6, null, a, null},
            {15, "", "a", "a"}, {15, "a", "b", "a, b"}};
        for (Object[] c : cases) assertEquals(Arrays.toString(c), c[3], new ContextFoldFunction((Integer) c[0]).invoke(c[1], c[2]));
        // Folding three elements from 0 with kind 3 counts them: 3.
        assertEquals(3, a.plus(b).plus(i).fold(0, new ContextFoldFunction(3)));
        // Kind 0 needs a Boolean accumulator and kind 6 a FoldState; anything else fails the cast.
        assertThrows(ClassCastException.class, () -> new ContextFoldFunction(0).invoke(1, a));
        assertThrows(ClassCastException.class, () -> new ContextFoldFunction(6).invoke("x", a));
    }

    @Test
    public void keyWrapperCollapsesAndContinuationDefaults() throws Exception {
        Function1<Object, Object> f = x -> x, g = x -> null;
        // Wrapping a wrapper keeps the innermost base key but the outer handler, so wrappers do
        // not nest.
        ContextKeyWrapper k2 = new ContextKeyWrapper(new ContextKeyWrapper(ContinuationInterceptor.Key, f), g);
        assertSame(ContinuationInterceptor.Key, k2.baseKey);
        assertSame(g, k2.onCancellation);
        CompletedContinuation full = new CompletedContinuation("r", null, null, null, null);
        // Kotlin's default-arguments constructor with mask 30 (binary 11110) treats the last four
        // parameters as defaulted. The 1 passed for idempotentResume is therefore replaced, and
        // the object must equal the explicit five-argument one.
        assertEquals(full, CompletedContinuation.class.getConstructor(Object.class, CancelHandler.class, Function3.class,
            Object.class, Throwable.class, int.class, DefaultConstructorMarker.class).newInstance("r", null, null, 1, null, 30, null));
        assertEquals("CompletedContinuation(result=r, cancelHandler=null, onCancellation=null, idempotentResume=null, cancelCause=null)",
            full.toString());
    }
}
