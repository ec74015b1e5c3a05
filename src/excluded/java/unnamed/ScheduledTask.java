/*
 * Attaches a Runnable to an end time in milliseconds kept by DelayedBase. run delegates to the
 * task, and toString adds the task's text after the base text.
 */
package unnamed;

public final class ScheduledTask extends DelayedBase {
   public final Runnable task;

   public ScheduledTask(Runnable task, long endTimeMs) {
      super(endTimeMs);
      this.task = task;
   }

   @Override
   public final void run() {
      this.task.run();
   }

   @Override
   public final String toString() {
      String string = new StringBuilder(super.toString()).append(task).toString();

      return string;
   }
}
