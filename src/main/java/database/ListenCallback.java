/*
 * Turns the server's reply for a path into a DbError or, on success, a cleanup of stored
 * on-disconnect writes, then reports to the completion either way.
 */
package database;

import dbapi.DbError;
import dbapi.DbReference;

import realtime.ReplyCallback;

import repo.Path;

import writes.WriteCompletion;

import java.util.List;

/** Reply to an "oc" request: on success the path's on-disconnect writes are dropped. */
public class ListenCallback implements ReplyCallback {
    public final Repo repo;
    public final Path path;
    public final WriteCompletion completion;

    public ListenCallback(Repo repo, Path path, WriteCompletion completion) {
        this.repo = repo;
        this.path = path;
        this.completion = completion;
    }

    @Override
    public void onResult(String status, String errorMessage) {
        DbError error = null;
        // Any other status, null included, fails; the message falls back to the status when the
        // server sent none.
        if (!"ok".equals(status)) {
            error = new DbError(errorMessage != null ? errorMessage : status);
        } else {
            List<String> prefix = path.toSegments();
            // Matches on whole segments: for a/b, entries a/b and a/b/c are removed while a/bc and
            // a stay.
            repo.onDisconnect.keySet().removeIf(p -> {
                List<String> segments = p.toSegments();
                return segments.size() >= prefix.size() && segments.subList(0, prefix.size()).equals(prefix);
            });
        }
        completion.onComplete(error, new DbReference(repo, path));
    }
}
