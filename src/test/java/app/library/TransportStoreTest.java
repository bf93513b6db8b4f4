/*
 * Tests event storage on a Robolectric SQLite database. Before each test, fill persists five
 * events with varied priorities and metadata. The tests then read and delete through
 * DispatchingCallback kinds: one checks which rows a load returns and in what order for a given
 * priority, the other checks deleting by loaded ids and adding up dropped-event counts.
 */
package app.library;

import static events.Priority.*;
import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import events.Encoding;
import events.Priority;
import java.util.*;
import java.util.stream.Collectors;
import logging.Code;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.Config;
import persistence.Row;
import persistence.TaskExecutor;
import transport.EncodedPayload;
import transport.EventBuilder;
import transport.TransportContext;
import upload.Store;

@RunWith(RobolectricTestRunner.class)
public class TransportStoreTest {
    /**
     * Built with Config(3); both load cases below return exactly three rows out of the five stored
     * events.
     */
    TaskExecutor store = new TaskExecutor(RuntimeEnvironment.getApplication(), null, new Config(3));
    SQLiteDatabase db;
    /**
     * Context for loadEvents in the delete test; its DEFAULT priority matches events 1 and 2.
     */
    TransportContext ctx = new TransportContext("cct", null, DEFAULT);

    @Before
    public void fill() {
        // ids 1-5; metadata on 1, 3 and 4
        Priority[] p = {DEFAULT, DEFAULT, VERY_LOW, VERY_LOW, HIGHEST};
        // A tag becomes the key and the tag plus v becomes the value, so k gives k=kv; a null tag
        // adds no metadata.
        String[] tag = {"k", null, "a", "x", null};
        for (int i = 0; i < 5; i++) {
            EventBuilder b = new EventBuilder();
            b.transportName = "t";
            // Each payload is the single byte i, so the stored events differ.
            b.payload = new EncodedPayload(new Encoding("proto"), new byte[] {(byte) i});
            if (tag[i] != null) b.addMetadata(tag[i], tag[i] + "v");
            store.persist(new TransportContext("cct", null, p[i]), b.build());
        }
        db = store.getDatabase();
    }

    @Test
    public void applyLoadsOwnPriorityFirstThenTopsUpWithMetadata() {
        // For DEFAULT the load gives ids 1 and 2 at that priority, then 3. For HIGHEST it gives 5,
        // then 1 and 2. Event 4 appears in neither case.
        Object[][] cases = {
            {DEFAULT, "1 DEFAULT {k=kv}, 2 DEFAULT {}, 3 VERY_LOW {a=av}"},
            {HIGHEST, "5 HIGHEST {}, 1 DEFAULT {k=kv}, 2 DEFAULT {}"},
        };
        for (Object[] c : cases) {
            // The unchecked cast relies on kind 0's apply returning a list of rows.
            List<Row> rows = (List<Row>) new DispatchingCallback(0, store,
                    new TransportContext("cct", null, (Priority) c[0])).apply(db);
            assertEquals(c[1], rows.stream().map(r -> r.id + " " + r.context.priority + " " + r.event.metadata)
                    .collect(Collectors.joining(", ")));
        }
    }

    @Test
    public void executeDeletesEventsOrCountsDropped() {
        Store s = new Store(store, store);
        // An empty id list deletes nothing, so all five rows remain.
        new DispatchingCallback(1, s, List.of()).execute();
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "events"));
        // Deleting the two loaded DEFAULT events returns null, leaves three rows, and a reload
        // finds none.
        assertNull(new DispatchingCallback(1, s, store.loadEvents(db, ctx, 10)).execute());
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "events"));
        assertTrue(store.loadEvents(db, ctx, 10).isEmpty());

        // The same map is executed twice and each run adds 3, so the count for src-a reaches 6
        // under the ordinal of INVALID_PAYLOD.
        HashMap dropped = new HashMap(Map.of("src-a", 3));
        new DispatchingCallback(0, s, dropped).execute();
        assertNull(new DispatchingCallback(0, s, dropped).execute());
        assertEquals(6, DatabaseUtils.longForQuery(db,
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[] {"src-a", String.valueOf(Code.INVALID_PAYLOD.ordinal())}));
    }
}
