/*
 * A two-argument function object whose behaviour is fixed by kind at construction; it keeps no
 * other state, so any running value travels in the first argument. Most kinds are fold steps, with
 * first as the value so far and second as the next item, while kinds 7 to 14 forward a
 * CancellationSignal and a callback to static helpers. Every argument is cast, so a wrong type
 * throws ClassCastException.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.ThreadContextElement

import android.os.CancellationSignal

import androidx.credentials.playservices.controllers.ResponseUtils
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController

/**
 * Two-argument callback whose behaviour is selected by [kind].
 */
internal class ContextFoldFunction(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
	/**
	 * Any kind outside 0 to 15, negative ones included, reaches the else branch and merges
	 * contexts.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(first: Any?, second: Any?): Any? =
		when (kind) {
		    // Returns first unchanged and ignores second.
		    0 -> first as Boolean
		    // Kinds 1 and 2 behave the same: plus adds second, replacing any element with the same
		    // key.
		    1 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
		    2 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
		    // Counts calls without examining second: folding three elements from 0 gives 3.
		    3 -> (first as Int) + 1
	        4 -> {
	            // Only thread-context elements change the result. Starting from 0 it goes 0 → the element →
	            // 2 → 3, because a non-Int accumulator counts as 1.
	            if (second is ThreadContextElement<*>) (first as? Int ?: 1).let { if (it == 0) second else it + 1 } else first
	        }
	        // Keeps the first non-null thread-context element seen and ignores later ones.
	        5 -> (first as ThreadContextElement<*>?).takeIf { it != null } ?: (second as? ThreadContextElement<*>)
	        // Passes first through, null allowed, and ignores second.
	        6 -> first as FoldState?
	        7 -> CredentialProviderBeginSignInController.t(first as CancellationSignal?, second as () -> Unit)
	        // Kinds 7 to 14 only cast their arguments and return whatever the static helper
	        // returns.
	        8 -> CredentialProviderCreatePasswordController.c(first as CancellationSignal?, second as () -> Unit)
	        9 -> CredentialProviderCreatePublicKeyCredentialController.d(first as CancellationSignal?, second as () -> Unit)
	        10 -> CredentialProviderGetSignInIntentController.j(first as CancellationSignal?, second as () -> Unit)
	        11 -> CreateDigitalCredentialController.h(first as CancellationSignal?, second as () -> Unit)
	        12 -> CreatePasswordCredentialController.n(first as CancellationSignal?, second as () -> Unit)
	        13 -> CreatePublicKeyCredentialController.v(first as CancellationSignal?, second as () -> Unit)
	        14 -> ResponseUtils.a(first as CancellationSignal?, second as () -> Unit)
	        // Joins with a comma and space: from an empty string, items a then b give "a" and then
	        // "a, b"; a null second becomes "null".
	        15 -> (first as String).let { if (it.isEmpty()) second.toString() else "$it, $second" }
	        else -> {
	            val acc = first as CoroutineContext
	            // A bare cast that throws for a non-element and lets later lines treat second as
	            // an Element.
	            second as CoroutineContext.Element
	            // Removing second's key first makes second replace a same-keyed element instead of
	            // appearing twice.
	            val remove = acc.minusKey(second.key)
	            if (remove === EmptyCoroutineContext)
	                second
	            else {
	                // keep the interceptor as the outermost element
	                val interceptor = remove[ContinuationInterceptor]
	                if (interceptor == null) {
	                    CombinedContext(second, remove) // interceptor is missing
	                } else {
	                    val removed = remove.minusKey(ContinuationInterceptor)
	                    if (removed === EmptyCoroutineContext)
	                        CombinedContext(interceptor, second)
	                    else
	                        CombinedContext(
	                            interceptor, CombinedContext(
	                                second,
	                                removed
	                            )
	                        )
	                }
	            }
	        }
	    }
}
