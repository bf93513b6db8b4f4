package database;

import dbapi.TransactionHandler;

import repo.Path;

/** A running transaction: where it applies, what it holds now and whom to tell when it ends. */
public class TransactionData {
    public final TransactionHandler handler;
    public final Path location;
    /**
     * Not final: it can be updated while the transaction runs.
     */
    public Object currentValue;

    public TransactionData(TransactionHandler handler, Path location, Object currentValue) {
        this.handler = handler;
        this.location = location;
        this.currentValue = currentValue;
    }
}
