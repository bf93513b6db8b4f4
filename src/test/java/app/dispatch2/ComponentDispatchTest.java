/*
 * Drives more DispatchTask, TaskRunnable and DispatchRunnable kinds: callbacks and deferred
 * values, Guava future callbacks, a SequentialExecutor worker, a Kotlin LimitedDispatcher, thread
 * priority, a messenger IPC client, a service monitor and Play services connection results. Each
 * job runs on the test thread. Executors are replaced by lists that capture submitted runnables,
 * so the test decides when, and whether, they run. The log list records delivered values in order.
 */
package app.dispatch2;

import static java.util.List.of;
import static org.junit.Assert.*;

import accounts.*;
import android.os.*;
import android.os.Process;
import app.components.*;
import app.dispatch.DispatchRunnable;
import app.events.Event;
import app.providers.*;
import com.google.android.gms.common.api.internal.*;
import com.google.common.util.concurrent.*;
import ipc.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.coroutines.*;
import monitoring.ServiceMonitor;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import results.ConnectionOutcome;
import sequential.SequentialExecutor;
import services.MonitoredService;
import signin.SignInResponse;

@RunWith(RobolectricTestRunner.class)
public class ComponentDispatchTest {
  List<Object> log = new ArrayList<>();

  @Test public void deferredValues() {
    var sr = new app.service.ServiceResult();
    var ce = new ClientEvent();
    new DispatchTask(0, (ServiceCallback) log::add, sr).run();
    new DispatchTask(10, (ClientListener) log::add, ce).run();
    var d = new ValueDeferred();
    d.handler = log::add;
    Event p = () -> "v", q = () -> "w";
    // Kind 4 accepts one value only. The first call passes p to the handler, stores p as delegate
    // and clears the handler; a second call throws.
    new DispatchTask(4, d, p).run();
    assertEquals("provide() can be called only once.", assertThrows(IllegalStateException.class, () -> new DispatchTask(4, d, q).run()).getMessage());
    assertEquals(of(sr, ce, p, p), of(log.get(0), log.get(1), log.get(2), d.delegate));
    assertNull(d.handler);
    var l = new ValueListeners();
    // While values is null, kind 5 adds the provider itself to providers. Once values exists, the
    // provider's value w goes into values instead, and providers stays at {p}.
    new DispatchTask(5, l, p).run();
    l.values = new HashSet<>();
    new DispatchTask(5, l, q).run();
    assertEquals(of(Set.of(p), Set.of("w")), of(l.providers, l.values));
  }

  @Test public void futures() throws Exception {
    var h = new app.library.FutureHolder();
    SettableFuture<Object> ok = SettableFuture.create(), bad = SettableFuture.create(), out = SettableFuture.create(), done = SettableFuture.create();
    var boom = new Exception();
    h.future = ok;
    // Kind 9 runs the callable and sets its result, or its exception, on the holder's current
    // future. That is why the future is swapped before each run.
    new DispatchTask(9, (Callable<Object>) () -> 42, h).run();
    h.future = bad;
    new DispatchTask(9, (Callable<Object>) () -> { throw boom; }, h).run();
    FutureCallback<Object> cb = new FutureCallback<>() {
      public void onSuccess(Object v) { log.add(v); }
      public void onFailure(Throwable t) { log.add(t); }
      public String toString() { return "cb"; }
    };
    // Kind 0 passes a finished future's value or failure to the callback. The forwarding wrapper
    // case shows that onFailure receives boom itself.
    new TaskRunnable(0, ok, cb).run();
    new TaskRunnable(0, new ForwardingListenableFuture.SimpleForwardingListenableFuture<Object>(bad) {}, cb).run();
    // Applies the async function to 2 and forwards its future, so out becomes 20.
    new DispatchRunnable(Futures.immediateFuture(2), out, (AsyncFunction<Integer, Object>) v -> Futures.immediateFuture(v * 10), 2).run();
    // Completes done with the value "done" and runs the runnable, which logs "ran".
    new DispatchRunnable(done, (Runnable) () -> log.add("ran"), "done", 3).run();
    assertEquals(of(42, boom, "TaskRunnable{cb}", 20, "done", "ran"),
        of(log.get(0), log.get(1), new TaskRunnable(0, ok, cb).toString(), out.get(), done.get(), log.get(2)));
  }

