package iteration;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/**
 * Shared sequence helpers.
 */
public class SequenceHelpers {
    // Lazily runs the suspend block (SequenceScope.() -> Unit) and yields what it yields.
    public static Iterator buildIterator(Function2 block) {
        // Nothing in the block runs until the first hasNext or next call.
        return SequencesKt.iterator(block);
    }
}
