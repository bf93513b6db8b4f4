/*
 * Abstract base that adds nothing to the SequenceHelpers class it extends.
 */
package app.sequence;

public abstract class SequenceBase extends iteration.SequenceHelpers {
}
