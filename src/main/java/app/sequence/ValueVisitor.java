/*
 * Abstract receiver of a value together with a coroutine Continuation, the shape of a suspending
 * one-argument call.
 */
package app.sequence;

public abstract class ValueVisitor {
    public abstract void accept(Object value, kotlin.coroutines.Continuation continuation);
}
