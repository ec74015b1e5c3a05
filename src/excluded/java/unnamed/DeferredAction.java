package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

import java.util.ArrayList;

/**
 * actionType 0 comes from the BillingManager constructor and 1 from the RecyclerView constructor.
 * Any other value takes the RecyclerView path.
 */
public final class DeferredAction implements Runnable {
    public final byte actionType;
    public final boolean flag;
    public final Object target;

    /**
     * index is accepted but never stored.
     */
    public DeferredAction(BillingManager manager, boolean flag, int index) {
        this.actionType = 0;
        this.target = manager;
        this.flag = flag;
    }

    public DeferredAction(RecyclerView view, boolean flag) {
        this.actionType = 1;
        this.flag = flag;
        this.target = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte type = this.actionType;
        int index = 0;
        Object target = this.target;
        boolean flag = this.flag;
        switch (type) {
            case 0:
                ArrayList list = (ArrayList) ((BillingManager) target).listeners;
                int size = list.size();
                // Size is read once before the loop, so listeners added during this pass are not
                // notified.
                while (index < size) {
                    Object obj = list.get(index);
                    index++;
                    ((ListenerRecord) obj).owner.delegate.onStateChanged(flag);
                }
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) target;
                int i = NetworkMapperActivity.DEFAULT_STATE;
                // g0(0) runs only when flag is true; otherwise the runnable does nothing.
                if (flag) {
                    recyclerView.g0(0);
                    return;
                }
                return;
        }
    }
}
