/*
 * Two-mode task over a WorkManagerHolder. Both modes end by passing the holder's config, database
 * and schedulers to WorkerUtils.schedule, and both return UnitValue.INSTANCE. Mode 0 first runs a
 * DispatchRunnable inside a database transaction. Any other mode first cancels the jobs it finds
 * through the system JobScheduler, then runs a blocking call on the work-spec DAO's database,
 * ignoring its numeric result.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class WorkCancelTask implements Supplier0 {
    public final byte kind;
    public final WorkManagerHolder workManager;

    public WorkCancelTask(WorkManagerHolder workManagerHolder, byte b) {
        this.kind = b;
        this.workManager = workManagerHolder;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        WorkManagerHolder workManagerHolder = this.workManager;
        switch (b) {
            case 0:
                WorkDatabase workDatabase = workManagerHolder.workDatabase;
                // getClass() throws NullPointerException at once if the holder has no database.
                workDatabase.getClass();
                workDatabase.runInTransaction(new DispatchRunnable(workDatabase, workManagerHolder, (byte) 4));
                WorkerUtils.schedule(workManagerHolder.config, workDatabase, workManagerHolder.schedulers);
                break;
            default:
                WorkDatabase workDatabase2 = workManagerHolder.workDatabase;
                Context context = workManagerHolder.context;
                String str = JobSchedulerUtils.TAG;
                // On API 34 and above, the scheduler returned by NotificationHelper.getScheduler
                // is also cleared in full before the per-job loop.
                if (Build.VERSION.SDK_INT >= 34) {
                    NotificationHelper.getScheduler(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList list = JobSchedulerUtils.getPendingJobs(context, jobScheduler);
                // A null or empty pending list skips cancelling; otherwise each JobInfo is
                // cancelled by its id, one at a time.
                if (list != null && !list.isEmpty()) {
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object job = list.get(i);
                        i++;
                        JobSchedulerUtils.cancelJobById(jobScheduler, ((JobInfo) job).getId());
                    }
                }
                ((Number) PackageUtils.performBlocking(workDatabase2.workSpecDao().db, false, true, new MetricSelector((byte) 29))).intValue();
                // Scheduling runs last, only after the cancellations and the blocking database
                // call have returned.
                WorkerUtils.schedule(workManagerHolder.config, workDatabase2, workManagerHolder.schedulers);
                break;
        }
        return unit;
    }
}
