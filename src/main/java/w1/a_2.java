package w1;

/**
 * Event handed to the data-collection handler; it carries nothing the handler reads.
 */
public class a_2 {
}
