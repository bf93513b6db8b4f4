package app.library;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.app.slice.*;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.*;
import androidx.activity.result.ActivityResultCallerLauncher;
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.credentials.*;
import androidx.credentials.exceptions.*;
import androidx.credentials.provider.*;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.*;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.*;
import androidx.media3.exoplayer.audio.*;
import androidx.media3.exoplayer.drm.*;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.webkit.WebViewCompat;
import androidx.window.area.*;
import androidx.window.embedding.*;
import app.dispatch.DispatchRunnable;
import app.dispatch2.DispatchTask;
import app.sequence.*;
import coroutines.internal.ContextFoldFunction;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import messaging.dispatch.TaskRunnable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MediaDispatchTest {
    public static final List<Object> log = new ArrayList<>();

    // A recording stand-in: each call logs its method name, then its arguments.
    @SuppressWarnings("unchecked")
    public static <T> T rec(Class<T> c) {
        return (T) Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, a) -> {
            log.add(m.getName());
            log.addAll(asList(a == null ? new Object[0] : a));
            return null;
        });
    }

    static final CredentialManagerCallback cb = rec(CredentialManagerCallback.class);
    static final String B = "auth.beginsignin.CredentialProviderBeginSignIn", P = "auth.createpassword.CredentialProviderCreatePassword",
        K = "auth.createpublickeycredential.CredentialProviderCreatePublicKeyCredential",
        G = "auth.getsigninintent.CredentialProviderGetSignInIntent", D = "credentials.createdigitalcredential.CreateDigitalCredential";

    // A controller whose callback records and whose executor runs in place.
    static Object ctl(Object name) throws Exception {
        var o = Class.forName("androidx.credentials.playservices.controllers.identity" + name + "Controller").newInstance();
        o.getClass().getField("callback").set(o, cb);
        o.getClass().getField("executor").set(o, (Executor) Runnable::run);
        return o;
    }

    static void assertOneError(Object msg) {
        assertEquals(asList("onError", msg), asList(log.get(0), ((Throwable) log.get(1)).getMessage()));
        assertEquals(2, log.size());
        log.clear();
    }

    @Test
    public void mediaEventsReachTheirListeners() {
        var fmt = new Format(null, null, null, null);
        var ev = new DecoderReuseEvaluation();
        var drm = rec(DrmSessionEventListener.class);
        var dd = new DrmSessionEventListener.EventDispatcher(0, null);
        var x = new Exception();
        var k = new KeyRequestInfo();
        var t = new AudioTrack(3, 44100, 4, 2, 4096, 1);
        var ls = new ListenerSet();
        ls.add(rec(AudioOutput.Listener.class));
        log.clear();
        new DispatchRunnable(new AudioRendererEventListener.EventDispatcher(null, rec(AudioRendererEventListener.class)), fmt, ev, 4).run();
        new DispatchRunnable(dd, drm, x, 6).run();
        new DispatchRunnable(dd, drm, k, 7).run();
        new DispatchRunnable(t, new Handler(Looper.getMainLooper()), ls, 5).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioTrack.STATE_UNINITIALIZED, t.getState());
        assertEquals(asList("onAudioInputFormatChanged", fmt, ev, "onDrmSessionManagerError", 0, null, x,
            "onDrmKeysLoaded", 0, null, k, "onReleased"), log);
        var l = rec(AnalyticsListener.class);
        var et = new AnalyticsListener.EventTime(1);
        // kinds 10 to 21; 10 and 14 take the default (CueGroup) branch
        Object[] values = {new CueGroup(), new PlaybackParameters(), new TrackSelectionParameters(), new Player.Commands(), new CueGroup(),
            new AudioAttributes(), new Metadata(), new Tracks(), k, new ArrayList<>(), new DeviceInfo(), new VideoSize()};
        for (int i = 0; i < 12; i++) {
            log.clear();
            new DispatchingCallback(10 + i, et, values[i]).invoke(l);
            assertEquals(asList(et, values[i]), log.subList(1, log.size()));
        }
        var player = new Player() {};
        var flags = new FlagSet.Builder().build();
        log.clear();
        new DispatchingCallback(0, new DefaultAnalyticsCollector(), player).invoke(l, flags);
        assertEquals(asList("onEvents", player, flags), asList(log.get(0), log.get(1), ((AnalyticsListener.Events) log.get(2)).flags));
    }

    @Test
    public void credentialCallbacksReportOnce() throws Exception {
        Object gr = new GetCredentialResponse("c"), cr = new CreateCredentialResponse("t", null);
        var ue = new GetCredentialUnknownException("u");
        var ref = new Ref.ObjectRef<Object>();
        ref.element = ue;
        Object[][] tasks = {{16, B, ue}, {17, B, gr}, {18, B, ref}, {19, P, cr}, {20, K, cr}, {21, G, ue}, {22, G, ref}, {23, G, gr},
            {24, G, new GetCredentialUnsupportedException("n")}, {25, D, cr}, {26, "credentials.createpasswordcredential.CreatePasswordCredential", cr},
            {27, null, new CreateCredentialException("t", "m")}, {28, "credentials.createpublickeycredential.CreatePublicKeyCredential", cr}};
        for (Object[] r : tasks) {
            log.clear();
            new DispatchTask((Integer) r[0], r[1] == null ? cb : ctl(r[1]), r[2]).run();
            var want = r[2] == ref ? ue : r[2];
            assertEquals(asList(want instanceof Exception ? "onError" : "onResult", want), log);
        }
        var off = new CancellationSignal();
        off.cancel();
        var x = new Exception("x");
        log.clear();
        for (int i = 0; i < 4; i++) {
            var c = ctl(new String[] {B, P, K, G}[i]);
            new DispatchingCallback(7 + i, c, off).onFailure(x);
            new DispatchingCallback(7 + i, c, new CancellationSignal()).onFailure(x);
            assertOneError("x");
        }
        new DispatchingCallback(99, (Executor) Runnable::run, cb).onFailure(x);
        assertOneError("x");
        int[] runs = {0};
        Function0<Unit> block = () -> {
            runs[0]++;
            return Unit.INSTANCE;
        };
        for (int kind = 7; kind <= 14; kind++) {
            assertSame(Unit.INSTANCE, new ContextFoldFunction(kind).invoke(null, block));
            new ContextFoldFunction(kind).invoke(off, block);
            assertEquals(kind - 6, runs[0]);
        }
        // ResultProvider kind, messaging TaskRunnable kind (0: none), controller, message
        String none = "No credential was returned", no = "No credential was created";
        Object[][] reports = {{2, 4, B, none}, {3, 5, P, no}, {4, 0, K, no}, {5, 6, G, none}, {6, 7, D, no}};
        for (Object[] r : reports) {
            assertSame(Unit.INSTANCE, new ResultProvider(ctl(r[2]), (Integer) r[0]).invoke());
            assertOneError(r[3]);
            if ((Integer) r[1] > 0) {
                new TaskRunnable(ctl(r[2]), (Integer) r[1]).run();
                assertOneError(r[3]);
            }
        }
        var launched = new ResultProvider(new ActivityResultCallerLauncher("k", "in"), 1).invoke();
        assertSame("in", ((ActivityResultCallerLauncher.UnitContract) launched).callerInput);
        var res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(false, new ProviderMapper(4).invoke(res));
        RuntimeEnvironment.setQualifiers("+night");
        var s = new Slice.Builder(Uri.parse("s://x"), new SliceSpec("t", 1)).build();
        var e = new CredentialEntry("o", "t", s);
        // rows without a result give a framework credential object
        Object[][] maps = {{2, res, true}, {3, res, false}, {4, res, true}, {5, new ValueAnimator(), Unit.INSTANCE}, {6, null, Unit.INSTANCE},
            {7, new CreateEntry(s), s}, {9, new Action(s), s}, {11, new AuthenticationAction(s), s}, {13, e, s}, {8, new CreateEntry(s)},
            {10, new Action(s)}, {12, new AuthenticationAction(s)}, {14, e}, {15, new BeginGetCredentialOption("o", "t", new Bundle())}};
        for (Object[] r : maps) {
            var out = new ProviderMapper((Integer) r[0]).invoke(r[1]);
            assertEquals(r.length > 2 ? r[2] : "android.service.credentials", r.length > 2 ? out : out.getClass().getPackage().getName());
        }
    }

    @Test
    public void platformCallbacksReachTheirHosts() {
        var split = asList("x");
        log.clear();
        new DispatchingCallback(0, rec(EmbeddingInterfaceCompat.EmbeddingCallbackInterface.class), new EmbeddingCompat()).accept(split);
        assertEquals(asList("onSplitInfoChanged", split), log);
        var pool = new TrustedWebActivityServiceConnectionPool();
        pool.connections.put(Uri.EMPTY, "c");
        new DispatchTask(14, pool, Uri.EMPTY).run();
        assertTrue(pool.connections.isEmpty());
        var got = new ArrayList<>();
        new DispatchTask(15, new FontCallback() {
            public void onFontRetrieved(Typeface t) {
                got.add(t);
            }

            public void onFontRetrievalFailed(int reason) {}
        }, Typeface.DEFAULT).run();
        var q = new DispatchQueue();
        new DispatchTask(-1, q, (Runnable) () -> got.add("r")).run();
        assertEquals(asList(Typeface.DEFAULT), got);
        q.resume();
        new DispatchTask(29, q, (Runnable) () -> got.add("s")).run();
        assertEquals(asList(Typeface.DEFAULT, "r", "s"), got);
        var c = new DefaultAnalyticsCollector();
        c.addListener(rec(AnalyticsListener.class));
        var area = rec(WindowAreaSessionCallback.class);
        var ss = new SsMediaSource();
        var ads = new AdsMediaSource();
        // kinds 8 to 15; the two media sources count their steps instead
        Object[] targets = {c, ss, ads, rec(WebViewCompat.WebViewStartUpCallback.class), rec(WindowAreaPresentationSessionCallback.class),
            area, new WindowAreaControllerImpl.RearDisplaySessionConsumer(area), rec(androidx.core.util.Consumer.class)};
        var calls = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            log.clear();
            new TaskRunnable(targets[i], 8 + i).run();
            calls.add(log.isEmpty() ? ss.manifestLoadCount + ads.mainThreadSteps : log.get(0));
        }
        assertEquals(asList("onPlayerReleased", 1, 2, "onSuccess", "onSessionEnded", "onSessionEnded", "onSessionEnded", "accept"), calls);
    }
}
