package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Moves the Wi-Fi list on screen from the old list to the new one: sameItem tells the rows that
 * stay (same access point), sameContent those that need no redraw; only the changes are animated.
 */
public final class ListSorter extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;
    public final Function2 sameItem;
    public final Function2 sameContent;

    public ListSorter(List oldList, List newList, Function2 sameItem, Function2 sameContent) {
        this.oldList = oldList;
        this.newList = newList;
        this.sameItem = sameItem;
        this.sameContent = sameContent;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        return (Boolean) sameItem.invoke(oldList.get(oldPos), newList.get(newPos));
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        return (Boolean) sameContent.invoke(oldList.get(oldPos), newList.get(newPos));
    }

    /** The adapter shows the new list; row positions are shifted by its header at 0. */
    public void sortInto(WifiAdapter adapter) {
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(this);
        adapter.source = newList;
        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                adapter.notifyItemRangeInserted(position + 1, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                adapter.notifyItemRangeRemoved(position + 1, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                adapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                adapter.notifyItemRangeChanged(position + 1, count, payload);
            }
        });
    }
}
