/*
 * Base task: version starts at -1 and next yields a new DefaultTask.
 */
package unnamed;

public abstract class TaskBase {
    public int version = -1;

    public TaskBase next() {
        return new DefaultTask();
    }
}
