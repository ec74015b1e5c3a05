package unnamed;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

import java.util.List;

/** The data usage range chips (kind 1): tells the adapter's range listener 0 today, 1 7 days, 2 30 days. */
public final class JChipCheckListener implements ChipGroup.OnCheckedStateChangeListener {
    public final DataUsageAdapter adapter;
    public final byte kind;

    public JChipCheckListener(DataUsageAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        if (checkedIds.isEmpty()) return;
        int id = checkedIds.get(0);
        adapter.wifiUsage.invoke(id == R.id.chipLast7Days ? 1 : id == R.id.chipLast30Days ? 2 : 0);
    }
}
