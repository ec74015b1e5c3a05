package unnamed;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

import java.util.List;

/** The Apps tab's type chips (kind 2): user apps (0), system apps (1), or all apps (2) when neither is chosen. */
public final class ChipGroupListener implements ChipGroup.OnCheckedStateChangeListener {
    public final AppsTabFragment fragment;
    public final byte kind;

    public ChipGroupListener(AppsTabFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        int id = checkedIds.isEmpty() ? -1 : checkedIds.get(0);
        fragment.filterType = (byte) (id == R.id.chipUserApps ? 0 : id == R.id.chipSystemApps ? 1 : 2);
        fragment.loadApps();
    }
}
