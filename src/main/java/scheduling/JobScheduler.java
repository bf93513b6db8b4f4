package scheduling;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import storage.EventStore;
import transport.TransportContext;

// Schedules the upload of a context's stored events as a job of the system job scheduler.
public class JobScheduler {
    public final Context context;
    public final EventStore store;
    public final SchedulerConfig config;

    public JobScheduler(Context context, EventStore store, SchedulerConfig config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }

    // One pending job per context is enough, as the job uploads everything stored for it.
    public void schedule(TransportContext transportContext) {
        android.app.job.JobScheduler jobs =
                (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Ordinal, not the enum's hash, so the id stays the same across processes.
        int jobId = Objects.hash(transportContext.backendName, transportContext.priority.ordinal(),
                Arrays.hashCode(transportContext.extras));
        // Scheduling the same id again would replace the pending job and restart its delay.
        for (JobInfo pending : jobs.getAllPendingJobs()) {
            if (pending.getId() == jobId) {
                return;
            }
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", transportContext.backendName);
        extras.putInt("priority", transportContext.priority.ordinal());
        // Absent extras leave the key out; Base64 because a PersistableBundle holds strings but
        // not byte arrays.
        if (transportContext.extras != null) {
            extras.putString("extras", Base64.getEncoder().encodeToString(transportContext.extras));
        }
        // Only a minimum latency is set: no deadline and no network or charging constraint.
        jobs.schedule(new JobInfo.Builder(jobId, new ComponentName(context, JobInfoSchedulerService.class))
                .setMinimumLatency(config.delayMillis)
                .setExtras(extras)
                .build());
    }
}
