/*
 * Looks up every header view once when the holder is built, so binding the summary row later only
 * sets text and chip state on these fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

/** The summary row (position 0) of the screen time list: range, totals and the range chips. */
public final class ScreenTimeHeaderHolder extends BaseViewHolder {
    public final ScreenTimeAdapter adapter;
    public final TextView titleView;
    public final TextView totalTimeView;
    public final TextView unlocksView;
    public final TextView appOpensView;
    public final TextView appsUsedView;
    public final TextView dailyAverageView;
    public final ChipGroup rangeGroup;

    /**
     * findViewById returns null for an id absent from the inflated layout, so each id must exist
     * there or its field stays null.
     */
    public ScreenTimeHeaderHolder(ScreenTimeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.txtDateRange);
        this.totalTimeView = view.findViewById(R.id.txtTotal);
        this.unlocksView = view.findViewById(R.id.txtUnlocks);
        this.appOpensView = view.findViewById(R.id.txtAppOpens);
        this.appsUsedView = view.findViewById(R.id.txtAppsUsed);
        this.dailyAverageView = view.findViewById(R.id.txtDailyAverage);
        this.rangeGroup = view.findViewById(R.id.chipGroupRange);
    }
}
