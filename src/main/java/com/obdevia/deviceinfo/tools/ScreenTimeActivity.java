/*
 * Builds a screen-time summary for today, the last 7 days or the last 30 days from the platform's
 * usage statistics, which need usage access. onCreate sets up the list and asks for access through
 * SettingsUtils if it is missing. Loading starts only once hasUsageAccess is true, either in
 * onCreate or on a later resume while usageCache is still empty. loadUsage serves the current
 * period from usageCache unless a refresh is forced; otherwise it shows the spinner and launches a
 * UsageLoader. queryUsage merges usage events with aggregated stats into a UsageReport, and
 * showUsage turns a report into the adapter's header totals and rows.
 */
package com.obdevia.deviceinfo.tools;

import androidx.lifecycle.LifecycleOwnerKt;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import unnamed.ActivityListener;
import unnamed.AppUsageItem;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BinaryStringOp;
import unnamed.CoroutineLauncher;
import unnamed.ScreenTimeAdapter;
import unnamed.AccessChecker;
import unnamed.SettingsUtils;
import unnamed.SwitchingCallback;
import unnamed.ToolBackCallback;
import unnamed.UsageCounter;
import unnamed.UsageItemCallback;
import unnamed.UsageLoader;
import unnamed.UsageReport;

public final class ScreenTimeActivity extends BaseActivity {

    /**
     * Period 0 is today. getDateRange and showUsage also handle 1 (7 days) and 2 (30 days).
     */
    public static final int DEFAULT_PERIOD = 0;

    public ExpressiveSwipeRefreshLayout swipeScreenTime;
    public RecyclerView recyclerScreenTime;
    public ScreenTimeAdapter usageAdapter;
    public int period = DEFAULT_PERIOD;
    /**
     * Locale for the header dates. It is US until onCreate replaces it with
     * AccessChecker.getLocale.
     */
    public Locale locale;
    /**
     * Reports keyed by period. loadUsage reuses an entry unless told to refresh, and onResume
     * loads only while the map is empty.
     */
    public final LinkedHashMap<Integer, UsageReport> usageCache = new LinkedHashMap<>();

