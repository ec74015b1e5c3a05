/*
 * A FutureTask that can be ordered in a priority queue: foreground tasks come before background
 * ones, and within each group tasks are ordered by creation, using a shared counter in
 * TaskScheduler. Failures are logged through the scheduler's logger before being recorded on the
 * future.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask
        extends FutureTask
        implements Comparable {

    public final long sequence;

    public final boolean foreground;

    public final String exceptionMessage;

    public final TaskScheduler executor;

    public PriorityTask(TaskScheduler executor, Callable callable, boolean isForeground) {
        super(callable);
        // getAndIncrement gives each task a distinct, increasing sequence until the counter
        // reaches Long.MAX_VALUE, which is logged as overflow.
        this.sequence = TaskScheduler.taskSequence.getAndIncrement();
        this.executor = executor;
        this.exceptionMessage = "Task exception on worker thread";
        this.foreground = isForeground;
        if (sequence == Long.MAX_VALUE) {
            executor.getLogger().errorLog.log("Tasks index overflow");
        }
    }

    public PriorityTask(TaskScheduler executor, Runnable runnable,
            boolean isForeground, String suffix) {
        // Wraps the Runnable with a null result; suffix becomes the message logged on failure.
        super(runnable, null);
        this.sequence = TaskScheduler.taskSequence.getAndIncrement();
        this.executor = executor;
        this.exceptionMessage = suffix;
        this.foreground = isForeground;
        if (sequence == Long.MAX_VALUE) {
            executor.getLogger().errorLog.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object o) {
        PriorityTask task = (PriorityTask) o;
        long sequence;
        boolean foreground = task.foreground;
        if (this.foreground != foreground) {
            if (!this.foreground) {
                return 1;
            }
        } else {
            sequence = task.sequence;
            long thisIndex = this.sequence;
            if (thisIndex >= sequence) {
                if (thisIndex > sequence) {
                    return 1;
                }
                executor.getLogger().warningLog.logWithValue(thisIndex, "Two tasks share the same index. index");
                return 0;
            }
        }
        return -1;
    }

    @Override
    public final void setException(Throwable throwable) {
        executor.getLogger().errorLog.logWithValue(throwable, exceptionMessage);
        super.setException(throwable);
    }
}
