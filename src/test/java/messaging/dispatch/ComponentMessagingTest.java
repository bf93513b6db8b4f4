/*
 * Checks TaskRunnable kinds used by messaging and app-check code: a deferred step through a
 * scheduler, an app-check token refresh that is cached and persisted, auto-init sync requests,
 * running under a global lock, saving a queue to preferences, an intent timeout, and draining a
 * work queue until a stop signal is set. Executors are replaced by Runnable::run or a plain list
 * so each effect can be asserted right after the call.
 */
package messaging.dispatch;

import static java.util.List.of;
import static org.junit.Assert.*;

import android.content.*;
import app.appcheck.*;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ComponentMessagingTest {
  /**
   * Each test instance gets its own log, so every test starts empty.
   */
  List<Object> log = new ArrayList<>();
  SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("q", 0);

  @Test public void deferredStepAndTokenRefresh() {
    DeferredStep owner = new DeferredStep();
    List<Runnable> q = new ArrayList<>();
    // The scheduler only appends to q, so the step runs only when the test runs q.get(0).
    owner.scheduler = new threads.TaskScheduler(q::add);
    owner.step = () -> log.add("step");
    new TaskRunnable(owner, 0).run();
    q.get(0).run();
    var src = new AppCheckTokenProvider(new TokenStorage(() -> prefs));
    src.continuationExecutor = Runnable::run;
    TaskCompletionSource<AppCheckToken> s = new TaskCompletionSource<>();
    s.setResult(new AppCheckToken("tok", 1, 2));
    src.fetcher = s::getTask;
    // With an already completed task and direct executors, the refresh finishes inside run,
    // caching tok and storing the token type.
    new TaskRunnable(new TokenRefresh(src, Runnable::run), 1).run();
    assertEquals(of("step", "tok"), of(log.get(0), src.cachedToken.token));
    assertEquals("DEFAULT_APP_CHECK_TOKEN", prefs.getString("com.google.firebase.appcheck.TOKEN_TYPE", null));
  }

  @Test public void autoInitLockAndQueueSave() {
    for (boolean on : new boolean[] {true, false}) {
      var fm = new FirebaseMessaging();
      // Auto-init on must request one sync, and off must request none.
      new TaskRunnable(Map.entry(new p(new AutoInit(on, fm)), "ex"), new messaging.DataCollectionEvent()).run();
      assertEquals(on ? 1 : 0, fm.syncRequests);
    }
    // Kind 16 must run the runnable while holding GlobalLock.LOCK, so true is logged.
    new TaskRunnable((Runnable) () -> log.add(Thread.holdsLock(threads.GlobalLock.LOCK)), 16).run();
    // Kind 17 writes each queued item followed by the separator, giving "a,b,".
    new TaskRunnable(new messaging.PreferencesQueue(prefs, "topics", ",", new ArrayDeque<>(of("a", "b"))), 17).run();
    assertEquals(of(true, "a,b,"), of(log.get(0), prefs.getString("topics", null)));
  }

  @Test public void intentTimeoutAndDrain() {
    var it = new I_2(new Intent("com.example.MSG"));
    new TaskRunnable(it, 18).run();
    // Kind 18 runs twice and the second run must not throw; the task's result is null.
    new TaskRunnable(it, 18).run();
    assertNull(it.b.getTask().getResult());
    assertEquals("Service took too long to process intent: com.example.MSG finishing.", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    var queue = new threads.WorkQueue();
    queue.pending.add(new threads.QueuedWork(() -> log.add("1")));
    // log.add returns true, so this item sets stopSignal non-null and the drain stops after it,
    // leaving item 3 pending.
    queue.pending.add(new threads.QueuedWork(() -> queue.stopSignal = log.add("2")));
    queue.pending.add(new threads.QueuedWork(() -> log.add("3")));
    new TaskRunnable(queue, 19).run();
    assertEquals(of(of("1", "2"), 1), of(log, queue.pending.size()));
    // Clearing the signal lets the next drain run item 3 and empty the queue.
    queue.stopSignal = null;
    new TaskRunnable(queue, 19).run();
    assertEquals(of(of("1", "2", "3"), 0), of(log, queue.pending.size()));
  }
}
