/*
 * One class serves two screens, chosen by the owner passed in. onRefresh casts owner to
 * ScreenTimeActivity and onCheckedChanged casts it to PermissionActivity, so each instance must be
 * registered only where its owner has the matching type, or the cast throws.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.PermissionActivity;
import com.obdevia.deviceinfo.tools.ScreenTimeActivity;

import java.util.List;

/**
 * Tool screen listeners: kind 25 = the permission screen's protection-level chips (dangerous by default;
 * reload with the chosen level), 28 = pull to refresh on screen time (reload the range).
 */
public final class ActivityListener implements SwipeRefreshLayout.OnRefreshListener, ChipGroup.OnCheckedStateChangeListener {
    public final Object owner;
    public final byte kind;

    public ActivityListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        ((ScreenTimeActivity) owner).loadUsage(true);
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        PermissionActivity activity = (PermissionActivity) owner;
        // An empty selection gives -1, which matches no chip and so falls to the else branch, the
        // same filter as the default chip.
        int id = checkedIds.isEmpty() ? -1 : checkedIds.get(0);
        if (id == R.id.chipNormal) {
            activity.filterType = 0;
        } else if (id == R.id.chipSignature) {
            activity.filterType = 2;
        } else if (id == R.id.chipInternal) {
            activity.filterType = 4;
        } else {
            activity.filterType = 1;
        }
        // Runs after filterType is set, so the reload uses the newly chosen level.
        activity.loadPermissions();
    }
}
