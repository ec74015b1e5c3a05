/*
 * List-row holder that caches the row's name, count chip, progress bar, icon and package-name
 * views, and on a tap opens an AppListFragment bottom sheet for the tapped item. The adapter
 * supplies both the context and the item list read at click time. The item is looked up by the
 * holder's current binding position, and its filter type and value become the sheet's arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obdevia.deviceinfo.R;

public final class FilterViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final AnalyzedAppsAdapter adapter;
    public final TextView nameText;
    public final Chip countChip;
    public final LinearProgressIndicator progressIndicator;
    public final ImageView iconImage;
    public final TextView packageNameText;

    public FilterViewHolder(AnalyzedAppsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View nameView = view.findViewById(R.id.txtName);
        // getClass() only forces a NullPointerException when the id is missing from the layout, so
        // a mismatched layout fails at construction rather than later.
        nameView.getClass();
        this.nameText = (TextView) nameView;
        View chipView = view.findViewById(R.id.chipCount);
        chipView.getClass();
        this.countChip = (Chip) chipView;
        View progressView = view.findViewById(R.id.progressPercentage);
        progressView.getClass();
        this.progressIndicator = (LinearProgressIndicator) progressView;
        View iconView = view.findViewById(R.id.imgIcon);
        iconView.getClass();
        this.iconImage = (ImageView) iconView;
        View packageNameView = view.findViewById(R.id.txtPackageName);
        packageNameView.getClass();
        this.packageNameText = (TextView) packageNameView;
        // The holder itself handles clicks anywhere on the row.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        AnalyzedAppsAdapter appsAdapter = this.adapter;
        Context context = appsAdapter.context;
        // NO_POSITION means the holder is not bound to a position, for example during removal; the click is
        // then ignored.
        if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            // The position is read at click time rather than cached, so it reflects the adapter's
            // current list.
            AppEntry appEntry = (AppEntry) appsAdapter.items.get(getBindingAdapterPosition());
            Bundle bundle = new Bundle();
            String filterType = appEntry.filterType;
            String value = appEntry.value;
            // filterType is always passed; the switch adds one more key whose name depends on it.
            bundle.putString("filterType", filterType);
            // A String switch throws NullPointerException on a null filterType; a type not listed
            // leaves only filterType in the bundle.
            switch (appEntry.filterType) {
                case "installer":
                    // A value matching the debug string is passed as is, a null or empty value
                    // becomes "no", and any other value is passed as the package name.
                    if (ResultUtils.areEqual(value, context.getString(R.string.debug))) {
                        bundle.putString("packageName", context.getString(R.string.debug));
                        break;
                    } else if (value != null && !value.equals("")) {
                        bundle.putString("packageName", value);
                        break;
                    } else {
                        bundle.putString("packageName", "no");
                        break;
                    }
                case "library":
                    // Every other type stores the value under a key with the same name as the
                    // type.
                    bundle.putString("library", value);
                    break;
                case "minimum":
                    bundle.putString("minimum", value);
                    break;
                case "platform":
                    bundle.putString("platform", value);
                    break;
                case "signature":
                    bundle.putString("signature", value);
                    break;
                case "storage":
                    bundle.putString("storage", value);
                    break;
                case "target":
                    bundle.putString("target", value);
                    break;
            }
            AppListFragment bottomSheet = new AppListFragment();
            bottomSheet.setArguments(bundle);
            // The sheet shows only when the context is an activity with fragments; otherwise the
            // click does nothing.
            androidx.fragment.app.FragmentActivity activity = context instanceof androidx.fragment.app.FragmentActivity ? (androidx.fragment.app.FragmentActivity) context : null;
            if (activity != null) {
                // The sheet is added under the tag "BottomAnalyzedApps" in the activity's support
                // fragment manager.
                bottomSheet.show(activity.getSupportFragmentManager(), "BottomAnalyzedApps");
            }
        }
    }
}
