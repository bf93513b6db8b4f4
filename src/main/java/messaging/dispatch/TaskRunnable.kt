/*
 * A Runnable that performs one deferred action chosen by kind, each on target cast to the type
 * that kind needs, so a mismatched target throws ClassCastException when run. Kinds 0 and 1 hand
 * work on to a scheduler or to executors rather than finishing it inside run. Kind 16 runs a task
 * under GlobalLock.LOCK, and kind 17 holds the monitor of the queue's entries. Every kind outside
 * 0 to 21 shows a pending toast.
 */
package messaging.dispatch

import android.util.Log

import androidx.core.util.Consumer
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.webkit.WebViewCompat
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.I_2
import com.google.firebase.messaging.p

import io.flutter.plugin.platform.PlatformViewsController

import app.appcheck.StoreTokenContinuation
import app.appcheck.TokenRefresh
import app.channels.SubscribedChannel

import callbacks.DeferredCallback

import connectivity.ConnectivityListener
import connectivity.ConnectivityStatus

import messaging.DataCollectionEvent
import messaging.PreferencesQueue

import threads.GlobalLock
import threads.WorkQueue

import ui.PendingToast

/**
 * Runs one of several deferred tasks on [target], selected by [kind].
 */
internal class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (kind) {
		    0 -> {
		        // Kind 0 does no work itself: it wraps owner in a DeferredCallback of kind 5 and
		        // queues that on owner.scheduler.
		        val owner = target as DeferredStep
		        val task = DeferredCallback(owner, 5)
		        owner.scheduler.schedule(task)
		    }
		    1 -> {
		        val holder = target as TokenRefresh
		        val source = holder.provider
		        // The fetch starts at once, and storing the token is chained onto the returned
		        // task rather than awaited, so run returns before the token arrives.
		        val task = source.fetcher.fetchToken()
		        val continuation = StoreTokenContinuation(source)
		        // The continuation runs on source.continuationExecutor after task succeeds. Failures of
		        // the chained task go to listener on holder.executor.
		        val next = task.onSuccessTask(source.continuationExecutor, continuation)
		        val listener = DeferredCallback(holder, 8)
		        next.addOnFailureListener(holder.executor, listener)
		    }
		    2 -> {
		        // Acts only when the handler reached through the entry's key returns true from
		        // b(); the entry's value is never read.
		        val handler = ((target as Map.Entry<*, *>).key as p).a
		        if (handler.b()) {
		            FirebaseMessaging.l
		            (handler.e as FirebaseMessaging).k()
		        }
		    }
		    3 -> {
		        val channel = target as SubscribedChannel
		        val callback = channel.sink
		        val name = channel.name
		        // Skipped when name starts with "presence-". Otherwise a subscription_succeeded
		        // event is reported to callback as "onEvent".
		        if (!name.startsWith("presence-")) {
		            // mapOf keeps the pairs in the order given, and data is sent as an empty map.
		            val args = arrayOf(
		                Pair("channelName", name),
		                Pair("eventName", "pusher:subscription_succeeded"),
		                Pair("data", emptyMap<String, Any>())
		            )
		            callback.emit(mapOf(*args), "onEvent")
		        }
		    }
		    // Kinds 4 to 15 only cast target and pass it to a static helper of that type; all
		    // their effect lies in those helpers.
		    4 -> CredentialProviderBeginSignInController.j(target as CredentialProviderBeginSignInController)
		    5 -> CredentialProviderCreatePasswordController.l(target as CredentialProviderCreatePasswordController)
		    6 -> CredentialProviderGetSignInIntentController.p(target as CredentialProviderGetSignInIntentController)
		    7 -> CreateDigitalCredentialController.p(target as CreateDigitalCredentialController)
		    8 -> DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
		    9 -> SsMediaSource.a(target as SsMediaSource)
		    10 -> AdsMediaSource.d(target as AdsMediaSource)
		    11 -> WebViewCompat.a(target as WebViewCompat.WebViewStartUpCallback)
		    12 -> WindowAreaControllerImpl.b(target as WindowAreaPresentationSessionCallback)
		    13 -> WindowAreaControllerImpl.a(target as WindowAreaSessionCallback)
		    14 -> WindowAreaControllerImpl.RearDisplaySessionConsumer.b(target as WindowAreaControllerImpl.RearDisplaySessionConsumer)
		    15 -> ExtensionWindowBackendApi0.a(target as Consumer<*>)
		    16 -> {
		        val task = target as Runnable
		        // Runs under GlobalLock.LOCK so it is serialised with other code holding that lock.
		        synchronized(GlobalLock.LOCK) {
		            task.run()
		        }
		    }
		    17 -> {
		        val queue = target as PreferencesQueue
		        // Holding the list's monitor stops code that also synchronises on it from changing
		        // the entries during the join.
		        synchronized(queue.entries) {
		            // Writes one string with separator after every entry, the last included:
		            // entries a and b with a comma separator store "a,b,", and no entries store an
		            // empty string; apply commits asynchronously.
		            val editor = queue.preferences.edit()
		            val builder = StringBuilder()
		            for (s in queue.entries) {
		                builder.append(s)
		                builder.append(queue.separator)
		            }
		            editor.putString(queue.key, builder.toString()).apply()
		        }
		    }
		    18 -> {
		        val intentTask = target as I_2
		        Log.w(
		            "FirebaseMessaging",
		            "Service took too long to process intent: " + intentTask.a.action + " finishing."
		        )
		        // trySetResult leaves an already completed task as it is, so a result set earlier
		        // wins over this null.
		        intentTask.b.trySetResult(null)
		    }
		    // Drains pending in order until it is empty or queue.stopSignal is set.
		    19 -> while (true) {
		        val queue = target as WorkQueue
		        val pending = queue.pending
		        // The stop signal is checked before each task, so a task that sets it ends the
		        // draining right after itself.
		        if (pending.isEmpty() || queue.stopSignal != null) {
		            return
		        }
		        // The head runs before it is removed; if it throws, the exception leaves run and
		        // that task stays first in pending.
		        pending[0].task.run()
		        pending.removeAt(0)
		    }
		    20 -> {
		        val listener = target as ConnectivityListener
		        val manager = listener.connectivity.connectivityManager
		        // Reads the capabilities of the currently active network and reports the converted
		        // status once through sink.success.
		        listener.sink.success(ConnectivityStatus.fromCapabilities(manager.getNetworkCapabilities(manager.activeNetwork)))
		    }
		    21 -> PlatformViewsController.b(target as PlatformViewsController)
		    else -> {
		        // A PendingToast whose toast is null does nothing.
		        val toast = (target as PendingToast).toast
		        if (toast != null) {
		            toast.show()
		        }
		    }
		}
	}

	/**
	 * Fixes kind 2 for map entries; the DataCollectionEvent argument only selects this overload
	 * and is discarded.
	 */
	constructor(b: Map.Entry<*, *>, unused: DataCollectionEvent) : this(b as Any, 2)
}
