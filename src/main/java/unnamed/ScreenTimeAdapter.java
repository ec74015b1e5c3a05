/*
 * Adapter for a screen-time list with one summary header row, followed by one row per app usage
 * item. The header shows total time, unlocks, app opens, apps used, daily average and a chip group
 * for the time range. App rows show name, screen time, open count, last-used clock time and icon.
 * The header values are public fields read at bind time, so callers set them before updateItems
 * triggers a redraw. Chip changes and app-row clicks go to listener objects that receive this
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class ScreenTimeAdapter extends AdapterBase {

    public final Function1 timeListener;
    public final Function1 appListener;
    public String headerTitle;
    public long totalScreenTime;
    public int unlockCount;
    public int appOpenCount;
    public int appsUsedCount;
    public long dailyAverageTime;
    /**
     * 0 selects today, 1 the last 7 days and 2 the last 30 days; any other value leaves the chip
     * group as it is.
     */
    public byte selectedRange;
    public ArrayList allItems;
    public ArrayList appItems;

    public ScreenTimeAdapter(Function1 timeListener, Function1 appListener) {
        this.timeListener = timeListener;
        this.appListener = appListener;
        this.headerTitle = "";
        this.allItems = new ArrayList();
        this.appItems = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // The extra row is the header, so an empty app list still shows one row.
        return appItems.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 is the header; every later position maps to appItems at position minus
        // one.
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof ScreenTimeHeaderHolder) {
            ScreenTimeHeaderHolder headerViewHolder = (ScreenTimeHeaderHolder) viewHolder;
            Context context = headerViewHolder.itemView.getContext();
            headerViewHolder.titleView.setText(headerViewHolder.adapter.headerTitle);
            headerViewHolder.totalTimeView.setText(AccessChecker.formatDuration(context, headerViewHolder.adapter.totalScreenTime));
            
            headerViewHolder.unlocksView.setText(context.getString(R.string.unlocks) + " - " + headerViewHolder.adapter.unlockCount);
            headerViewHolder.appOpensView.setText(context.getString(R.string.app_opens) + " - " + headerViewHolder.adapter.appOpenCount);
            headerViewHolder.appsUsedView.setText(context.getString(R.string.apps_used) + " - " + headerViewHolder.adapter.appsUsedCount);
            headerViewHolder.dailyAverageView.setText(context.getString(R.string.daily_average) + " - " + AccessChecker.formatDuration(context, headerViewHolder.adapter.dailyAverageTime));

            ChipGroup rangeGroup = headerViewHolder.rangeGroup;
            // The listener is cleared before the chip is checked so that this programmatic check
            // does not fire a range change, then it is attached again below.
            rangeGroup.setOnCheckedStateChangeListener(null);
            
            byte selectedRange = headerViewHolder.adapter.selectedRange;
            if (selectedRange != 0) {
                if (selectedRange != 1) {
                    if (selectedRange == 2) {
                        rangeGroup.check(R.id.chipLast30Days);
                    }
                } else {
                    rangeGroup.check(R.id.chipLast7Days);
                }
            } else {
                rangeGroup.check(R.id.chipToday);
            }
            
            rangeGroup.setOnCheckedStateChangeListener(new LauncherCallback(headerViewHolder.adapter, (byte) 29));
            
        } else if (viewHolder instanceof AppUsageViewHolder) {
            // The offset of one skips the header row at position 0.
            AppUsageItem appItem = (AppUsageItem) appItems.get(position - 1);
            AppUsageViewHolder appViewHolder = (AppUsageViewHolder) viewHolder;
            // getClass() throws NullPointerException if the list holds a null entry, so binding
            // stops here instead of at a later field access.
            appItem.getClass();
            Context context = appViewHolder.itemView.getContext();
            
            appViewHolder.appName.setText(appItem.appName);
            appViewHolder.screenTime.setText(AccessChecker.formatDuration(context, appItem.screenTime));
            
            long lastUsedTime = appItem.lastUsedTime;
            String timeStr = "-";
            // A zero or negative timestamp shows "-"; otherwise the time is shown on a 12-hour
            // clock such as "03:45 PM" in the context's locale.
            if (lastUsedTime > 0) {
                timeStr = new SimpleDateFormat("hh:mm a", AccessChecker.getLocale(context)).format(new Date(lastUsedTime));
            }
            
            appViewHolder.usageBreakdown.setText(context.getString(R.string.app_opens) + " " + appItem.openCount + " · " + context.getString(R.string.last_used) + " " + timeStr);
            
            Drawable icon = appItem.icon;
            // Items without an icon get the platform default app icon, which also clears any icon
            // left from a recycled row.
            if (icon != null) {
                appViewHolder.appIcon.setImageDrawable(icon);
            } else {
                appViewHolder.appIcon.setImageResource(android.R.drawable.sym_def_app_icon);
            }
            
            // A fresh listener is set on each bind so that a recycled row reports the item it now
            // shows.
            viewHolder.itemView.setOnClickListener(new BluetoothToggleListener(this, appItem, (byte) 4));
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the header and passes this adapter so the holder can read the
        // header fields; any other type inflates an app row.
        if (viewType == 0) {
            return new ScreenTimeHeaderHolder(this, Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_time_header, parent, false)));
        }
        return new AppUsageViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_time, parent, false)));
    }

    /**
     * The adapter switches to the new list at once and redraws its rows.
     */
    public final void updateItems(List newItems) {
        // The list is stored by reference, not copied, and it must be an ArrayList or the cast
        // throws ClassCastException.
        appItems = (ArrayList) newItems;
        notifyDataSetChanged();
    }
}
