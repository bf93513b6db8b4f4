package app.library;

import static org.junit.Assert.*;

import android.app.slice.*;
import android.content.res.*;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.*;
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
    public static final List<List<Object>> log = new ArrayList<>();

    // A recording stand-in: each call is logged as [method, args...].
    @SuppressWarnings("unchecked")
    public static <T> T rec(Class<T> c) {
        return (T) Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, a) -> {
            List<Object> call = new ArrayList<>(Collections.singletonList(m.getName()));
            call.addAll(Arrays.asList(a == null ? new Object[0] : a));
            log.add(call);
            return null;
        });
    }

    public static List<List<Object>> one(Object... call) {
        return Collections.singletonList(Arrays.asList(call));
    }

    static final CredentialManagerCallback cb = rec(CredentialManagerCallback.class);
    static final String B = "identityauth.beginsignin.CredentialProviderBeginSignIn", P = "identityauth.createpassword.CredentialProviderCreatePassword",
        K = "identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredential",
        G = "identityauth.getsigninintent.CredentialProviderGetSignInIntent", D = "identitycredentials.createdigitalcredential.CreateDigitalCredential";

    // A controller of the named class whose callback records and whose executor runs in place.
    static Object ctl(Object name) throws Exception {
        Object o = Class.forName("androidx.credentials.playservices.controllers." + name + "Controller").newInstance();
        o.getClass().getField("callback").set(o, cb);
        o.getClass().getField("executor").set(o, (Executor) Runnable::run);
        return o;
    }

    static void assertOneError(Object msg) {
        assertEquals(1, log.size());
        assertEquals("onError", log.get(0).get(0));
        assertEquals(msg, ((Throwable) log.remove(0).get(1)).getMessage());
    }

    @Test
    public void mediaEventsReachTheirListeners() {
        Format fmt = new Format("a", null, null, null);
        DecoderReuseEvaluation ev = new DecoderReuseEvaluation();
        DrmSessionEventListener drm = rec(DrmSessionEventListener.class);
        DrmSessionEventListener.EventDispatcher dd = new DrmSessionEventListener.EventDispatcher(0, null);
        Exception x = new Exception("drm");
        KeyRequestInfo k = new KeyRequestInfo();
        log.clear();
        new DispatchRunnable(new AudioRendererEventListener.EventDispatcher(null, rec(AudioRendererEventListener.class)), fmt, ev, 4).run();
        new DispatchRunnable(dd, drm, x, 6).run();
        new DispatchRunnable(dd, drm, k, 7).run();
        assertEquals(Arrays.asList(Arrays.asList("onAudioInputFormatChanged", fmt, ev),
            Arrays.asList("onDrmSessionManagerError", 0, null, x), Arrays.asList("onDrmKeysLoaded", 0, null, k)), log);
        AudioTrack t = new AudioTrack(3, 44100, 4, 2, 4096, 1);
        ListenerSet ls = new ListenerSet();
        ls.add(rec(AudioOutput.Listener.class));
        log.clear();
        new DispatchRunnable(t, new Handler(Looper.getMainLooper()), ls, 5).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioTrack.STATE_UNINITIALIZED, t.getState());
        assertEquals(one("onReleased"), log);
        AnalyticsListener l = rec(AnalyticsListener.class);
        AnalyticsListener.EventTime et = new AnalyticsListener.EventTime(1);
        Object[][] rows = {{11, new PlaybackParameters()}, {12, new TrackSelectionParameters()}, {13, new Player.Commands()},
            {15, new AudioAttributes()}, {16, new Metadata()}, {17, new Tracks()}, {18, k}, {19, new ArrayList<>()},
            {20, new DeviceInfo()}, {21, new VideoSize()}, {14, new CueGroup()}, {99, new CueGroup()}};
        for (Object[] r : rows) {
            log.clear();
            new DispatchingCallback((Integer) r[0], et, r[1]).invoke(l);
            assertEquals(Arrays.asList(Arrays.asList(et, r[1])), Arrays.asList(log.get(0).subList(1, 3)));
        }
        Player player = new Player() {};
        FlagSet flags = new FlagSet.Builder().add(3).build();
        log.clear();
        new DispatchingCallback(0, new DefaultAnalyticsCollector(), player).invoke(l, flags);
        assertEquals(Arrays.asList("onEvents", player), log.get(0).subList(0, 2));
        assertSame(flags, ((AnalyticsListener.Events) log.get(0).get(2)).flags);
    }

    @Test
    public void credentialCallbacksReportOnce() throws Exception {
        GetCredentialResponse gr = new GetCredentialResponse("c");
        CreateCredentialResponse cr = new CreateCredentialResponse("t", null);
        GetCredentialUnknownException ue = new GetCredentialUnknownException("u");
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        ref.element = new GetCredentialUnknownException("y");
        Object[][] tasks = {{16, B, ue}, {17, B, gr}, {18, B, ref}, {19, P, cr}, {20, K, cr}, {21, G, ue}, {22, G, ref}, {23, G, gr},
            {24, G, new GetCredentialUnsupportedException("n")}, {25, D, cr}, {26, "identitycredentials.createpasswordcredential.CreatePasswordCredential", cr},
            {27, null, new CreateCredentialException("t", "m")}, {28, "identitycredentials.createpublickeycredential.CreatePublicKeyCredential", cr}};
        for (Object[] r : tasks) {
            log.clear();
            new DispatchTask((Integer) r[0], r[1] == null ? cb : ctl(r[1]), r[2]).run();
            Object want = r[2] == ref ? ref.element : r[2];
            assertEquals(one(want instanceof Exception ? "onError" : "onResult", want), log);
        }
        CancellationSignal off = new CancellationSignal();
        off.cancel();
        String[] failing = {B, P, K, G};
        log.clear();
        for (int i = 0; i < 4; i++) {
            new DispatchingCallback(7 + i, ctl(failing[i]), off).onFailure(new Exception("x"));
            assertTrue(log.isEmpty());
            new DispatchingCallback(7 + i, ctl(failing[i]), new CancellationSignal()).onFailure(new Exception("x"));
            assertOneError("x");
        }
        new DispatchingCallback(99, (Executor) Runnable::run, cb).onFailure(new Exception("x"));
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
        Object launched = new ResultProvider(new androidx.activity.result.ActivityResultCallerLauncher("k", "in"), 1).invoke();
        assertSame("in", ((androidx.activity.result.ActivityResultCallerLauncher.UnitContract) launched).callerInput);
        Resources day = RuntimeEnvironment.getApplication().getResources();
        Configuration conf = new Configuration(day.getConfiguration());
        conf.uiMode = Configuration.UI_MODE_NIGHT_YES;
        Resources night = RuntimeEnvironment.getApplication().createConfigurationContext(conf).getResources();
        Slice s = new Slice.Builder(Uri.parse("s://x"), new SliceSpec("t", 1)).build();
        Object[][] maps = {{2, day, true}, {3, night, false}, {4, night, true}, {4, day, false},
            {5, new android.animation.ValueAnimator(), Unit.INSTANCE}, {6, new android.animation.ValueAnimator(), Unit.INSTANCE},
            {7, new CreateEntry(s), s}, {9, new Action(s), s}, {11, new AuthenticationAction(s), s}, {13, new CredentialEntry("o", "t", s), s},
            {8, new CreateEntry(s), "CreateEntry"}, {10, new Action(s), "Action"}, {12, new AuthenticationAction(s), "Action"},
            {14, new CredentialEntry("o", "t", s), "CredentialEntry"}, {15, new BeginGetCredentialOption("o", "t", new Bundle()), "BeginGetCredentialOption"}};
        for (Object[] r : maps) {
            Object out = new ProviderMapper((Integer) r[0]).invoke(r[1]);
            assertEquals(r[2], r[2] instanceof String ? out.getClass().getName().substring(28) : out);
        }
    }

    @Test
    public void platformCallbacksReachTheirHosts() {
        List<Object> split = Collections.singletonList("x");
        log.clear();
        new DispatchingCallback(0, rec(EmbeddingInterfaceCompat.EmbeddingCallbackInterface.class), new EmbeddingCompat()).accept(split);
        assertEquals(one("onSplitInfoChanged", split), log);
        TrustedWebActivityServiceConnectionPool pool = new TrustedWebActivityServiceConnectionPool();
        pool.connections.put(Uri.parse("https://a.example"), "c");
        new DispatchTask(14, pool, Uri.parse("https://a.example")).run();
        assertTrue(pool.connections.isEmpty());
        List<Object> got = new ArrayList<>();
        new DispatchTask(15, new FontCallback() {
            public void onFontRetrieved(Typeface t) {
                got.add(t);
            }

            public void onFontRetrievalFailed(int reason) {}
        }, Typeface.DEFAULT).run();
        DispatchQueue q = new DispatchQueue();
        new DispatchTask(-1, q, (Runnable) () -> got.add("r")).run();
        assertEquals(Arrays.asList(Typeface.DEFAULT), got);
        q.resume();
        new DispatchTask(29, q, (Runnable) () -> got.add("s")).run();
        assertEquals(Arrays.asList(Typeface.DEFAULT, "r", "s"), got);
        DefaultAnalyticsCollector c = new DefaultAnalyticsCollector();
        c.addListener(rec(AnalyticsListener.class));
        WindowAreaSessionCallback area = rec(WindowAreaSessionCallback.class);
        Object[][] rows = {{8, c, "onPlayerReleased"}, {11, rec(WebViewCompat.WebViewStartUpCallback.class), "onSuccess"},
            {12, rec(WindowAreaPresentationSessionCallback.class), "onSessionEnded"}, {13, area, "onSessionEnded"},
            {14, new WindowAreaControllerImpl.RearDisplaySessionConsumer(area), "onSessionEnded"},
            {15, rec(androidx.core.util.Consumer.class), "accept"}};
        for (Object[] r : rows) {
            log.clear();
            new TaskRunnable(r[1], (Integer) r[0]).run();
            assertEquals(1, log.size());
            assertEquals(r[2], log.get(0).get(0));
        }
        SsMediaSource ss = new SsMediaSource();
        AdsMediaSource ads = new AdsMediaSource();
        new TaskRunnable(ss, 9).run();
        new TaskRunnable(ads, 10).run();
        assertEquals(Arrays.asList(1, 1), Arrays.asList(ss.manifestLoadCount, ads.mainThreadSteps));
    }
}
