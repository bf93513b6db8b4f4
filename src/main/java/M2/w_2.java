package M2;

/**
 * Accumulator state of a context fold; the fold hands it back unchanged.
 */
public class w_2 {
}
