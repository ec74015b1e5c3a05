/*
 * Handles the screen time list's callbacks, chosen by kind. Kind 0 takes a range index, stores it
 * as the screen's period, mirrors it to the adapter's selectedRange and reloads. Any other kind
 * takes an app row and opens that app's screen time detail for the current range.
 */
package unnamed;

import android.content.Intent;

import com.obdevia.deviceinfo.tools.AppScreenTimeActivity;
import com.obdevia.deviceinfo.tools.ScreenTimeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Screen time list listeners: kind 0 = a range chip (0 today, 1 7 days, 2 30 days), 1 = an app row. */
public final class UsageItemCallback implements Function1<Object, Unit> {
    public final ScreenTimeActivity activity;
    public final byte kind;

    public UsageItemCallback(ScreenTimeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 0) {
            // For example, tapping the 7 days chip passes 1. The screen's period becomes 1, and
            // the adapter marks chip 1 as selected before the reload.
            activity.period = ((Number) value).intValue();
            activity.usageAdapter.selectedRange = (byte) activity.period;
            activity.loadUsage(false);
        } else {
            AppUsageItem item = (AppUsageItem) value;
            Intent intent = new Intent(activity, AppScreenTimeActivity.class);
            intent.putExtra("package_name", item.packageName);
            intent.putExtra("app_name", item.appName);
            // The detail screen receives the current period, so it opens on the same range the
            // list shows.
            intent.putExtra("date_range", activity.period);
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
