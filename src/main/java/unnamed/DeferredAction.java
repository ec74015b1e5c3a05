package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

/**
 * actionType 1 comes from the RecyclerView constructor: after a new device list, it scrolls back
 * to the top when the list was there.
 */
public final class DeferredAction implements Runnable {
    public final byte actionType;
    public final boolean flag;
    public final Object target;

    public DeferredAction(RecyclerView view, boolean flag) {
        this.actionType = 1;
        this.flag = flag;
        this.target = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte type = this.actionType;
        Object target = this.target;
        boolean flag = this.flag;
        switch (type) {
            default:
                RecyclerView recyclerView = (RecyclerView) target;
                int i = NetworkMapperActivity.DEFAULT_STATE;
                // scrollToPosition(0) runs only when flag is true; otherwise the runnable does nothing.
                if (flag) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                return;
        }
    }
}
