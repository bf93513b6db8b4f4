package app.reflect;

import functions.Function2;

/**
 * A callable member that can also be invoked as a two-argument function.
 */
public interface PropertyAccessor extends CallableBase, Function2 {
}