  @Test public void serialWorker() {
    List<Runnable> sub = new ArrayList<>();
    var ex = new SequentialExecutor(sub::add);
    var rec = new java.util.logging.Handler() {
      public void publish(java.util.logging.LogRecord r) { log.add(r.getThrown()); }
      public void flush() {}
      public void close() {}
    };
    SequentialExecutor.logger.addHandler(rec);
    var x = new RuntimeException();
    // Three tasks submitted while idle hand the underlying executor only one worker, so sub holds
    // a single entry.
    ex.execute(() -> log.add(sub.get(0).toString().startsWith("SequentialExecutorWorker{running=")));
    ex.execute(() -> { throw x; });
    ex.execute(() -> log.add("r3"));
    var w = (TaskRunnable) sub.get(0);
    assertEquals(of(1, "SequentialExecutorWorker{state=QUEUED}"), of(sub.size(), w.toString()));
    // One worker run drains every queued task in order. The thrown exception goes to the logger
    // rather than out of run, so r3 still runs. The first task sees the worker described as
    // running.
    w.run();
    SequentialExecutor.logger.removeHandler(rec);
    // After draining, state is back to 1 and runCount is 1.
    assertEquals(of(true, x, "r3", 1, 1L, "SequentialExecutorWorker{state=IDLE}"), of(log.get(0), log.get(1), log.get(2), ex.state, ex.runCount, w.toString()));
    ex.queue.add(() -> { throw new Error(); });
    ex.queue.add(() -> {});
    // With state forced to 3, the Error from the first queued task escapes run. State returns to
    // 1, and the task behind it stays queued.
    ex.state = 3;
    assertThrows(Error.class, w::run);
    assertEquals(of(1, 1), of(ex.state, ex.queue.size()));
  }

  @Test public void limitedWorker() {
    List<Runnable> sent = new ArrayList<>();
    boolean[] need = {true};
    var ld = new limiting.LimitedDispatcher(new kotlinx.coroutines.CoroutineDispatcher() {
      public void dispatch(CoroutineContext c, Runnable r) { sent.add(r); }
      public boolean isDispatchNeeded(CoroutineContext c) { return need[0]; }
    }, 1);
    var x = new RuntimeException();
    Thread.currentThread().setUncaughtExceptionHandler((t, e) -> log.add(e));
    // With parallelism 1, twenty dispatches send one worker to the underlying dispatcher.
    ld.dispatch(EmptyCoroutineContext.INSTANCE, () -> { throw x; });
    for (int i = 2; i <= 20; i++) {
      int n = i;
      ld.dispatch(EmptyCoroutineContext.INSTANCE, () -> log.add(n));
    }
    // The worker runs 16 tasks (x, then 2 to 16) and re-dispatches itself as sent.get(1) because
    // dispatch is still needed. The exception x reaches the thread's uncaught handler.
    sent.get(0).run();
    assertEquals(of(2, x, 16, sent.get(0)), of(sent.size(), log.get(0), log.get(15), sent.get(1)));
    // When dispatch is no longer needed, the worker runs the remaining tasks 17 to 20 itself, so
    // log ends with 20 entries.
    need[0] = false;
    sent.get(1).run();
    Thread.currentThread().setUncaughtExceptionHandler(null);
    assertEquals(of(20, 20), of(log.size(), log.get(19)));
  }

  @Test public void threadPriority() {
    int[] seen = {0};
    // Kind 8 runs the runnable with the configured priority 10 already set on the current thread.
    new DispatchTask(8, new app.threads.ThreadConfig(10, null), (Runnable) () -> seen[0] = Process.getThreadPriority(Process.myTid())).run();
    assertEquals(10, seen[0]);
  }