    public ScreenTimeActivity() {
        this.locale = Locale.US;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.ensureReady(this)) return;

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_screen_time);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordScreenTime), new SwitchingCallback((byte) 7));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));

        swipeScreenTime = findViewById(R.id.swipeScreenTime);
        locale = AccessChecker.getLocale(this);
        swipeScreenTime.setColorSchemeColors(MainActivity.primaryColor);
        if (MainActivity.isDarkTheme) {
            swipeScreenTime.setProgressBackgroundColorSchemeColor(getColor(R.color.DarkcolorPrimary));
        }
        swipeScreenTime.setOnRefreshListener(new ActivityListener(this, (byte) 28));

        recyclerScreenTime = findViewById(R.id.recyclerScreenTime);
        usageAdapter = new ScreenTimeAdapter(new UsageItemCallback(this, (byte) 0), new UsageItemCallback(this, (byte) 1));
        recyclerScreenTime.setLayoutManager(new LinearLayoutManager(this));
        recyclerScreenTime.setAdapter(usageAdapter);

        // hasUsageAccess is checked again after the request, so the first load happens here only
        // if access was already granted. Otherwise onResume loads once access is present and
        // nothing is cached.
        if (!SettingsUtils.hasUsageAccess(this)) {
            SettingsUtils.requestUsageAccess(this);
        }
        if (SettingsUtils.hasUsageAccess(this)) loadUsage(false);

        getOnBackPressedDispatcher().addCallback(this, new ToolBackCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (SettingsUtils.hasUsageAccess(this) && usageCache.isEmpty()) loadUsage(false);
    }

    /**
     * Returns (start, end) in epoch milliseconds, with end = now. For period 0 the start is local
     * midnight today, so the range grows through the day. Other periods count back a fixed number
     * of days from now.
     */
    public final Pair<Long, Long> getDateRange() {
        long now = System.currentTimeMillis();
        long start = switch (period) {
            case 0 -> {
                // start of the current day
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long ts = cal.getTimeInMillis();
                yield ts;
            }
            // The L suffix keeps the product in long. 7 days is 604,800,000 ms and 30 days is
            // 2,592,000,000 ms, which would overflow an int.
            case 1 -> now - (7L * 24 * 60 * 60 * 1000);  // 7 days
            case 2 -> now - (30L * 24 * 60 * 60 * 1000); // 30 days
            default -> now - (7L * 24 * 60 * 60 * 1000); // default 7 days
        };
        return new Pair<>(start, now);
    }

    /**
     * Example: switching back to a period already in usageCache with forceRefresh false shows it
     * at once, with no query and no spinner. With forceRefresh true, a new UsageLoader always
     * starts.
     */
    public final void loadUsage(final boolean forceRefresh) {
        UsageReport cached = usageCache.get(period);
        if (!forceRefresh && cached != null) {
            showUsage(cached);
            return;
        }

        swipeScreenTime.setRefreshing(true);

        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new UsageLoader(this, null, (byte) 7), 3);
    }

    /**
     * Maps each package to (total foreground ms, last-used timestamp). Any failure of the query is
     * printed and yields an empty map, so the report then has no rows instead of the load failing.
     */
    public static Map<String, Pair<Long, Long>> queryUsageMap(final UsageStatsManager manager, final long start, final long end) {
        try {
            Map<String, UsageStats> rawMap = manager.queryAndAggregateUsageStats(start, end);
            LinkedHashMap<String, Pair<Long, Long>> usageMap = new LinkedHashMap<>(rawMap.size());
            for (Map.Entry<String, UsageStats> entry : rawMap.entrySet()) {
                String pkg = entry.getKey();
                UsageStats stats = entry.getValue();
                usageMap.put(pkg, new Pair<>(stats.getTotalTimeInForeground(), stats.getLastTimeUsed()));
            }
            return usageMap;
        } catch (Throwable err) {
            err.printStackTrace();
            return new LinkedHashMap<>();
        }
    }

    /**
     * One row per app with foreground time in the range: its time and last use (queryUsageMap),
     * its launches (resumed activities) and label and icon; plus the unlocks (keyguard hidden) of
     * the range. Rows are sorted by time, longest first.
     */
    public final UsageReport queryUsage(final long start, final long end) {
        UsageStatsManager manager = getSystemService(UsageStatsManager.class);
        PackageManager pm = getPackageManager();
        LinkedHashMap<String, UsageCounter> launches = new LinkedHashMap<>();
        BinaryStringOp countLaunch = new BinaryStringOp(launches, (byte) 2);
        int unlocks = 0;
        UsageEvents events = manager.queryEvents(start, end);
        // A single Event is reused; getNextEvent overwrites it with each event in turn.
        UsageEvents.Event event = new UsageEvents.Event();
        // If queryEvents returns null, no launches or unlocks are counted and the loop is skipped.
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                countLaunch.invoke(event.getPackageName(), event.getTimeStamp());
            } else if (event.getEventType() == UsageEvents.Event.KEYGUARD_HIDDEN) {
                unlocks++;
            }
        }
        ArrayList<AppUsageItem> records = new ArrayList<>();
        for (Map.Entry<String, Pair<Long, Long>> entry : queryUsageMap(manager, start, end).entrySet()) {
            long time = entry.getValue().getFirst();
            // Packages with no foreground time in the range get no row, even if they have
            // launches.
            if (time <= 0) continue;
            String pkg = entry.getKey();
            String label = pkg;
            android.graphics.drawable.Drawable icon = null;
            // A package that can't be found keeps its package name as its label and a null icon.
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                label = info.loadLabel(pm).toString();
                icon = info.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            UsageCounter counter = launches.get(pkg);
            // Apps with no resumed activity in the range show 0 launches.
            records.add(new AppUsageItem(pkg, label, time, entry.getValue().getSecond(), counter != null ? counter.count : 0, icon));
        }
        // Swapping the arguments in the compare gives descending order, so a 3 h row comes before
        // a 20 min row.
        records.sort((a, b) -> Long.compare(b.screenTime, a.screenTime));
        return new UsageReport(records, unlocks);
    }

    /**
     * Sums time and launches over all rows, writes the header fields and the rows into the
     * adapter, then scrolls back to the top.
     */
    public final void showUsage(final UsageReport report) {
        List<AppUsageItem> items = report.records;
        long totalTime = 0;
        for (AppUsageItem item : items) {
            totalTime += item.screenTime;
        }

        int totalLaunches = 0;
        for (AppUsageItem item : items) {
            totalLaunches += item.openCount;
        }

        if (usageAdapter != null) {
            Pair<Long, Long> range = getDateRange();
            long start = range.getFirst();
            long end = range.getSecond();

            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", locale);

            String dateLabel;

            // Today shows one date. Longer periods show "start - end", both in day/month/year
            // form.
            if (period == 0) {
                dateLabel = fmt.format(new Date(end));
            } else {
                dateLabel = fmt.format(new Date(start)) + " - " + fmt.format(new Date(end));
            }

            int appCount = report.unlockCount;
            int entryCount = items.size();

            // Average over the period's days: 14 h in the 7-day period gives 2 h per day, and
            // today divides by 1.
            int days = period == 0 ? 1 : period == 1 ? 7 : period == 2 ? 30 : 1;
            long averageTime = totalTime / days;

            usageAdapter.headerTitle = dateLabel;
            usageAdapter.totalScreenTime = totalTime;
            usageAdapter.unlockCount = appCount;
            usageAdapter.appOpenCount = totalLaunches;
            usageAdapter.appsUsedCount = entryCount;
            usageAdapter.dailyAverageTime = averageTime;
            // refresh the summary header
            usageAdapter.notifyItemChanged(0);
        }

        if (usageAdapter != null) {
            // allItems and the list passed to updateItems are two separate copies of the rows.
            usageAdapter.allItems = new ArrayList<>(items);
            usageAdapter.updateItems(new ArrayList<>(items));
        }

        // Scrolling to position 0 brings the summary header back into view after the rows change.
        recyclerScreenTime.scrollToPosition(0);
    }
}
