package app.dispatch;

import static java.util.List.of;
import static org.junit.Assert.*;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.*;
import com.google.firebase.messaging.h;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ComponentDispatchRunnableTest {
  List<Object> log = new ArrayList<>();

  @Test public void derivedFutures() throws Exception {
    SettableFuture<Object> out = SettableFuture.create(), done = SettableFuture.create();
    new DispatchRunnable(Futures.immediateFuture(2), out, (AsyncFunction<Integer, Object>) v -> Futures.immediateFuture(v * 10), 2).run();
    new DispatchRunnable(done, (Runnable) () -> log.add("ran"), "done", 3).run();
    assertEquals(of(20, "done", "ran"), of(out.get(), done.get(), log.get(0)));
  }

  @Test public void intentHandledThenWaiterReleased() {
    h svc = new h() {
      public void handleIntent(Intent i) {
        log.add(i);
        if (i.getAction() == null) throw new IllegalStateException();
      }
    };
    Intent i = new Intent("a"), bad = new Intent();
    TaskCompletionSource<Object> t = new TaskCompletionSource<>(), t2 = new TaskCompletionSource<>();
    new DispatchRunnable(svc, i, t, 8).run();
    assertThrows(IllegalStateException.class, () -> new DispatchRunnable(svc, bad, t2, 8).run());
    assertEquals(of(i, bad), log);
    assertTrue(t.getTask().isSuccessful() && t2.getTask().isSuccessful());
  }
}
