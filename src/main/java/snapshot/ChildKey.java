/*
 * Wraps a child name and compares and hashes it by its string, so equal names match as map keys
 * and inside Path.
 */
package snapshot;

// One path segment / child name.
public final class ChildKey {
    public final String key;

    public ChildKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildKey && key.equals(((ChildKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
