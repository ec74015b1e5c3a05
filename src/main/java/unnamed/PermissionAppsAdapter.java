/*
 * Lists a permission sheet's rows from PermissionAppItem objects. viewType 0 inflates the header
 * layout and any other value the app row layout. Binding fills name and detail on both kinds of
 * row, plus icon and an allowed or not allowed status on app rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.List;

/** The permission sheet's list: the permission's header row, then the apps asking for it (allowed or not). */
public final class PermissionAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * A raw list: each element is cast to PermissionAppItem on access, so anything else fails with
     * ClassCastException in getItemViewType or onBindViewHolder.
     */
    public List items = new ArrayList();

    public PermissionAppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((PermissionAppItem) items.get(position)).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_permission_header : R.layout.item_permission_app;
        // An empty anonymous holder keeps no view references, so onBindViewHolder looks up its
        // child views on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PermissionAppItem item = (PermissionAppItem) items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.txtName)).setText(item.name);
        ((TextView) view.findViewById(R.id.txtDescription)).setText(item.detail);
        // Header rows set only their name and detail.
        if (item.viewType != 0) {
            ((ImageView) view.findViewById(R.id.imgIcon)).setImageDrawable(item.icon);
            ((TextView) view.findViewById(R.id.txtStatus)).setText(item.granted ? R.string.allowed : R.string.not_allowed);
        }
    }
}
