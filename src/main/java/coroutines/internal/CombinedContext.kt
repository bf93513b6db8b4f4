package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Context made of [element] wrapped around [left]; [element] is the outermost part.
 */
class CombinedContext(
    @JvmField val element: CoroutineContext.Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext {
    /**
     * When both parts hold the key, the outer element wins.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        element[key] ?: left[key]

    // left first, so the outermost element is folded last
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // A key occurs once in a context, so a match in element ends the removal.
        if (element[key] != null) return left
        val rest = left.minusKey(key)
        return when {
            // Returns this when nothing was removed, keeping identity for === checks.
            rest === left -> this
            // A lone element needs no wrapper.
            rest === EmptyCoroutineContext -> element
            else -> CombinedContext(element, rest)
        }
    }
}
