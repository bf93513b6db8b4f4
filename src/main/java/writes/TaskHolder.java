package writes;

import com.google.android.gms.tasks.Task;

/** A pending write: the completion that finishes it and the Task handed to the caller. */
public class TaskHolder {
    // A WriteCompletion.
    public final Object completion;
    public final Task<Void> task;

    /**
     * The task belongs to the completion's own source, so finishing the completion finishes the
     * caller's Task.
     */
    public TaskHolder(WriteCompletion completion) {
        this.completion = completion;
        this.task = completion.source.getTask();
    }
}
