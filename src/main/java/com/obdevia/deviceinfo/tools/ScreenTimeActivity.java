package com.obdevia.deviceinfo.tools;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.os.Bundle;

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

import unnamed.ActivityListener;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.CoroutineHelper;
import unnamed.DateRange;
import unnamed.EmptyMaps;
import unnamed.Failure;
import unnamed.InsetsListener;
import unnamed.LifecycleHelper;
import unnamed.MapUtils;
import unnamed.ResultHelper;
import unnamed.SettingsUtils;
import unnamed.StringUtils;
import unnamed.ThemeHelper;
import unnamed.UsageAdapter;
import unnamed.UsageEntry;
import unnamed.UsageItemCallback;
import unnamed.UsageLoader;
import unnamed.UsageRecord;
import unnamed.UsageReport;
import unnamed.ViewCompatHelper;

public final class ScreenTimeActivity extends BaseActivity {

    private static final int DEFAULT_PERIOD = 0;

    public ExpressiveSwipeRefreshLayout swipeScreenTime;
    public RecyclerView recyclerScreenTime;
    public UsageAdapter usageAdapter;
    public int period = DEFAULT_PERIOD;
    public Locale locale;
    /**
     * Reports are cached by period key, so switching back to a period already loaded reuses its
     * report.
     */
    public final LinkedHashMap<Integer, UsageReport> usageCache = new LinkedHashMap<>();

    public ScreenTimeActivity() {
        // Locale.US is used only until onCreate replaces it with the locale from settings.
        this.locale = Locale.US;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SettingsUtils.isReady(this)) return;

