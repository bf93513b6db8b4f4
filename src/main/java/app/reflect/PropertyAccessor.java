/*
 * A CallableBase that can also be invoked as a two-argument Kotlin function.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface PropertyAccessor extends CallableBase, Function2 {
}
