package unnamed;

import android.content.Intent;

import com.obdevia.deviceinfo.tools.AppDataUsageActivity;
import com.obdevia.deviceinfo.tools.DataUsageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Data usage list listeners: kind 0 = a range chip (0 today, 1 7 days, 2 30 days), 1 = an app row. */
public final class DataUsageCallback implements Function1<Object, Unit> {
    public final DataUsageActivity activity;
    public final byte kind;

    public DataUsageCallback(DataUsageActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 0) {
            activity.range = ((Number) value).intValue();
            activity.adapter.rangeType = (byte) activity.range;
            activity.refreshUsage(false);
        } else {
            AppDataUsage item = (AppDataUsage) value;
            if (item.packageName == null) return Unit.INSTANCE;
            Intent intent = new Intent(activity, AppDataUsageActivity.class);
            intent.putExtra("package_name", item.packageName);
            intent.putExtra("app_name", item.appName);
            intent.putExtra("date_range", activity.range);
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
