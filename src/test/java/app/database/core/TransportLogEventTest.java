/*
 * Wires a transport runtime over a real event store and job scheduler under Robolectric. It checks
 * that logEvent stores an encoded event and schedules an upload, that an unregistered backend only
 * warns, and that encodeTo looks up encoders by class. It also checks that provider-style helpers
 * assemble the runtime, the job scheduler and the registrar factories. The scheduler's executor
 * and the cct backend factory both record what they receive in ran, so tests can inspect what was
 * dispatched.
 */
package app.database.core;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.app.job.JobInfo;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import app.dispatch.DispatchRunnable;
import appcontext.ContextHolder;
import backends.TransportFactory;
import clock.ClockComponent;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.t_2;
import com.google.firebase.messaging.x_2;
import dispatch.DefaultScheduler;
import dispatch.EventSchedulerProvider;
import encoder.EncodingException;
import encoder.TypedEncoder;
import encoding.EncoderContext;
import events.Encoding;
import events.Event;
import events.Priority;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.logging.LogRecord;
import messaging.MessagingEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.Config;
import persistence.Row;
import persistence.StoreProvider;
import persistence.TaskExecutor;
import provide.UploaderProvider;
import registry.Registry;
import scheduling.JobScheduler;
import scheduling.SchedulerConfig;
import transport.EventPayload;
import transport.EventRuntime;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
public class TransportLogEventTest {
    Context app = RuntimeEnvironment.getApplication();
    /**
     * The event store is shared by the scheduler, which receives it in two argument positions, and
     * by the tests, which query it directly.
     */
    TaskExecutor store = new TaskExecutor(app, null, new Config(10));
    JobScheduler jobs = new JobScheduler(app, store, new SchedulerConfig(30000));
    List<Object> ran = new ArrayList<>();
    /**
     * The executor records each runnable and then runs it on the calling thread, so logEvent
     * completes before returning; only the cct backend is registered, and its factory records what
     * it gets and returns it unchanged.
     */
    DefaultScheduler sched = new DefaultScheduler(r -> { ran.add(r); r.run(); },
            Map.<String, TransportFactory>of("cct", e -> { ran.add(e); return e; }), store, store, jobs);
    EventRuntime runtime = new EventRuntime(new ClockComponent(7), new ClockComponent(6), sched, null, null);
    Encoding enc = new Encoding("json");
    MessagingEvent m = new MessagingEvent("m1", "MESSAGE_DELIVERED");

    /**
     * Reads pending jobs straight from the platform JobScheduler service.
     */
    List<JobInfo> pendingJobs() {
        return app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs();
    }

    @Test
    public void logEventStoresEventAndSchedulesUpload() throws Exception {
        byte[] ex = {7};
        long before = System.currentTimeMillis();
        new DatabaseHelper(new TransportContext("cct", ex, Priority.HIGHEST), enc, null, runtime).logEvent(new Event(m));
        long after = System.currentTimeMillis();
        // The first recorded item is the dispatch runnable of kind 0 aimed at the scheduler.
        DispatchRunnable r = (DispatchRunnable) ran.get(0);
        assertEquals(0, r.getKind());
        assertSame(sched, r.getTarget());
        // The lookup uses DEFAULT priority and still returns the one event logged with HIGHEST.
        List<Row> rows = store.loadEvents(store.getDatabase(), new TransportContext("cct", ex, Priority.DEFAULT), 10);
        assertEquals(1, rows.size());
        EventPayload p = rows.get(0).event;
        // The stored transport name is fixed whatever the context's backend, and no code is set.
        assertEquals("FCM_CLIENT_EVENT_LOGGING", p.transportName);
        assertNull(p.code);
        assertEquals(enc, p.payload.encoding);
        ByteArrayOutputStream want = new ByteArrayOutputStream();
        // The expected bytes come from encoding the same message directly, so the stored payload
        // must match byte for byte.
        t_2.a.encodeTo(want, m);
        assertArrayEquals(want.toByteArray(), p.payload.bytes);
        // Event time is wall-clock time taken during the call, while uptime equals
        // elapsedRealtime, which Robolectric keeps still unless advanced.
        assertTrue(p.eventMillis >= before && p.eventMillis <= after);
        assertEquals(SystemClock.elapsedRealtime(), p.uptimeMillis);
        assertEquals(1, pendingJobs().size());
        // Exactly one upload job is scheduled, tagged with the backend name in its extras.
        assertEquals("cct", pendingJobs().get(0).getExtras().getString("backendName"));
    }

