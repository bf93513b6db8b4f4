/*
 * An immutable sequence of ChildKey segments. popFront returns a subList view over the same list,
 * while child builds an unmodifiable copy. equals and hashCode follow the segments, which lets
 * paths serve as map keys, as in CompoundWrite.
 */
package repo;

import snapshot.ChildKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// An immutable list of child keys from the root.
public final class Path {
    public static final Path EMPTY = new Path(Collections.<ChildKey>emptyList());

    private final List<ChildKey> segments;

    private Path(List<ChildKey> segments) {
        this.segments = segments;
    }

    public Path(ChildKey key) {
        this(Collections.singletonList(key));
    }

    public ChildKey getFront() {
        return segments.isEmpty() ? null : segments.get(0);
    }

    public Path popFront() {
        // Popping the empty path returns itself, so loops that step until getFront is null always
        // end.
        return segments.isEmpty() ? this : new Path(segments.subList(1, segments.size()));
    }

    public Path child(ChildKey key) {
        List<ChildKey> list = new ArrayList<>(segments);
        list.add(key);
        // The copy leaves this path unchanged.
        return new Path(Collections.unmodifiableList(list));
    }

    public ArrayList<String> toSegments() {
        ArrayList<String> list = new ArrayList<>();
        for (ChildKey key : segments) {
            list.add(key.key);
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && segments.equals(((Path) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        if (segments.isEmpty()) {
            // The root prints as "/"; keys a then b print as "/a/b".
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        for (ChildKey key : segments) {
            builder.append('/').append(key.key);
        }
        return builder.toString();
    }
}
