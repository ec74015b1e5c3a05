/*
 * Forwards both arguments to BaseTask; its disableFavicons override does nothing.
 */
package unnamed;

public final class NoOpTask extends BaseTask {
    @Override
    public final void disableFavicons() {
    }
    public NoOpTask(Object obj, byte b) {
        super(obj, b);
    }
}
