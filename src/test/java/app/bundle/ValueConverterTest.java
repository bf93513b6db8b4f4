/*
 * Pins two ConverterFunction kinds: kind 0 leaves a plain token bare and wraps anything else in
 * double quotes with backslash escaping, and kind 1 freezes a collection into a HashFrozenMultiset
 * that keeps insertion order and per-element counts.
 */
package app.bundle;

import static org.junit.Assert.*;

import collect.HashFrozenMultiset;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class ValueConverterTest {
    @Test
    public void quotesAllButTokens() {
        // Quotes, backslashes and a carriage return each gain a backslash, while a newline stays
        // bare inside the quotes; the empty string becomes two quote characters.
        String[][] cases = {{"utf-8", "utf-8"}, {"", "\"\""}, {"a\"b", "\"a\\\"b\""}, {"a b", "\"a b\""},
            {"C:\\x", "\"C:\\\\x\""}, {"x\ny", "\"x\ny\""}, {"a\rb", "\"a\\\rb\""}, {"a=b", "\"a=b\""}, {"é", "\"é\""}};
        for (String[] c : cases) assertEquals(c[0], c[1], new ConverterFunction(0).apply(c[0]));
    }

    @Test
    public void freezesCountsOnce() {
        ConverterFunction f = new ConverterFunction(1);
        HashFrozenMultiset r = (HashFrozenMultiset) f.apply(Arrays.asList("a", "a", "b"));
        assertEquals(Arrays.asList("a", "a", "b"), new ArrayList<Object>(r));
        assertEquals(2, r.count("a"));
        assertEquals(1, r.count("b"));
        assertEquals(2, r.elementSet().size());
        // An already frozen multiset comes back as the same object, an empty list maps to the
        // shared EMPTY instance, and a null element throws.
        assertSame(r, f.apply(r));
        assertSame(HashFrozenMultiset.EMPTY, f.apply(new ArrayList<>()));
        assertThrows(NullPointerException.class, () -> f.apply(Arrays.asList("a", null)));
    }
}
