package writes;

import app.dispatch2.TaskRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;

import dbapi.DbError;
import dbapi.DbReference;

/** Completes a write's Task: with null on success, with a DbException on error. */
public class WriteCompletion {
    public final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    /**
     * Settles the Task at once on the calling thread; nothing is posted to another executor.
     */
    public void onComplete(DbError error, DbReference ref) {
        new TaskRunnable(this, error, ref).run();
    }
}
