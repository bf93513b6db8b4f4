/*
 * Packs many unrelated callbacks into one Runnable: a kind number picks the branch, and target and
 * argument hold the receiver and payload that branch casts them to. Branches 2 and 3 load and save
 * an App Check token in shared preferences under the same two keys, so what branch 3 writes is
 * what branch 2 later reads back. Branches 4 and 5 hand an Event provider to a deferred value or
 * to a listener set while holding that object's lock. The remaining branches forward the payload
 * to callbacks, futures, event sinks or static helpers. The task keeps no state beyond its three
 * constructor values.
 */
package app.dispatch2

import app.appcheck.AppCheckToken
import app.appcheck.AppCheckTokenProvider
import app.appcheck.TokenResult
import app.appcheck.TokenStorage
import app.settings.TokenEvent
import app.channels.ChannelEventSink
import app.components.ClientEvent
import app.components.ClientListener
import auth.SubscriptionError
import app.events.Event
import app.library.FutureHolder
import logging.TokenTypeMapper
import app.messages.ChannelEvent
import app.providers.ValueDeferred
import app.providers.ValueListeners
import app.results.ResultSink
import app.service.ServiceResult
import app.subscriptions.SubscriptionHolder
import text.StringUtils
import com.google.common.util.concurrent.SettableFuture
import app.threads.ThreadConfig
import app.token.TokenOutcome
import app.websocket.WebSocketListener

