package coroutines.internal;

/**
 * Accumulator state of a context fold; the fold hands it back unchanged.
 */
public class FoldState {
}
