package events;

import java.util.Objects;

/** A value whose children are ordered by priority, the default index. */
public final class IndexedValue {
    public final Object value;

    private IndexedValue(Object value) {
        this.value = value;
    }

    /**
     * Always creates a new wrapper. Instances are compared by value, never by identity.
     */
    public static IndexedValue from(Object value) {
        return new IndexedValue(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IndexedValue && Objects.equals(value, ((IndexedValue) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
