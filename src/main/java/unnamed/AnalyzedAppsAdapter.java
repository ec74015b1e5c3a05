/*
 * Binds AppEntry rows from the items list, which the owning page replaces. Each row's count
 * arrives as text: it is shown as is and parsed to size the share bar.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.List;

/** The app analyzer page's list of groups: name, app count, share of all apps, icon; a tap opens the group's apps. */
public final class AnalyzedAppsAdapter extends RecyclerView.Adapter<FilterViewHolder> {
    public final Context context;
    /**
     * A raw list, so every element must be an AppEntry or binding throws ClassCastException.
     */
    public List items = new ArrayList();

    public AnalyzedAppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analyzed_app, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        AppEntry entry = (AppEntry) items.get(position);
        holder.nameText.setText(entry.name);
        holder.countChip.setText(entry.count);
        // The count text must be a plain integer, or parsing throws NumberFormatException.
        int count = Integer.parseInt(entry.count);
        // Integer percent of all apps, rounded down: 7 of 40 gives 17. A total of 0 shows an empty
        // bar instead of dividing by zero.
        holder.progressIndicator.setProgressCompat(entry.total > 0 ? count * 100 / entry.total : 0, false);
        holder.iconImage.setImageDrawable(entry.icon);
        holder.packageNameText.setText(entry.packageName);
        // With no package name the line is removed from the layout, not just left blank.
        holder.packageNameText.setVisibility(entry.packageName != null ? View.VISIBLE : View.GONE);
    }
}
