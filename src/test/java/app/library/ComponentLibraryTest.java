/*
 * Tests library version components, DispatchingCallback factories, listener and request
 * bookkeeping jobs, and data collection settings. The registry r resolves both classes and
 * qualified Keys from the one reg map, so each test fills reg before a factory's create reads it.
 * Versions taken from the device come from Robolectric's context, package manager and SDK level,
 * which the tests alter.
 */
package app.library;

import static java.util.List.of;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Bundle;
import app.dispatch.DispatchRunnable;
import app.events.EventListener;
import app.settings.DataCollectionSettings;
import common.DataCollectionChange;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.*;
import components.*;
import config.Request;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.function.IntFunction;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTrace;
import platform.Callback;
import provider.Provider;
import registry.Registry;

@RunWith(RobolectricTestRunner.class)
public class ComponentLibraryTest {
  Context ctx = RuntimeEnvironment.getApplication();
  Map<Object, Object> reg = new HashMap<>();
  Registry r = new Registry() {
    public Object get(Class c) { return reg.get(c); }
    public Object getQualified(Key k) { return reg.get(k); }
  };

  @Test public void versionValuesAndDescription() {
    var a = new LibraryVersion("a", "1");
    assertEquals(of(a, -754380073, "LibraryVersion{libraryName=a, version=1}"), of(new LibraryVersion("a", "1"), a.hashCode(), a.toString()));
    assertEquals("Null version", assertThrows(NullPointerException.class, () -> new LibraryVersion("a", null)).getMessage());
    var store = new FutureHolder();
    var s = new LibraryVersionSet(new LinkedHashSet<>(of(a, new LibraryVersion("b", "2"))), store);
    // describe reads the store on each call, so a version added afterwards appears in the second
    // description.
    var before = s.describe();
    store.versions.add(new LibraryVersion("k", "3"));
    assertEquals(of("a/1 b/2", "a/1 b/2 k/3"), of(before, s.describe()));
  }

  @Test public void versionFromDevice() {
    reg.put(Context.class, ctx);
    ctx.getApplicationInfo().targetSdkVersion = 34;
    ctx.getApplicationInfo().minSdkVersion = 24;
    // The Callback argument picks the device value used as the version: 4 gives target SDK, 5 min
    // SDK, 6 device type and 7 installer. 6 and 7 stay empty until the package manager supplies
    // them.
    IntFunction<String> v = t -> ((LibraryVersion) new DispatchingCallback("n", 0, new Callback(t)).create(r)).version;
    assertEquals(of("34", "24", "", ""), of(v.apply(4), v.apply(5), v.apply(6), v.apply(7)));
    ctx.getPackageManager().setInstallerPackageName(ctx.getPackageName(), "com.android vending/beta");
    shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
    // The installer com.android vending/beta becomes com.android_vending_beta: the space and the
    // slash are replaced while the dot is kept.
    assertEquals(of("com.android_vending_beta", "watch"), of(v.apply(7), v.apply(6)));
    org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 23);
    // At SDK 23, kind 5 yields an empty version even though minSdkVersion is set.
    assertEquals("", v.apply(5));
    org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
  }

  @Test public void componentFactories() {
    List<String> seen = new ArrayList<>();
    // Kind 3 runs the wrapped factory inside a trace section named trace-x and closes it
    // afterwards, so no section remains open.
    new DispatchingCallback("trace-x", 3, new Wrapper(g -> seen.addAll(ShadowTrace.getCurrentSections()))).create(r);
    assertEquals(of(of("trace-x"), true), of(seen, ShadowTrace.getCurrentSections().isEmpty()));
    Key bg = new Key(Runnable.class, Executor.class), blk = new Key(Object.class, Executor.class);
    Executor e1 = x -> {}, e2 = x -> {};
    var req = Request.initializeApp(ctx, "comp7");
    reg.putAll(Map.of(Request.class, req, bg, e1, blk, e2));
    // Kind 2 builds a Provider from the registered Request plus the two executors looked up by
    // their qualified keys.
    var p = (Provider) new DispatchingCallback(2, bg, blk).create(r);
    assertEquals(of(req, e1, e2), of(p.request, p.backgroundExecutor, p.blockingExecutor));
  }

  @Test public void listenersAndRequestBookkeeping() {
    List<Object> log = new ArrayList<>();
    // onEvent forwards the event to both listeners, in order.
    new DispatchingCallback(0, (EventListener) e -> log.add("h1" + e.get()), (EventListener) e -> log.add("h2" + e.get())).onEvent(() -> "p");
    j_2 cache = new j_2();
    var t = new TaskCompletionSource<Object>().getTask();
    cache.b.putAll(Map.of("s1", t, "s2", "t2"));
    // then removes key s1 from the cache map and returns the given task unchanged.
    assertSame(t, new DispatchingCallback(0, "s1", cache).then(t));
    h svc = new h() {
      public void handleIntent(Intent i) {
        log.add(i);
        if (i.getAction() == null) throw new IllegalStateException();
      }
    };
    Intent i = new Intent("a"), bad = new Intent();
    new DispatchingCallback(0, svc, i).onComplete(t);
    TaskCompletionSource<Object> w = new TaskCompletionSource<>(), w2 = new TaskCompletionSource<>();
    new DispatchRunnable(svc, i, w, 8).run();
    // Kind 8 rethrows the handler's exception, yet the assertion below shows both completion
    // sources still succeed.
    assertThrows(IllegalStateException.class, () -> new DispatchRunnable(svc, bad, w2, 8).run());
    assertEquals(of(of("h1p", "h2p", i, bad), Set.of("s2"), of(i), true), of(log, new HashSet<>(cache.b.keySet()), svc.finished,
        w.getTask().isSuccessful() && w2.getTask().isSuccessful()));
  }

  @Test public void dataCollectionFlag() {
    var key = "firebase_data_collection_default_enabled";
    List<events.Event> pub = new ArrayList<>();
    var s = new DataCollectionSettings(ctx, "app1", pub::add);
    // Data collection is enabled when neither manifest metadata nor a stored preference says
    // otherwise.
    assertTrue(s.dataCollectionEnabled);
    s.setDataCollectionEnabled(true);
    // Setting the current value publishes nothing. Changing it to false publishes one change whose
    // value is 0.
    s.setDataCollectionEnabled(false);
    assertEquals(of(false, 1, 0), of(s.dataCollectionEnabled, pub.size(), ((DataCollectionChange) pub.get(0).payload).value));
    var meta = new Bundle();
    meta.putBoolean(key, false);
    // Manifest metadata of false makes a new instance start disabled. A stored preference
    // overrides it, and setDataCollectionEnabled writes that preference.
    shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = meta;
    assertFalse(new DataCollectionSettings(ctx, "app1", pub::add).dataCollectionEnabled);
    s.prefs.edit().putBoolean(key, true).commit();
    assertTrue(new DataCollectionSettings(ctx, "app1", pub::add).dataCollectionEnabled);
    s.setDataCollectionEnabled(false);
    assertFalse(new DataCollectionSettings(ctx, "app1", pub::add).dataCollectionEnabled);
  }
}
