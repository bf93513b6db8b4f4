/*
 * Checks that numbered dispatch objects route each event, result or failure to the right method of
 * its target. Proxies made by rec append every call's method name and arguments to the shared
 * static log, so each check clears log, runs one dispatch and compares log with the expected
 * calls. Credential checks build controllers by reflection through ctl, which wires in the
 * recording callback and an executor that runs work on the calling thread, so every report is
 * logged before the dispatch returns. All three tests share log, so each assertion relies on the
 * clear that comes before it.
 */
package app.library;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.*;
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.credentials.*;
import androidx.credentials.exceptions.*;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.*;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.*;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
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
  /**
   * Method names are interleaved with their arguments, so a call with two arguments adds three
   * entries.
   */
  public static final List<Object> log = new ArrayList<>();

  // Records each call: method name, then arguments.
  @SuppressWarnings("unchecked")
  public static <T> T rec(Class<T> c) {
    // The handler returns null for every method, so a proxied method with a primitive return type
    // would fail on unboxing; only void or object-returning methods suit it.
    return (T) Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, a) -> {
      log.add(m.getName());
      // A call with no arguments passes a null array, which is swapped for an empty one so that
      // only the name is logged.
      log.addAll(asList(a == null ? new Object[0] : a));
      return null;
    });
  }

  /**
   * One recording callback is shared by every controller and by the dispatches that target it
   * directly, so all their reports land in the same log.
   */
  static final CredentialManagerCallback cb = rec(CredentialManagerCallback.class);
  /**
   * These are class-name fragments: ctl puts the identity package in front and Controller after,
   * so B resolves to
   * androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController.
   */
  static final String B = "auth.beginsignin.CredentialProviderBeginSignIn", P = "auth.createpassword.CredentialProviderCreatePassword",
      K = "auth.createpublickeycredential.CredentialProviderCreatePublicKeyCredential",
      G = "auth.getsigninintent.CredentialProviderGetSignInIntent", D = "credentials.createdigitalcredential.CreateDigitalCredential";

  // Controller with the recording callback, in-place executor.
  static Object ctl(Object name) throws Exception {
    // Needs a public no-argument constructor, and a wrong fragment fails with
    // ClassNotFoundException.
    var o = Class.forName("androidx.credentials.playservices.controllers.identity" + name + "Controller").newInstance();
    // getField finds only public fields, so each controller must expose callback and executor as
    // public fields.
    o.getClass().getField("callback").set(o, cb);
    // Runnable::run executes work at once on the caller's thread, which is what lets the checks
    // read log right after each call.
    o.getClass().getField("executor").set(o, (Executor) Runnable::run);
    return o;
  }

  static void assertOneError(Object msg) {
    // Size 2 means the name plus one argument: exactly one onError whose throwable carries msg,
    // and nothing else logged.
    assertEquals(asList("onError", msg, 2), asList(log.get(0), ((Throwable) log.get(1)).getMessage(), log.size()));
    log.clear();
  }

  /**
   * Kind 4 must reach onAudioInputFormatChanged with the format and evaluation; kinds 6 and 7
   * reach onDrmSessionManagerError and onDrmKeysLoaded, each prefixed by the 0 and null that the
   * dispatcher was built with.
   */
  @Test public void mediaEventsReachTheirListeners() {
    var fmt = new Format(null, null, null, null);
    var ev = new DecoderReuseEvaluation();
    var drm = rec(DrmSessionEventListener.class);
    var dd = new DrmSessionEventListener.EventDispatcher(0, null);
    var x = new Exception();
    var k = new KeyRequestInfo();
    // log is static, so entries left by an earlier test are cleared here.
    log.clear();
    new DispatchRunnable(new AudioRendererEventListener.EventDispatcher(null, rec(AudioRendererEventListener.class)), fmt, ev, 4).run();
    new DispatchRunnable(dd, drm, x, 6).run();
    new DispatchRunnable(dd, drm, k, 7).run();
    assertEquals(asList("onAudioInputFormatChanged", fmt, ev, "onDrmSessionManagerError", 0, null, x, "onDrmKeysLoaded", 0, null, k), log);
    var l = rec(AnalyticsListener.class);
    var et = new AnalyticsListener.EventTime(1);
    // kinds 11 to 21 (14: default)
    Object[] values = {new PlaybackParameters(), new TrackSelectionParameters(), new Player.Commands(), new CueGroup(),
        new AudioAttributes(), new Metadata(), new Tracks(), k, new ArrayList<>(), new DeviceInfo(), new VideoSize()};
    // Kind 11 + i delivers values[i]. Only the entries after the method name are compared, so this
    // loop checks the arguments but not which method was chosen.
    for (int i = 0; i < 11; i++) {
      log.clear();
      new DispatchingCallback(11 + i, et, values[i]).invoke(l);
      assertEquals(asList(et, values[i]), log.subList(1, log.size()));
    }
    var player = new Player() {};
    log.clear();
    // Kind 0 goes through the two-argument invoke. The listener's first call must be onEvents with
    // the player, and any later entries are ignored.
    new DispatchingCallback(0, new DefaultAnalyticsCollector(), player).invoke(l, null);
    assertEquals(asList("onEvents", player), log.subList(0, 2));
  }

  /**
   * DispatchTask kinds 16 to 28 send their value to a controller's callback, or straight to cb
   * when the fragment is null. An exception must arrive through onError and anything else through
   * onResult.
   */
  @Test public void credentialCallbacksReportOnce() throws Exception {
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
      // A Ref holding ue stands for that exception, so those kinds must unwrap it and report ue
      // itself.
      var want = r[2] == ref ? ue : r[2];
      assertEquals(asList(want instanceof Exception ? "onError" : "onResult", want), log);
    }
    var off = new CancellationSignal();
    // The signal is cancelled before any dispatch.
    off.cancel();
    var x = new Exception("x");
    log.clear();
    for (int i = 0; i < 4; i++) {
      var c = ctl(new String[] {B, P, K, G}[i]);
      // Run with the cancelled signal, the failure must log nothing; run with a fresh signal, it
      // must log one onError. assertOneError checks the pair only after both calls.
      new DispatchingCallback(7 + i, c, off).onFailure(x);
      new DispatchingCallback(7 + i, c, new CancellationSignal()).onFailure(x);
      assertOneError("x");
    }
    // Kind 99 takes an executor and the callback directly and must still report the failure
    // exactly once.
    new DispatchingCallback(99, (Executor) Runnable::run, cb).onFailure(x);
    assertOneError("x");
    // An array cell lets the lambda count its runs.
    int[] runs = {0};
    Function0<Unit> block = () -> { runs[0]++; return Unit.INSTANCE; };
    // Each kind runs block once with a null signal and skips it with the cancelled one, so runs
    // grows by one per kind: 1 after kind 7, 8 after kind 14.
    for (int kind = 7; kind <= 14; kind++) {
      assertSame(Unit.INSTANCE, new ContextFoldFunction(kind).invoke(null, block));
      new ContextFoldFunction(kind).invoke(off, block);
      assertEquals(kind - 6, runs[0]);
    }
    // ResultProvider kind, TaskRunnable kind (0: none), controller, message
    String none = "No credential was returned", no = "No credential was created";
    // ResultProvider reports the empty-result error directly. Rows with a TaskRunnable kind above
    // 0 check that the same error also comes through that path; K has no such kind.
    Object[][] reports = {{2, 4, B, none}, {3, 5, P, no}, {4, 0, K, no}, {5, 6, G, none}, {6, 7, D, no}};
    for (Object[] r : reports) {
      assertSame(Unit.INSTANCE, new ResultProvider(ctl(r[2]), (Integer) r[0]).invoke());
      assertOneError(r[3]);
      if ((Integer) r[1] > 0) {
        new TaskRunnable(ctl(r[2]), (Integer) r[1]).run();
        assertOneError(r[3]);
      }
    }
    var res = RuntimeEnvironment.getApplication().getResources();
    // Under the default qualifiers kind 4 maps the resources to false.
    assertEquals(false, new ProviderMapper(4).invoke(res));
    // After switching to night mode, kind 4 gives true. Kinds 5 and 6 take an animator or null and
    // return Unit.
    RuntimeEnvironment.setQualifiers("+night");
    Object[][] maps = {{2, res, true}, {3, res, false}, {4, res, true}, {5, new ValueAnimator(), Unit.INSTANCE}, {6, null, Unit.INSTANCE}};
    for (Object[] r : maps) {
      assertEquals(r[2], new ProviderMapper((Integer) r[0]).invoke(r[1]));
    }
  }

  /**
   * Kind 0 must forward split info to the embedding callback. DispatchTask 14 must drop the pool's
   * connection for the Uri, 15 must hand the typeface to the font callback, and 29 must run the
   * runnable through the queue.
   */
  @Test public void platformCallbacksReachTheirHosts() {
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
      public void onFontRetrieved(Typeface t) { got.add(t); }
      public void onFontRetrievalFailed(int r) {}
    }, Typeface.DEFAULT).run();
    var q = new DispatchQueue();
    // The queue is resumed before the dispatch, and the final assert expects the runnable to have
    // run by then.
    q.resume();
    new DispatchTask(29, q, (Runnable) () -> got.add("s")).run();
    // Order matters: the font result comes first, then the queued runnable.
    assertEquals(asList(Typeface.DEFAULT, "s"), got);
    var c = new DefaultAnalyticsCollector();
    c.addListener(rec(AnalyticsListener.class));
    var area = rec(WindowAreaSessionCallback.class);
    var ss = new SsMediaSource();
    var ads = new AdsMediaSource();
    // kinds 8 to 15; media sources count steps
    Object[] targets = {c, ss, ads, rec(WebViewCompat.WebViewStartUpCallback.class), rec(WindowAreaPresentationSessionCallback.class),
        area, new WindowAreaControllerImpl.RearDisplaySessionConsumer(area), rec(androidx.core.util.Consumer.class)};
    var calls = new ArrayList<>();
    // Kind 8 + i runs against targets[i].
    for (int i = 0; i < 8; i++) {
      log.clear();
      new TaskRunnable(targets[i], 8 + i).run();
      // The two media sources log no calls, so for them the recorded value is manifestLoadCount
      // plus mainThreadSteps across both sources. The counters accumulate, giving 1 after the
      // SsMediaSource run and 2 after the AdsMediaSource run.
      calls.add(log.isEmpty() ? ss.manifestLoadCount + ads.mainThreadSteps : log.get(0));
    }
    assertEquals(asList("onPlayerReleased", 1, 2, "onSuccess", "onSessionEnded", "onSessionEnded", "onSessionEnded", "accept"), calls);
  }
}
