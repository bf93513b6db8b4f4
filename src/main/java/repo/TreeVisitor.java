package repo;

import app.database.core.DatabaseHelper;

// Called for each visited node of a kind-12 tree.
public interface TreeVisitor {
    /**
     * Receives each visited node as tree, together with the caller's arg.
     */
    void visit(DatabaseHelper tree, Object arg);
}
