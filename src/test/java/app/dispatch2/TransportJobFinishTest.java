/*
 * Checks that DispatchTask kind 1 on a JobInfoSchedulerService finishes the given job without a
 * reschedule, reading both flags from Robolectric's service shadow.
 */
package app.dispatch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.os.Parcel;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportJobFinishTest {
    @Test
    public void kind1FinishesJobWithoutReschedule() {
        JobInfoSchedulerService svc = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        // Job parameters come from an empty Parcel, so no scheduled job has to exist.
        new DispatchTask(1, svc, JobParameters.CREATOR.createFromParcel(Parcel.obtain())).run();
        assertTrue(shadowOf(svc).getIsJobFinished());
        assertFalse(shadowOf(svc).getIsRescheduleNeeded());
    }
}
