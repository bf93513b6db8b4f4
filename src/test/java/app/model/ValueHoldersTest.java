package app.model;

import static org.junit.Assert.*;

import app.database.core.ServerInfo;
import app.message.TextException;
import common.AppException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ValueHoldersTest {
    @Test
    public void holdersCarryWhatTheyAreGiven() throws Exception {
        List<Object> list = new ArrayList<>();
        EntryMeta meta = new EntryMeta();
        GroupEntry g = new GroupEntry(new LongRange(5, 10), list, meta, "ns");
        list.add("late");
        assertEquals(5, g.source.start);
        assertEquals(10, g.source.end);
        assertSame(list, g.entries);
        assertSame(meta, g.meta);
        assertEquals("ns", g.label);
        NamedList n = new NamedList("n", list);
        assertEquals("n", n.name);
        assertSame(list, n.items);
        Payload p = new Payload();
        TimedValue t = new TimedValue(42L, p);
        assertEquals(42L, t.timestamp);
        assertSame(p, t.value);
        ServerInfo s = new ServerInfo(8080, new URL("http://localhost:8080/"), 30000L);
        assertEquals(8080, s.port);
        assertEquals("localhost", s.url.getHost());
        assertEquals(30000L, s.timeoutMillis);
        AppException e = new TextException("no user");
        assertEquals("no user", e.getMessage());
    }
}
