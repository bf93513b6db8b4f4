/*
 * A CallableBase that can also be invoked as a one-argument Kotlin function.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface PropertyMember extends CallableBase, Function1 {
}
