/*
 * Drives DispatchRunnable, TaskRunnable and DispatchingCallback kinds that forward work to Flutter
 * plugin hosts, a WebView client and Android services, collecting results in a shared log list.
 * Rec writes success and error callbacks into log as text, so each test reads the order and
 * content of replies from it. Task-based hosts are checked through the results of their
 * TaskCompletionSource objects instead.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.*;
import android.webkit.*;
import app.library.DispatchingCallback;
import callbacks.ResultCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import config.Request;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import java.lang.reflect.Proxy;
import java.security.*;
import java.security.cert.*;
import java.util.*;
import messaging.dispatch.TaskRunnable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelPluginTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> log = new ArrayList<>();

    /**
     * Implements both callback interfaces, so one recorder serves auth results and generic
     * results, writing "success" with the value or "error" with the message.
     */
    class Rec implements GeneratedAndroidFirebaseAuth.Result, ResultCallback<Object> {
        public void success(Object r) { log.add("success " + r); }
        public void error(Throwable e) { log.add("error " + e.getMessage()); }
    }

    @Test
    public void firebasePluginCallsReachTheirHosts() {
        Request app = Request.initializeApp(ctx, "chan6");
        TaskCompletionSource<Object> core = new TaskCompletionSource<>(), msg = new TaskCompletionSource<>(), done = new TaskCompletionSource<>();
        // done is completed beforehand, so its result ok is already available when the kind 11
        // runnable hands the task to its callback.
        done.setResult("ok");
        // With no signed-in user on this app, the auth call reports an error through Rec rather
        // than a result.
        new DispatchRunnable(new GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp("chan6"), new Rec(), true, 9).run();
        new DispatchRunnable(new FlutterFirebaseCorePlugin(), app, core, 10).run();
        new DispatchRunnable(new kotlin.jvm.internal.p(), done.getTask(), new Rec(), 11).run();
        new DispatchRunnable(new FlutterFirebaseMessagingPlugin(), Map.of(), msg, 12).run();
        // Only the auth runnable and the kind 11 runnable write to log; core and messaging deliver
        // their results through their task sources.
        assertEquals("[error No user currently signed in, success ok]", log.toString());
        // The core plugin completes its task with a map whose name entry is the app name.
        assertEquals("chan6", ((Map<?, ?>) core.getTask().getResult()).get("name"));
        assertEquals(Collections.emptyMap(), msg.getTask().getResult());
    }

    @Test
    public void webViewClientCallbacksAreReported() {
        var api = new WebViewClientProxyApi();
        var impl = new WebViewClientProxyApi.WebViewClientImpl(api);
        var view = new WebView(ctx);
        // A dynamic proxy implements WebResourceRequest, with every method returning null.
        Object req = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (o, m, a) -> null);
        var cert = new ClientCertRequest() {
            public String[] getKeyTypes() { return null; }
            public Principal[] getPrincipals() { return null; }
            public String getHost() { return null; }
            public int getPort() { return 0; }
            public void proceed(PrivateKey k, X509Certificate[] c) {}
            public void ignore() {}
            public void cancel() {}
        };
        // Kind 13 reaches requestLoading and kind 99 reaches onReceivedClientCertRequest, and each
        // recorded call carries the name, the impl, the view and the request.
        new DispatchRunnable(impl, view, req, 13).run();
        new DispatchRunnable(impl, view, cert, 99).run();
        assertArrayEquals(new Object[] {"requestLoading", impl, view, req, "onReceivedClientCertRequest", impl, view, cert},
                api.calls.stream().flatMap(Arrays::stream).toArray());
    }

    @Test
    public void dispatchingCallbackRepliesAndDisposes() {
        var dc = new DispatchingCallback(0, "chan", new Rec());
        // A list of code, message and details is treated as an error carrying the message, an
        // empty list as success with null, and a null reply as a connection error naming the
        // channel.
        dc.reply(Arrays.asList("E1", "boom", null));
        dc.reply(Collections.emptyList());
        dc.reply(null);
        assertEquals("[error boom, success null, error Unable to establish connection on channel: 'chan'.]", log.toString());
        // onDispose clears the handler on a channel name built from the video player prefix and
        // the given id, recorded here with a null handler.
        new DispatchingCallback(0, "7", (BinaryMessenger) (c, h) -> log.add(c + "=" + h)).onDispose();
        // Index 3 is this entry, coming after the three replies logged above.
        assertEquals("io.flutter.plugins.videoplayer.player.7=null", log.get(3));
    }

    @Test
    public void messagingHostTasks() {
        var cm = ctx.getSystemService(ConnectivityManager.class);
        var caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Marks the active network as Wi-Fi so that the connectivity check reports it.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        new TaskRunnable(new connectivity.ConnectivityListener(new connectivity.Connectivity(cm), log::add), 20).run();
        // The listener receives a list holding wifi, which appears inside the log's own brackets.
        assertEquals("[[wifi]]", log.toString());
        var pv = new PlatformViewsController();
        new TaskRunnable(pv, 21).run();
        // Kind 21 increments pendingStepRuns on the controller exactly once.
        assertEquals(1, pv.pendingStepRuns);
        // With a null toast nothing is shown, while with a real toast kind 22 shows that toast.
        new TaskRunnable(new ui.PendingToast(null), 22).run();
        assertNull(ShadowToast.getLatestToast());
        var toast = android.widget.Toast.makeText(ctx, "hi", 0);
        new TaskRunnable(new ui.PendingToast(toast), 22).run();
        assertSame(toast, ShadowToast.getLatestToast());
    }
}
