/*
 * Opens one SQLite database of three tables and serves the scheduler both as its event store and
 * as its transactional task executor. An event is written as one events row plus one
 * event_metadata row per metadata entry, and is read back by matching the backend, priority and
 * extras columns encoded the same way as when it was written, so equal contexts find each other's
 * rows. Drop counts are kept apart, summed per log source and reason.
 */
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import events.Encoding;
import logging.Code;
import storage.EventStore;
import sync.Sink;
import transport.EncodedPayload;
import transport.EventBuilder;
import transport.EventPayload;
import transport.TransportContext;

// The SQLite event store: events and their metadata wait here until they are uploaded, next to
// the counts of dropped events. Priorities and reasons are stored by ordinal, extras as Base64.
public class TaskExecutor extends SQLiteOpenHelper implements EventStore, scheduling.TaskExecutor {
    /**
     * Run in this order by onCreate; event_metadata references events, so events must exist first,
     * and deleting an event row removes its metadata through the cascade.
     */
    static final String[] SCHEMA = {
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " extras TEXT, transport_name TEXT, code INTEGER, encoding TEXT, payload BLOB,"
                + " event_millis INTEGER NOT NULL, uptime_millis INTEGER NOT NULL)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL,"
                + " value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
        "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))"
    };

    public final Config config;

    // A null name keeps the database in memory.
    public TaskExecutor(Context context, String name, Config config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite turns foreign keys off per connection, so they are enabled on every open; without
        // this the ON DELETE CASCADE on event_metadata does nothing.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists, so there is nothing to migrate.
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    // Runs the unit of work in one transaction, committed only when it returns normally.
    @Override
    public Object execute(Sink work) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If work throws, setTransactionSuccessful is skipped and endTransaction rolls every
            // change back before the exception propagates.
            Object result = work.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long persist(TransportContext context, EventPayload event) {
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        // Stored by ordinal, so rows depend on the declaration order of Priority; reordering its
        // constants changes which rows loadEvents matches.
        values.put("priority", context.priority.ordinal());
        values.put("extras", encodeExtras(context.extras));
        values.put("transport_name", event.transportName);
        values.put("code", event.code);
        values.put("encoding", event.payload.encoding.name);
        values.put("payload", event.payload.bytes);
        values.put("event_millis", event.eventMillis);
        values.put("uptime_millis", event.uptimeMillis);
        // insertOrThrow throws on a failed insert instead of returning -1, so a returned id is a
        // real row for the metadata rows to reference.
        long id = db.insertOrThrow("events", null, values);
        // persist opens no transaction itself; the metadata rows are atomic with the event row
        // only when the caller runs it inside execute.
        for (Map.Entry<String, String> entry : event.metadata.entrySet()) {
            ContentValues tag = new ContentValues();
            tag.put("event_id", id);
            tag.put("name", entry.getKey());
            tag.put("value", entry.getValue());
            db.insertOrThrow("event_metadata", null, tag);
        }
        return id;
    }

    // The stored events of exactly this context (backend, priority, extras), oldest first, without
    // their metadata.
    public List loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        String extras = encodeExtras(context.extras);
        String priority = String.valueOf(context.priority.ordinal());
        // Null extras are stored as SQL NULL, which never equals anything under '=', so they need
        // IS NULL and one fewer argument.
        String selection = "backend_name = ? AND priority = ? AND " + (extras == null ? "extras IS NULL" : "extras = ?");
        String[] args = extras == null
                ? new String[] {context.backendName, priority}
                : new String[] {context.backendName, priority, extras};
        String[] columns = {"_id", "transport_name", "code", "encoding", "payload", "event_millis", "uptime_millis"};
        List rows = new ArrayList();
        // Sorting by _id makes limit keep the lowest ids: limit 2 over ids 5, 9 and 12 returns 5
        // and 9.
        Cursor cursor = db.query("events", columns, selection, args, null, null, "_id ASC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                EventBuilder builder = new EventBuilder();
                builder.transportName = cursor.getString(1);
                // getInt cannot report NULL, so isNull is checked first to keep a missing code as
                // null.
                builder.code = cursor.isNull(2) ? null : cursor.getInt(2);
                builder.payload = new EncodedPayload(new Encoding(cursor.getString(3)), cursor.getBlob(4));
                builder.eventMillis = cursor.getLong(5);
                builder.uptimeMillis = cursor.getLong(6);
                // Each row reuses the caller's context, since the selection already fixed backend,
                // priority and extras.
                rows.add(new Row(cursor.getLong(0), context, builder.build()));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    // Adds count to the dropped total of (logSource, reason), starting the total where there is none.
    public void recordDropped(long count, Code reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        // Update first and insert only when no row matched: count 3 on an existing total of 5
        // gives 8; with no row, a new total starts at 3.
        SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped"
                + " SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindLong(3, reason.ordinal());
        if (update.executeUpdateDelete() == 0) {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    new Object[] {logSource, reason.ordinal(), count});
        }
    }

    // "(1,2,3)" from stored rows.
    public static String toIdList(Iterable events) {
        // An empty iterable gives "()".
        StringJoiner ids = new StringJoiner(",", "(", ")");
        for (Object event : events) {
            ids.add(String.valueOf(((Row) event).id));
        }
        return ids.toString();
    }

    /**
     * Equal byte arrays always give equal Base64 strings, which the extras equality match in
     * loadEvents relies on.
     */
    private static String encodeExtras(byte[] extras) {
        return extras == null ? null : Base64.getEncoder().encodeToString(extras);
    }
}
