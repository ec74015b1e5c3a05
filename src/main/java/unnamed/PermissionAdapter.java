/*
 * Shows permission groups as cards in a RecyclerView. submit swaps in a whole new list and redraws
 * every row, and onBindViewHolder fills a card from its PermissionGroupItem. A tap on a card
 * builds a PermissionBottomSheet, gives it a Bundle with the permission's full name, title and
 * label, and shows it through the activity's support fragment manager.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

/** The permission screen's list: one card per permission; a tap opens its sheet of apps. */
public final class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.Holder> {
    public final PermissionActivity activity;
    /**
     * Starts empty, so the list shows no cards until the first submit; submit keeps the caller's
     * list itself, not a copy.
     */
    public List<PermissionGroupItem> items = new ArrayList<>();

    public PermissionAdapter(PermissionActivity activity) {
        this.activity = activity;
    }

    public void submit(List<PermissionGroupItem> newItems) {
        items = newItems;
        // Every visible row is rebound, since the new list may differ from the old one in size and
        // order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PermissionGroupItem item = items.get(position);
        holder.iconView.setImageResource(item.icon);
        holder.titleView.setText(item.title);
        holder.labelView.setText(item.label);
        holder.summaryView.setText(item.summary);
        // The listener captures this position's item, so when the holder is rebound for another
        // item it gets a new listener.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // permissionNameFull carries the permission's full name, permissionName the card
            // title, and description the card's label.
            args.putString("permissionNameFull", item.permissionName);
            args.putString("permissionName", item.title);
            args.putString("description", item.label);
            PermissionBottomSheet sheet = new PermissionBottomSheet();
            sheet.setArguments(args);
            sheet.show(activity.getSupportFragmentManager(), "BottomPermissions");
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView labelView;
        public final TextView summaryView;

        public Holder(View view) {
            super(view);
            // Child views are looked up once per holder and reused on every later bind.
            iconView = view.findViewById(R.id.imgIcon);
            titleView = view.findViewById(R.id.txtName);
            labelView = view.findViewById(R.id.txtDescription);
            summaryView = view.findViewById(R.id.txtSummary);
        }
    }
}
