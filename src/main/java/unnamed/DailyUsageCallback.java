package unnamed;

import com.obdevia.deviceinfo.tools.AppScreenTimeActivity;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Adds the screen's app's foreground sessions (package, start, end) to its days: each part of a
 * session falls into the day (a midnight of dayStarts) it happened on, up to now.
 */
public final class DailyUsageCallback implements Function3<Object, Object, Object, Object> {
    public final AppScreenTimeActivity activity;
    public final List<Long> dayStarts;
    public final long now;
    public final Map<Long, Long> usageByDay;

    public DailyUsageCallback(AppScreenTimeActivity activity, List dayStarts, long now, Map usageByDay) {
        this.activity = activity;
        this.dayStarts = dayStarts;
        this.now = now;
        this.usageByDay = usageByDay;
    }

    @Override
    public Object invoke(Object pkg, Object sessionStart, Object sessionEnd) {
        if (!pkg.equals(activity.appPackageName)) return Unit.INSTANCE;
        long start = (Long) sessionStart;
        long end = (Long) sessionEnd;
        for (int i = 0; i < dayStarts.size(); i++) {
            long dayStart = dayStarts.get(i);
            long dayEnd = i == dayStarts.size() - 1 ? now : dayStarts.get(i + 1);
            long overlap = Math.min(end, dayEnd) - Math.max(start, dayStart);
            if (overlap > 0) usageByDay.merge(dayStart, overlap, Long::sum);
        }
        return Unit.INSTANCE;
    }
}