/**
 * The three values never change after construction. Kind must match the types passed as target and
 * argument, because every branch casts both without checking. A mismatch throws ClassCastException
 * when run() executes, not when the task is built.
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        // Kinds 0 to 28 have their own branch. Any other value, including negative ones, falls to
        // the last branch, which treats target as a DispatchQueue.
        when (kind) {
            // Delivers the ServiceResult to its callback on whichever thread runs this task.
            0 -> {
                val callback = target as ServiceCallback
                val result = argument as ServiceResult
                callback.onResult(result)
            }
            1 -> {
                val ignored = com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService.a
                val service = target as com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
                val parameters = argument as android.app.job.JobParameters
                // Passing false to jobFinished tells JobScheduler that the job is done and that no
                // reschedule is wanted.
                service.jobFinished(parameters, false)
            }
            2 -> {
                val appCheck = target as AppCheckTokenProvider
                val tag = TokenStorage.logger.tag
                val preferences = appCheck.storage.preferences
                // Both the type and the token text must be present. If either key is missing,
                // token stays null and only the task completion below runs.
                val tokenType = preferences.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val storedToken = preferences.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var token: AppCheckToken? = null
                if (tokenType != null && storedToken != null) {
                    // An unrecognised type string throws IllegalArgumentException, which is caught
                    // below. A corrupt type entry therefore ends in cleanup rather than escaping
                    // run().
                    try {
                        // 1 = default token, 2 = unknown token
                        val typeValue = when (tokenType) {
                            "DEFAULT_APP_CHECK_TOKEN" -> 1
                            "UNKNOWN_APP_CHECK_TOKEN" -> 2
                            else -> throw IllegalArgumentException(
                                "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType." + tokenType
                            )
                        }
                        // The mapped ordinal picks the decoder. 0 parses the stored text as JSON,
                        // the form branch 3 writes for AppCheckToken outcomes. 1 wraps the text as
                        // a raw token. Any other ordinal only logs, and the token stays null.
                        when (TokenTypeMapper.ordinal(typeValue)) {
                            0 -> token = AppCheckToken.fromJson(storedToken)
                            1 -> token = AppCheckToken.fromRawToken(storedToken)
                            else -> android.util.Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        }
                    } catch (e: IllegalArgumentException) {
                        android.util.Log.e(
                            tag,
                            StringUtils.newBuilderWith(
                                "Failed to parse TokenType of stored token  with type [", tokenType,
                                "] with exception: "
                            ).append(e.message).toString(),
                            null
                        )
                        // Both keys are removed in one edit so the pair stays consistent. The next
                        // load then finds neither value and skips parsing instead of failing again
                        // on the same entry.
                        preferences.get().edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                            .apply()
                    }
                }
                // Only a decoded token replaces cachedToken. A missing or unreadable entry leaves
                // any previously cached value in place.
                if (token != null) {
                    appCheck.cachedToken = token
                }
                // The completion source is resolved with null whether or not a token was loaded.
                // Waiters learn only that loading finished, not that a token exists. Running this
                // branch twice with the same source throws, because a completed
                // TaskCompletionSource rejects a second result.
                val task = argument as com.google.android.gms.tasks.TaskCompletionSource<Void>
                task.setResult(null)
            }
            3 -> {
                val storage = (target as AppCheckTokenProvider).storage
                val outcome = argument as TokenOutcome
                // AppCheckToken outcomes are stored as JSON under the default type. Every other
                // TokenOutcome takes the else path and is stored as raw text.
                if (outcome is AppCheckToken) {
                    val prefs = storage.preferences.get().edit()
                    val token = outcome as AppCheckToken
                    // For example, a token "t" received at 1000 that expires in 3600 is stored as
                    // a JSON object holding token t, receivedAt 1000 and expiresIn 3600.
                    val json = try {
                        org.json.JSONObject().apply {
                            put("token", token.token)
                            put("receivedAt", token.receivedAt)
                            put("expiresIn", token.expiresIn)
                        }.toString()
                    } catch (e: org.json.JSONException) {
                        android.util.Log.e("P0.b", "Could not serialize token: " + e.message)
                        // On a serialization failure json is null, and SharedPreferences treats
                        // putString with null as removing the key. The token entry is then cleared
                        // while the type is still set to default, so branch 2 later finds no token
                        // text and skips parsing.
                        null
                    }
                    // apply() writes in the background. Both keys go into a single edit, so they
                    // are committed together.
                    prefs.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", json)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN")
                        .apply()
                } else {
                    // Any other outcome is stored as its raw token text under the unknown type.
                    storage.preferences.get().edit()
                        .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", outcome.token)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN")
                        .apply()
                }
            }
            4 -> {
                val deferred = target as ValueDeferred
                val provider = argument as Event
                // The check runs before the lock is taken. A second call finds a delegate other
                // than emptyProvider and throws before changing anything.
                if (deferred.delegate != ValueDeferred.emptyProvider) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken out and the new delegate installed in one synchronized
                // block. Other code that locks on deferred never sees the new delegate alongside
                // the old handler.
                val listener = synchronized(deferred) {
                    val handler = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    handler
                }
                // The handler is called after the lock is released, so its code runs without
                // holding the deferred's monitor.
                listener!!.onEvent(provider)
            }
            5 -> {
                val listeners = target as ValueListeners
                val provider = argument as Event
                synchronized(listeners) {
                    // While values is null, the provider is queued unresolved in providers. Once
                    // values exists, get() is called at once, still inside the lock, and only the
                    // resulting value is kept.
                    if (listeners.values == null) {
                        listeners.providers.add(provider)
                    } else {
                        listeners.values!!.add(provider.get())
                    }
                }
            }
            6 -> {
                val sink = target as ChannelEventSink
                val event = argument as ChannelEvent
                // Sends the four event fields as one map under the "onEvent" name. Each value is
                // passed exactly as the event returns it.
                sink.emit(
                    mapOf(
                        "channelName" to event.channelName(),
                        "eventName" to event.eventName(),
                        "userId" to event.userId(),
                        "data" to event.data()
                    ),
                    "onEvent"
                )
            }
            7 -> {
                val holder = target as SubscriptionHolder
                val error = argument as SubscriptionError
                // message!! throws NullPointerException for an error that has no message, and
                // nothing is emitted in that case. The map also carries the error's full toString
                // text.
                holder.eventSink.emit(
                    mapOf(
                        "message" to error.message!!,
                        "error" to error.toString()
                    ),
                    "onSubscriptionError"
                )
            }
            8 -> {
                val config = target as ThreadConfig
                // setThreadPriority(int) changes the calling thread. The priority, and any
                // StrictMode policy, therefore apply to the thread running this task and stay on
                // it after the task returns.
                android.os.Process.setThreadPriority(config.priority)
                // With no policy, the thread keeps whatever StrictMode policy it already had.
                if (config.threadPolicy != null) {
                    android.os.StrictMode.setThreadPolicy(config.threadPolicy!!)
                }
                val task = argument as Runnable
                task.run()
            }
            9 -> {
                val callable = target as java.util.concurrent.Callable<*>
                val holder = argument as FutureHolder
                val future = holder.future as SettableFuture<Any?>
                try {
                    // The call's result, null included, completes the future. Any Exception
                    // completes it exceptionally instead. An Error or other non-Exception
                    // Throwable escapes run() and leaves the future unset.
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            10 -> {
                val listener = target as ClientListener
                val event = argument as ClientEvent
                listener.handle(event)
            }
            11 -> {
                val listener = target as WebSocketListener
                val exception = argument as Exception
                // The exception is passed on with a fixed message and null as the third argument.
                listener.onError(exception, "An exception was thrown by the websocket", null)
            }
            12 -> {
                // Branches 12 and 13 both hand a token value to a ResultSink. They differ only in
                // the source: TokenResult.value here, TokenEvent.token in branch 13.
                val success = (argument as TokenResult).value
                val listener = target as ResultSink
                listener.accept(success)
            }
            13 -> {
                val success = (argument as TokenEvent).token
                val listener = target as ResultSink
                listener.accept(success)
            }
            14 -> {
                val pool = target as androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
                // From kind 14 on, each branch only casts target and argument and passes both to a
                // static helper on the named class. The target instance is the helper's first
                // argument.
                androidx.browser.trusted.TrustedWebActivityServiceConnectionPool.a(pool, argument as android.net.Uri)
            }
            15 -> {
                val callback = target as androidx.core.content.res.ResourcesCompat.FontCallback
                val typeface = argument as android.graphics.Typeface
                androidx.core.content.res.ResourcesCompat.FontCallback.a(callback, typeface)
            }
            16 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
                // Kinds 16 and 21 carry a GetCredentialUnknownException. Kind 24 carries the
                // unsupported variant to a different helper.
                val exception = argument as androidx.credentials.exceptions.GetCredentialUnknownException
                androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController.l(controller, exception)
            }
            17 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
                val response = argument as androidx.credentials.GetCredentialResponse
                androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController.f(controller, response)
            }
            18 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
                // The ObjectRef is forwarded as it is, with its type argument unchecked.
                val reference = argument as kotlin.jvm.internal.Ref.ObjectRef<*>
                androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController.m(controller, reference)
            }
            19 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
                val response = argument as androidx.credentials.CreateCredentialResponse
                androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController.g(controller, response)
            }
            20 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
                val response = argument as androidx.credentials.CreateCredentialResponse
                androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController.j(controller, response)
            }
            21 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
                val exception = argument as androidx.credentials.exceptions.GetCredentialUnknownException
                androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.q(controller, exception)
            }
            22 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
                val reference = argument as kotlin.jvm.internal.Ref.ObjectRef<*>
                androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.o(controller, reference)
            }
            23 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
                val response = argument as androidx.credentials.GetCredentialResponse
                androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.u(controller, response)
            }
            24 -> {
                val controller = target as androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
                val e = argument as androidx.credentials.exceptions.GetCredentialUnsupportedException
                androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.h(controller, e)
            }
            25 -> {
                val controller = target as androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
                val response = argument as androidx.credentials.CreateCredentialResponse
                androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController.c(controller, response)
            }
            26 -> {
                val controller = target as androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
                val response = argument as androidx.credentials.CreateCredentialResponse
                androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController.j(controller, response)
            }
            27 -> {
                val callback = target as androidx.credentials.CredentialManagerCallback<*, *>
                // Unlike its neighbours, kind 27 takes a CredentialManagerCallback as target, not
                // a controller, yet routes to a helper on CreatePublicKeyCredentialController.
                val e = argument as androidx.credentials.exceptions.CreateCredentialException
                androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController.f(callback, e)
            }
            28 -> {
                val controller = target as androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
                val response = argument as androidx.credentials.CreateCredentialResponse
                androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController.e(controller, response)
            }
            else -> {
                // Every kind outside 0 to 28 ends here. A target that is not a DispatchQueue, or
                // an argument that is not a Runnable, throws ClassCastException.
                val queue = target as androidx.lifecycle.DispatchQueue
                val task = argument as Runnable
                androidx.lifecycle.DispatchQueue.a(queue, task)
            }
        }
    }
}