        ThemeHelper.apply(this);
        setContentView(R.layout.activity_screen_time);
        ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById(R.id.cordScreenTime), new InsetsListener((byte) 27));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));

        swipeScreenTime = findViewById(R.id.swipeScreenTime);
        locale = SettingsUtils.getLocale(this);
        swipeScreenTime.setColorSchemeColors(MainActivity.themeColor);
        if (MainActivity.isDarkTheme) {
            swipeScreenTime.setProgressBackgroundColorSchemeColor(getColor(R.color.DarkcolorPrimary));
        }
        swipeScreenTime.setOnRefreshListener(new ActivityListener(this, (byte) 28));

        recyclerScreenTime = findViewById(R.id.recyclerScreenTime);
        usageAdapter = new UsageAdapter(new UsageItemCallback(this, (byte) 0), new UsageItemCallback(this, (byte) 1));
        recyclerScreenTime.setLayoutManager(new LinearLayoutManager());
        recyclerScreenTime.setAdapter(usageAdapter);

        // Requesting access does not grant it at once, so access is checked again. When it is
        // still missing, onResume starts the load once the user comes back.
        if (!SettingsUtils.hasUsageAccess(this)) {
            SettingsUtils.requestUsageAccess(this);
        }
        if (SettingsUtils.hasUsageAccess(this)) loadUsage(false);

        BackCallback backCallback = new BackCallback(this, (byte) 2);
        this.backDispatcher.addCallback(backCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loading only when the cache is empty covers access granted after leaving the screen. It
        // avoids reloading data that is already shown.
        if (SettingsUtils.hasUsageAccess(this) && usageCache.isEmpty()) loadUsage(false);
    }

    /**
     * Period 0 runs from local midnight today to now, 1 covers the last 7 days and 2 the last 30.
     * Any other value falls back to 7 days.
     */
    public final DateRange getDateRange() {
        long now = System.currentTimeMillis();
        long start = switch (period) {
            case 0 -> {
                // start of the current day
                Calendar cal = Calendar.getInstance();
                // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
                cal.set(11, 0);
                cal.set(12, 0);
                cal.set(13, 0);
                cal.set(14, 0);
                long ts = cal.getTimeInMillis();
                yield ts;
            }
            // The L suffix keeps the arithmetic in long. 30 days is 2,592,000,000 ms, which is
            // above Integer.MAX_VALUE (2,147,483,647) and would overflow as int.
            case 1 -> now - (7L * 24 * 60 * 60 * 1000);  // 7 days
            case 2 -> now - (30L * 24 * 60 * 60 * 1000); // 30 days
            default -> now - (7L * 24 * 60 * 60 * 1000); // default 7 days
        };
        return new DateRange(start, now);
    }

    /**
     * A cached report is shown without a spinner unless forceRefresh is true. Only a real load
     * shows the refresh indicator.
     */
    public final void loadUsage(final boolean forceRefresh) {
        UsageReport cached = usageCache.get(period);
        if (!forceRefresh && cached != null) {
            showUsage(cached);
            return;
        }

        swipeScreenTime.setRefreshing(true);

        CoroutineHelper.launch(LifecycleHelper.getScope(this), null, null, new UsageLoader(this, null, (byte) 7), 3);
    }

    /**
     * This method never throws. Any failure is printed and turned into an empty map, so callers
     * see "no usage" rather than an error.
     */
    public static Map<String, UsageEntry> queryUsageMap(final UsageStatsManager manager, final long start, final long end) {
        Object result;
        try {
            Map<String, UsageStats> rawMap = manager.queryAndAggregateUsageStats(start, end);
            LinkedHashMap<String, UsageEntry> usageMap = new LinkedHashMap<>(MapUtils.capacity(rawMap.size()));
            result = usageMap;
            for (Map.Entry<String, UsageStats> entry : rawMap.entrySet()) {
                String pkg = entry.getKey();
                UsageStats stats = entry.getValue();
                // Only foreground time and last-used time are kept per package.
                usageMap.put(pkg, new UsageEntry(stats.getTotalTimeInForeground(), stats.getLastTimeUsed()));
            }
        } catch (Throwable err) {
            result = new Failure(err);
        }
        Throwable exception = ResultHelper.exceptionOrNull(result);
        if (exception != null) {
            exception.printStackTrace();
        }
        return (Map<String, UsageEntry>) (result instanceof Failure ? EmptyMaps.EMPTY : result);
    }

    public final void showUsage(final UsageReport report) {
        List<UsageRecord> items = report.records;
        long totalTime = 0;
        for (UsageRecord item : items) {
            totalTime += item.totalTime;
        }

        int totalLaunches = 0;
        for (UsageRecord item : items) {
            totalLaunches += item.launches;
        }

        if (usageAdapter != null) {
            DateRange range = getDateRange();
            long start = ((Number) range.start).longValue();
            long end = ((Number) range.end).longValue();

            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", locale);

            String dateLabel;

            if (period == 0) {
                // A single-day period shows only the end date. The others show "start - end", for
                // example "01/05/2024 - 08/05/2024".
                dateLabel = fmt.format(new Date(end));
            } else {
                dateLabel = StringUtils.join(fmt.format(new Date(start)), " - ", fmt.format(new Date(end)));
            }

            int appCount = report.appCount;
            int entryCount = items.size();

            // The daily average divides by the nominal length of the period. For example, 14 h
            // over period 1 gives 2 h per day. Integer division drops the remainder, so 10,000 ms
            // over 7 days gives 1,428 ms.
            int days = period == 0 ? 1 : period == 1 ? 7 : period == 2 ? 30 : 1;
            long averageTime = totalTime / days;

            usageAdapter.dateLabel = dateLabel;
            usageAdapter.totalTime = totalTime;
            usageAdapter.appCount = appCount;
            usageAdapter.totalLaunches = totalLaunches;
            usageAdapter.entryCount = entryCount;
            usageAdapter.averageTime = averageTime;
            // refresh the summary header
            usageAdapter.notifyItemChanged(0);
        }

        if (usageAdapter != null) {
            usageAdapter.items = new ArrayList<>(items);
            usageAdapter.submitItems(new ArrayList<>(items));
        }

        recyclerScreenTime.g0(0);
    }
}
