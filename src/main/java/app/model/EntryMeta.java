package app.model;

/**
 * Metadata attached to a GroupEntry; carries no fields of its own.
 */
public final class EntryMeta {
}
