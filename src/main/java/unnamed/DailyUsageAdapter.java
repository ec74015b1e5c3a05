/*
 * Lists one app's per-day usage in a RecyclerView, one row per element of days. The kind field
 * decides how each element is read. Kind 0 casts it to AppScreenTimeStats and shows the day, the
 * usage time and the open count. Any other kind casts it to AppDataUsageStats and shows the total
 * bytes plus a Wi-Fi and mobile split. DayHolder keeps the three text views of item_daily_usage.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The 7-day list of one app: kind 0 = screen time days (AppScreenTimeStats), 1 = data days (AppDataUsageStats). */
public final class DailyUsageAdapter extends RecyclerView.Adapter<DailyUsageAdapter.DayHolder> {
    /**
     * Every element must match kind, or the cast in onBindViewHolder throws ClassCastException.
     */
    public final List<?> days;
    public final int kind;

    public DailyUsageAdapter(List<?> days, int kind) {
        this.days = days;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // A new formatter is built on each bind, using the locale from AccessChecker; start is
        // passed to Date as milliseconds.
        SimpleDateFormat day = new SimpleDateFormat("EEE, d MMM", AccessChecker.getLocale(context));
        if (kind == 0) {
            AppScreenTimeStats stats = (AppScreenTimeStats) days.get(position);
            holder.dayView.setText(day.format(new Date(stats.start)));
            holder.valueView.setText(AccessChecker.formatDuration(context, stats.usageTime));
            holder.detailView.setText(context.getString(R.string.app_opens) + " " + stats.opens);
        } else {
            AppDataUsageStats stats = (AppDataUsageStats) days.get(position);
            holder.dayView.setText(day.format(new Date(stats.start)));
            // The total adds received and sent bytes of both networks. For example, 3 MB mobile
            // and 5 MB Wi-Fi show as 8 MB, with the detail line splitting them as Wi-Fi 5 MB ·
            // mobile 3 MB.
            holder.valueView.setText(Formatter.formatFileSize(context, stats.mobileRx + stats.mobileTx + stats.wifiRx + stats.wifiTx));
            holder.detailView.setText(context.getString(R.string.wifi_test) + " " + Formatter.formatFileSize(context, stats.wifiRx + stats.wifiTx)
                    + " · " + context.getString(R.string.mobile_data) + " " + Formatter.formatFileSize(context, stats.mobileRx + stats.mobileTx));
        }
    }

    public static final class DayHolder extends RecyclerView.ViewHolder {
        public final TextView dayView;
        public final TextView valueView;
        public final TextView detailView;

        public DayHolder(View view) {
            super(view);
            dayView = view.findViewById(R.id.txtDay);
            valueView = view.findViewById(R.id.txtUsage);
            detailView = view.findViewById(R.id.txtDetail);
        }
    }
}
