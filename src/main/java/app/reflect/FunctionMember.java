/*
 * A CallableMember that is also a Kotlin function and reports function-only modifiers.
 */
package app.reflect;

public interface FunctionMember extends CallableMember, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
