/*
 * Binds each ToolItem's title, description and icon into an item_tool card. The adapter keeps the
 * list it is given without copying it, so the row count follows that list's current size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;

import java.util.List;

/** The tools list: one item_tool card per ToolItem, bound into a ToolViewHolder. */
public final class ToolAdapter extends RecyclerView.Adapter<ToolViewHolder> {
    public final List<ToolItem> items;

    public ToolAdapter(List<ToolItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives this adapter, which gives it access to the items list.
        return new ToolViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        ToolItem item = items.get(position);
        holder.nameView.setText(item.title);
        holder.descriptionView.setText(item.description);
        holder.iconView.setImageResource(item.icon);
    }
}