  @Test public void messengerClient() {
    List<Runnable> sub = new ArrayList<>();
    var c = new MessengerIpcClient(new IpcOwner(null, new ScheduledThreadPoolExecutor(1) {
      public void execute(Runnable r) { sub.add(r); }
    }));
    MessengerRequest queued = new MessengerRequest(1, null), r = new MessengerRequest(7, null), late = new MessengerRequest(8, null);
    c.queue.add(queued);
    // Kind 4 with a null binder fails the queued request with the message shown and submits
    // nothing.
    new TaskRunnable(4, c, null).run();
    assertEquals(of("Null service connection", 0), of(queued.source.getTask().getException().getMessage(), sub.size()));
    var b = new Messenger(new Handler(Looper.getMainLooper())).getBinder();
    // A real binder is stored in the client's messenger, moves state to 2 and submits one
    // ClientTask of kind 0.
    new TaskRunnable(4, c, b).run();
    var t = (ClientTask) sub.get(0);
    assertEquals(of(b, 2, c, 0, 1), of(((Messenger) c.messenger.first).getBinder(), c.state, t.client, t.kind, sub.size()));
    c.pendingRequests.put(7, r);
    // Kind 5 fails the pending request with a timeout and removes it, and with nothing pending the
    // state drops to 0. The request absent from pendingRequests stays incomplete.
    new TaskRunnable(5, c, r).run();
    new TaskRunnable(5, c, late).run();
    assertEquals(of("Timed out waiting for response", 0, 0, false),
        of(r.source.getTask().getException().getMessage(), c.pendingRequests.size(), c.state, late.source.getTask().isComplete()));
  }

  @Test public void serviceMonitor() {
    var m = new ServiceMonitor(10_000_000_000L);
    var t = new TaskRunnable(m);
    // With no active service, the check runs without error.
    t.run();
    // With the 10-second limit, a service idle for 20 s is marked unresponsive and one idle for 5
    // s is not. The payload list is empty in both cases.
    for (long ago : new long[] {20_000_000_000L, 5_000_000_000L}) {
      m.activeService = new MonitoredService();
      m.activeService.lastActiveNanos = System.nanoTime() - ago;
      t.run();
      assertEquals(of(ago > 15_000_000_000L, true), of(m.activeService.unresponsive, ((List<?>) t.payload).isEmpty()));
    }
  }

  @Test public void playServicesResults() {
    e mgr = new e();
    r conn = new r();
    mgr.o.put(new a_2("k"), conn);
    var client = new com.google.android.gms.common.internal.a_2();
    var signIn = new com.google.android.gms.common.internal.a_2();
    t_2 l = new t_2(mgr, new a_2("k"), client);
    var ok = new ConnectionOutcome(null, null, 0);
    // An outcome with error code 0 leaves the client connected with an empty scope set. The
    // outcome with code 8 that follows is recorded as a failure.
    new TaskRunnable(l, ok).run();
    assertEquals(of(true, true, Set.of()), of(l.a, client.connected, client.scopes));
    new TaskRunnable(l, new ConnectionOutcome(null, null, 8)).run();
    var acc = new AccountAccessorStub() {};
    z_2 co = new z_2(l, signIn, Set.of("s"));
    signIn.connected = true;
    // A successful sign-in carrying an account passes the accessor and scopes on, and disconnects
    // signIn.
    new TaskRunnable(co, new SignInResponse(ok, new ResolveAccountResult(ok, acc))).run();
    assertEquals(of(acc, Set.of("s"), acc, false), of(l.d, l.e, client.accessor, signIn.connected));
    new TaskRunnable(co, new SignInResponse(ok, new ResolveAccountResult(ok, null))).run();
    new TaskRunnable(co, new SignInResponse(new ConnectionOutcome(null, null, 13), null)).run();
    // Failures in order: 8 from the failed connection, 4 when the account result has no accessor,
    // and 13 from the failed sign-in response.
    assertEquals(of(8, 4, 13), conn.failures.stream().map(o -> o.errorCode).toList());
  }
}
