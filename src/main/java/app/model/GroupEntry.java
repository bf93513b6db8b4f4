/*
 * Holds a LongRange source, a list of entries, an EntryMeta and a label, each set once in the
 * constructor; the list reference is stored as passed, so later changes to that list show through
 * entries.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupEntry {
    public static final int EMPTY_INDEX;
    public final LongRange source;
    public final List entries;
    public final EntryMeta meta;
    public final String label;

    static {
        EMPTY_INDEX = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public GroupEntry(LongRange range, List records, EntryMeta meta, String label) {
        this.source = range;
        this.entries = records;
        this.meta = meta;
        this.label = label;
    }
}
