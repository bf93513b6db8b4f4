/*
 * Pairs a database with a path inside it; both are fixed at construction.
 */
package dbapi;

import database.Repo;

import repo.Path;

/** A location in a database. */
public class DbReference {
    public final Repo repo;
    public final Path path;

    public DbReference(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }
}
