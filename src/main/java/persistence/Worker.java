package persistence;

// Work run against the store's database (the input); returns its result.
public interface Worker {
    /**
     * Untyped on both sides, so the work and its caller must agree on types.
     */
    Object apply(Object input);
}
