package events;

import java.util.Objects;

/** A value together with the index its children are ordered by. */
public final class IndexedValue {
    public static final String PRIORITY_INDEX = ".priority";

    public final Object value;
    public final String index;

    private IndexedValue(Object value, String index) {
        this.value = value;
        this.index = index;
    }

    // Ordered by priority, the default index.
    public static IndexedValue from(Object value) {
        return new IndexedValue(value, PRIORITY_INDEX);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IndexedValue && Objects.equals(value, ((IndexedValue) o).value)
                && index.equals(((IndexedValue) o).index);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, index);
    }
}
