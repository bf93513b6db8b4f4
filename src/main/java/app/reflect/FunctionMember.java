package app.reflect;

/**
 * Adds function-only modifier flags on top of a callable member.
 */
public interface FunctionMember extends CallableMember, core.FunctionBase {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
