/*
 * Pairs a context key with an onCancellation function, and can itself serve as a context key.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext

internal class ContextKeyWrapper(
	baseKey: CoroutineContext.Key<*>,
	@JvmField val onCancellation: Function1<*, *>
) : CoroutineContext.Key<CoroutineContext.Element> {
	// nested wrappers collapse to the innermost key
	@JvmField
	val baseKey: CoroutineContext.Key<*> = baseKey.let { if (it is ContextKeyWrapper) it.baseKey else it }
}
