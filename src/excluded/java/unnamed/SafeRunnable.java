/*
 * Runs execute and passes any Exception to an optional callback instead of letting it leave run.
 */
package unnamed;

public abstract class SafeRunnable implements Runnable {
    public final wm2 errorCallback;

    public SafeRunnable(wm2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public abstract void execute();

    public SafeRunnable() {
        this.errorCallback = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            // With no callback the exception is dropped, and an Error is never caught.
            wm2 callback = this.errorCallback;
            if (callback != null) {
                callback.b(e);
            }
        }
    }
}
