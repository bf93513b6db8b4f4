package events;

import java.util.Objects;

// Names the format of an event's payload bytes; equal by name.
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Two null names are equal. hashCode uses the name alone, which keeps it consistent with
        // equals.
        return o instanceof Encoding && Objects.equals(name, ((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