    @Test
    public void unregisteredBackendOnlyWarns() {
        List<String> logged = new ArrayList<>();
        java.util.logging.Handler h = new java.util.logging.Handler() {
            public void publish(LogRecord r) { logged.add(r.getLevel() + " " + r.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        // The handler is attached only around the call and removed in finally, so the shared
        // static logger is left as it was for other tests.
        DefaultScheduler.logger.addHandler(h);
        try {
            new DatabaseHelper(new TransportContext("other", null, Priority.DEFAULT), enc, null, runtime).logEvent(new Event(m));
        } finally {
            DefaultScheduler.logger.removeHandler(h);
        }
        assertEquals(List.of("WARNING Transport backend 'other' is not registered"), logged);
        // Only the dispatch runnable was recorded: the cct factory was never called, nothing was
        // stored and no job was scheduled.
        assertEquals(1, ran.size());
        assertEquals(0, DatabaseUtils.queryNumEntries(store.getDatabase(), "events"));
        assertTrue(pendingJobs().isEmpty());
        List<Exception> told = new ArrayList<>();
        transport.EventBuilder b = new transport.EventBuilder();
        b.transportName = "t";
        b.payload = new transport.EncodedPayload(enc, new byte[] {1});
        // Running the dispatch directly with a callback hands the unregistered backend's failure
        // over as an exception, and null for cct.
        new DispatchRunnable(sched, new TransportContext("other", null, Priority.DEFAULT), told::add, b.build()).run();
        new DispatchRunnable(sched, new TransportContext("cct", null, Priority.DEFAULT), told::add, b.build()).run();
        assertEquals(Arrays.asList("Transport backend 'other' is not registered", null), Arrays.asList(told.get(0).getMessage(), told.get(1)));
    }

    @Test
    public void encodeToUsesRegisteredEncoderOrThrows() throws Exception {
        HashMap encoders = new HashMap();
        encoders.put(String.class, (TypedEncoder) (v, c) -> c.stream.write(((String) v).getBytes(UTF_8)));
        // Encoders come from the first map, keyed by class; a value with no entry fails with an
        // EncodingException that names its class.
        DatabaseHelper h = new DatabaseHelper(encoders, new HashMap(), EncoderContext.DEFAULT, 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        h.encodeTo(out, "hi");
        assertArrayEquals(new byte[] {0x68, 0x69}, out.toByteArray());
        assertEquals("No encoder for class java.lang.Integer",
                assertThrows(EncodingException.class, () -> h.encodeTo(out, 42)).getMessage());
    }

    @Test
    public void providersBuildRuntimeSchedulerAndRegistrarFactories() {
        EventSchedulerProvider sp = new EventSchedulerProvider(Runnable::run, Map.of(), store, jobs);
        long before = System.currentTimeMillis();
        // Kind 3 assembles an EventRuntime from the given providers, holding the same scheduler
        // the scheduler provider returns.
        EventRuntime rt = (EventRuntime) new DatabaseHelper(sp, new UploaderProvider(), new x_2(), 3).get();
        assertSame(sp.get(), rt.scheduler);
        assertNotNull(rt.uploader);
        assertNotNull(rt.initializer);
        // The event clock reads wall time, and the uptime clock reads elapsedRealtime.
        assertTrue(rt.eventClock.getTime() >= before);
        assertEquals(SystemClock.elapsedRealtime(), rt.uptimeClock.getTime());

        StoreProvider stores = new StoreProvider(app, new Config(1));
        ClockComponent cfg = new ClockComponent(7);
        // Kind 0, given a context holder, a store provider and a config, builds a JobScheduler
        // from what each provider returns.
        JobScheduler js = (JobScheduler) new DatabaseHelper(new ContextHolder(app), stores, cfg, 0).get();
        assertSame(app, js.context);
        assertSame(stores.get(), js.store);
        assertSame(cfg.get(), js.config);

        Registry reg = new Registry() {
            public Object get(Class type) { return type == Context.class ? app : null; }
            public Object getQualified(components.Key key) { return null; }
        };
        // Each row maps a SharedCallback kind to the expected factory destination: 21 and 22 give
        // cct-legacy, and 0 and 5 give cct.
        Object[][] cases = {{21, "cct-legacy"}, {22, "cct-legacy"}, {0, "cct"}, {5, "cct"}};
        for (Object[] c : cases) {
            TransportRegistrar.Factory f =
                    (TransportRegistrar.Factory) new androidx.media3.common.audio.SharedCallback((Integer) c[0]).create(reg);
            assertEquals(c[1], f.destination);
            assertSame(app, f.context);
        }
    }
}
