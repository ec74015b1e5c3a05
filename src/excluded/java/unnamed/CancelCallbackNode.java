/*
 * Completion node that calls cancel() on its callback when cancelled, ignoring the cause;
 * isCancellable always returns false.
 */
package unnamed;

public final class CancelCallbackNode extends CompletionNode {
    public final CancelTarget callback;

    public CancelCallbackNode(CancelTarget callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        callback.cancel();
    }
}
