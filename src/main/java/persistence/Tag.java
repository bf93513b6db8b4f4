package persistence;

// One stored metadata entry of an event.
public final class Tag {
    /**
     * Both columns are NOT NULL, so neither field may be null when the tag is stored.
     */
    public final String name;
    public final String value;

    public Tag(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
