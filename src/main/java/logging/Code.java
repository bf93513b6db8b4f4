package logging;

/**
 * Why events were dropped before upload.
 */
public enum Code {
    /**
     * Reasons are stored by ordinal in log_event_dropped, so reordering changes saved totals.
     */
    REASON_UNKNOWN,
    INVALID_PAYLOD
}
