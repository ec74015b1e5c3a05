package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obdevia.deviceinfo.R;

/**
 * Row in the analyzed-apps list; a click opens a bottom sheet filtered by the row's type and
 * value.
 */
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
        View viewFindViewById = view.findViewById(R.id.txtName);
        // getClass() throws NullPointerException if the layout lacks the id, so a wrong layout
        // fails when the holder is built.
        viewFindViewById.getClass();
        this.nameText = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.chipCount);
        viewFindViewById2.getClass();
        this.countChip = (Chip) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.progressPercentage);
        viewFindViewById3.getClass();
        this.progressIndicator = (LinearProgressIndicator) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.imgIcon);
        viewFindViewById4.getClass();
        this.iconImage = (ImageView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.txtPackageName);
        viewFindViewById5.getClass();
        this.packageNameText = (TextView) viewFindViewById5;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        AnalyzedAppsAdapter appsAdapter = this.adapter;
        Context context = appsAdapter.context;
        // -1 means the holder is not bound to a position, for example during removal; the click is
        // then ignored.
        if (getBindingAdapterPosition() != -1) {
            AppEntry appEntry = (AppEntry) appsAdapter.items.get(getBindingAdapterPosition());
            Bundle bundle = new Bundle();
            String str = appEntry.filterType;
            String str2 = appEntry.value;
            bundle.putString("filterType", str);
            // A String switch throws on a null filterType. Unknown types still send filterType,
            // but with no value key.
            switch (appEntry.filterType) {
                case "installer":
                    // The debug label is passed on as is; a null or empty installer is sent as
                    // "no".
                    if (ResultUtils.areEqual(str2, context.getString(R.string.debug))) {
                        bundle.putString("packageName", context.getString(R.string.debug));
                        break;
                    } else if (str2 != null && !str2.equals("")) {
                        bundle.putString("packageName", str2);
                        break;
                    } else {
                        bundle.putString("packageName", "no");
                        break;
                    }
                case "library":
                    bundle.putString("library", str2);
                    break;
                case "minimum":
                    bundle.putString("minimum", str2);
                    break;
                case "platform":
                    bundle.putString("platform", str2);
                    break;
                case "signature":
                    bundle.putString("signature", str2);
                    break;
                case "storage":
                    bundle.putString("storage", str2);
                    break;
                case "target":
                    bundle.putString("target", str2);
                    break;
            }
            AppListFragment bottomSheet = new AppListFragment();
            bottomSheet.setArguments(bundle);
            // The sheet shows only when the context is an activity with fragments; otherwise the
            // click does nothing.
            androidx.fragment.app.FragmentActivity activity = context instanceof androidx.fragment.app.FragmentActivity ? (androidx.fragment.app.FragmentActivity) context : null;
            if (activity != null) {
                bottomSheet.show(activity.getSupportFragmentManager(), "BottomAnalyzedApps");
            }
        }
    }
}
