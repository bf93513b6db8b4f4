/*
 * Receives a transaction's outcome: an error, whether it committed, and its snapshot.
 */
package dbapi;

public interface TransactionHandler {
    void onComplete(DbError error, boolean committed, Snapshot snapshot);
}
