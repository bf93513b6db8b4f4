/*
 * Packs one deferred call into a Runnable: the untyped slots target, payload and extra are cast
 * according to kind and passed to a single call, so a caller chooses the work by picking kind and
 * filling the slots with matching types. Kind 0 resolves a transport backend by name, encodes the
 * event and schedules it, reporting the outcome to an optional callback. Kinds 1 to 13 each
 * forward to one channel, library or plugin call, and any other kind falls to the client
 * certificate call. Only kind 0 catches exceptions; in the other branches a failed cast or call
 * throws out of run.
 */
package app.dispatch

import callbacks.Callback

import transport.EventPayload
import transport.TransportContext
import dispatch.DefaultScheduler as TransportRuntime

import scheduling.TaskExecutor
import config.Request

import app.channels.ChannelEventSink

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import android.content.Intent
import android.media.AudioTrack
import android.os.Handler
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.KeyRequestInfo

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthUser
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.database.FirebaseDatabasePlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

import kotlin.jvm.internal.p

import callbacks.ResultCallback

/**
 * The slots are Any?, so nothing is checked at construction; a slot of the wrong type fails only
 * when run reaches the branch that casts it.
 */
class DispatchRunnable(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {
    // Set only by the secondary constructor; kind 0 tells it whether the event was scheduled.
    private var callback: Callback? = null

    override fun run() {
        // Kind values outside 0 to 13, including negatives, are not rejected; they all take the
        // else branch and are treated as a WebView client certificate dispatch.
        when (kind) {
            // Resolves the backend for the context and hands the event to the scheduler
            0 -> {
                val context = payload as TransportContext
                val backendName = context.backendName
                // Cast to a nullable type, so a null event is handed on to encode instead of
                // failing here.
                val event = extra as EventPayload?
                val runtime = target as TransportRuntime
                // Exceptions from lookup, encoding or scheduling are logged and handed to the
                // callback, never thrown out of run; the callback gets null once it is scheduled.
                try {
                    val backend = runtime.backendRegistry.get(backendName)
                    // When no backend is registered under this name, the event is only logged and
                    // reported to the callback as an error; nothing is scheduled.
                    if (backend != null) {
                        // Encoding runs inside run before anything is queued, so an encode failure
                        // goes to the catch below and no ScheduleRunnable is created.
                        val encodedPayload = backend.encode(event)
                        (runtime.scheduler as TaskExecutor).execute(ScheduleRunnable(runtime, context, encodedPayload, 0))
                        // Success is reported as soon as execute returns, not after the
                        // ScheduleRunnable has run; if execute throws, this line is skipped and
                        // the catch reports the exception instead.
                        callback?.onSchedule(null)
                    } else {
                        // The message is built once so the log line and the
                        // IllegalArgumentException carry the same text.
                        val errorMsg = "Transport backend '$backendName' is not registered"
                        TransportRuntime.logger.warning(errorMsg)
                        callback?.onSchedule(IllegalArgumentException(errorMsg))
                    }
                } catch (e: Exception) {
                    // A null e.message gives the log text "Error scheduling event null"; the
                    // callback below still receives the exception itself.
                    TransportRuntime.logger.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
            }
            1 -> {
                val sink = target as ChannelEventSink
                // payload must be a non-null String used as the method name; extra is passed
                // unchanged as the arguments.
                sink.methodChannel.invokeMethod(payload as String, extra)
            }
            2 -> {
                Util.c(target as ListenableFuture<*>, payload as SettableFuture<*>, extra as AsyncFunction<*, *>)
            }
            3 -> {
                Util.a(target as SettableFuture<*>, payload as Runnable, extra)
            }
            4 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                AudioRendererEventListener.EventDispatcher.i(dispatcher, payload as Format, extra as DecoderReuseEvaluation)
            }
            5 -> {
                AudioTrackAudioOutput.a(target as AudioTrack, payload as Handler, extra as ListenerSet)
            }
            6 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                // Kinds 6 and 7 use the same dispatcher and listener slots and differ only in
                // whether extra must be an Exception or a KeyRequestInfo.
                DrmSessionEventListener.EventDispatcher.d(dispatcher, payload as DrmSessionEventListener, extra as Exception)
            }
            7 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                DrmSessionEventListener.EventDispatcher.f(dispatcher, payload as DrmSessionEventListener, extra as KeyRequestInfo)
            }
            8 -> {
                val service = target as com.google.firebase.messaging.h
                val intent = payload as Intent
                val taskCompletionSource = extra as TaskCompletionSource<Any?>
                try {
                    service.handleIntent(intent)
                } finally {
                    // Runs even when handleIntent throws, so anyone waiting on the task is
                    // released; the task then reports success while the exception still propagates
                    // out of run.
                    taskCompletionSource.setResult(null)
                }
            }
            9 -> {
                // Only extra may be null here, since it is cast to Boolean?; the other two slots
                // must hold non-null values of the listed types.
                FlutterFirebaseAuthUser.F(
                    target as GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp,
                    payload as GeneratedAndroidFirebaseAuth.Result,
                    extra as Boolean?
                )
            }
            10 -> {
                FlutterFirebaseCorePlugin.n(
                    target as FlutterFirebaseCorePlugin,
                    payload as Request,
                    extra as TaskCompletionSource<Any>
                )
            }
            11 -> {
                FirebaseDatabasePlugin.t(
                    target as p,
                    payload as Task<*>,
                    extra as ResultCallback<*>
                )
            }
            12 -> {
                FlutterFirebaseMessagingPlugin.p(
                    target as FlutterFirebaseMessagingPlugin,
                    payload as Map<*, *>,
                    extra as TaskCompletionSource<Any>
                )
            }
            13 -> {
                WebViewClientProxyApi.WebViewClientImpl.e(
                    target as WebViewClientProxyApi.WebViewClientImpl,
                    payload as WebView,
                    extra as WebResourceRequest
                )
            }
            else -> {
                // Kind 13 and this branch share the client and WebView slots and differ only in
                // the request type expected in extra.
                WebViewClientProxyApi.WebViewClientImpl.s(
                    target as WebViewClientProxyApi.WebViewClientImpl,
                    payload as WebView,
                    extra as ClientCertRequest
                )
            }
        }
    }

    /**
     * This secondary constructor always produces kind 0, with the event payload stored as extra so
     * that branch 0 reads it back, and the callback kept for branch 0 to report to.
     */
    constructor(
        runtime: TransportRuntime,
        context: TransportContext,
        callback: Callback,
        eventPayload: EventPayload
    ) : this(runtime, context, eventPayload, 0) {
        // Assigned after the primary constructor finishes; run reads the field only when executed,
        // so the value is set by then. An instance built through the primary constructor with kind
        // 0 keeps callback null, and the ?. calls in branch 0 then report nothing.
        this.callback = callback
    }
}
