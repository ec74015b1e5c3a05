/*
 * Binds installed-app rows for a RecyclerView through ListAdapter, which diffs each submitted list
 * on a background thread. Rows are matched by package name and redrawn when their name, version or
 * size changes; icons are not compared. Each bound row gets a click listener that builds an
 * AppDetailsFragment sheet carrying the app's name and package.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The Apps tab's list of installed apps. items holds every app loaded; the list shown
 * (submitList) may be a search's subset. A tap opens the app's details sheet.
 */
public final class AppsAdapter extends ListAdapter<AppInfoItem, AppsAdapter.Holder> {
    public final Context context;
    /**
     * Set by callers next to submitList and not read here; it starts empty so it is not null
     * before the first load.
     */
    public List<AppInfoItem> items = new ArrayList<>();

    public AppsAdapter(Context context) {
        super(new DiffUtil.ItemCallback<AppInfoItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull AppInfoItem a, @NonNull AppInfoItem b) {
                return Objects.equals(a.packageName, b.packageName);
            }

            @Override
            public boolean areContentsTheSame(@NonNull AppInfoItem a, @NonNull AppInfoItem b) {
                // An icon-only change counts as the same content, so the row keeps its old
                // drawable.
                return Objects.equals(a.name, b.name) && Objects.equals(a.version, b.version) && Objects.equals(a.size, b.size);
            }
        });
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppInfoItem item = getItem(position);
        holder.iconView.setImageDrawable(item.icon);
        holder.nameView.setText(item.name);
        holder.packageView.setText(item.packageName);
        holder.versionView.setText(item.version);
        // A null size shows as zero bytes, formatted in short units.
        holder.sizeView.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), item.size != null ? item.size : 0L));
        // The listener is replaced on each bind, so it refers to the item now at this position.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("name", item.name);
            args.putString("packageName", item.packageName);
            AppDetailsFragment sheet = new AppDetailsFragment();
            sheet.setArguments(args);
            // The sheet opens only when the adapter was built with a FragmentActivity; with any
            // other Context, the tap does nothing.
            if (context instanceof FragmentActivity) {
                sheet.show(((FragmentActivity) context).getSupportFragmentManager(), "BottomApps");
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView packageView;
        public final TextView versionView;
        public final TextView sizeView;

        public Holder(View view) {
            super(view);
            iconView = view.findViewById(R.id.imgIcon);
            nameView = view.findViewById(R.id.txtName);
            packageView = view.findViewById(R.id.txtPackageName);
            versionView = view.findViewById(R.id.txtVersion);
            sizeView = view.findViewById(R.id.txtSize);
        }
    }
}
