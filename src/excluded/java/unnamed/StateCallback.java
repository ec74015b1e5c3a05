/*
 * Success and failure callback tied to one StateHolder. A failure goes to the config's onError. A
 * success stores the value, builds a Listenable from it and the config's source and options,
 * stores that as well, then calls onLoaded.
 */
package unnamed;

import android.os.Build;

public final class StateCallback extends BaseCallback {
    public final StateHolder holder;

    public StateCallback(StateHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final void onFailure(Throwable t) {
        this.holder.config.onError(t);
    }

    @Override
    public final void onSuccess(ResultValue value) {
        StateHolder holder = this.holder;
        holder.result = value;
        Listenable listenable = new Listenable(
            holder.result,
            holder.config.source,
            holder.config.options,
            Build.VERSION.SDK_INT >= 34
                ? CoroutineUtil.emojiConsistencySet()
                : CoroutineUtil.emojiConsistencySet());
        // Both holder fields are set before onLoaded, so the loaded callback can read them.
        holder.instance = listenable;
        this.holder.config.onLoaded();
    }
}
