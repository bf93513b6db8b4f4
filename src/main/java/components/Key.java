package components;

import java.util.Objects;

/**
 * Names a component by its type and the qualifier annotation it is registered under.
 */
public final class Key {
    public final Class qualifier;
    public final Class type;

    public Key(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // A null qualifier equals only another null qualifier. type must be non-null, or equals
        // and hashCode throw.
        return o instanceof Key other && Objects.equals(qualifier, other.qualifier) && type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(qualifier) * 31 + type.hashCode();
    }
}
