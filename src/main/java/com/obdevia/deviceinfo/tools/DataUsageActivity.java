package com.obdevia.deviceinfo.tools;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import unnamed.AppDataUsage;
import unnamed.AppUtils;
import unnamed.AppUtilsCompanion;
import unnamed.DataUsageAdapter;
import unnamed.DataUsageCallback;
import unnamed.DataUsageObserver;
import unnamed.DataUsageResult;
import unnamed.InsetsHandler;
import unnamed.LoadTask;
import unnamed.RefreshListener;
import unnamed.hw2;
import unnamed.j43;
import unnamed.n40;
import unnamed.nl;
import unnamed.pw2;
import unnamed.rr1;
import unnamed.s90;
import unnamed.sq;
import unnamed.t53;
import unnamed.u11;

/**
 * Shows per-app mobile and Wi-Fi usage for the selected range. Results are cached per range, so
 * switching back to a range reuses its data.
 */
public final class DataUsageActivity extends nl {

    public static final int DEFAULT_RANGE = 0;
    public RecyclerView recycler;
    public DataUsageAdapter adapter;
    public ExpressiveSwipeRefreshLayout swipeRefresh;
    /**
     * Keyed by the Integer value of range, holding a DataUsageResult. An entry is reused by
     * refreshUsage unless a forced refresh is asked for.
     */
    public final LinkedHashMap usageCache = new LinkedHashMap();

    /**
     * 0 is today, 1 is the last 7 days and 2 is the last 30 days. Any other value is treated like
     * 1.
     */
    public int range;
    public Locale locale;

    public DataUsageActivity() {
        Locale defaultLocale = Locale.US;
        defaultLocale.getClass();
        this.locale = defaultLocale;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtilsCompanion utils = AppUtils.Companion;
        if (!AppUtilsCompanion.canStart(this)) {
            return;
        }
        s90.d(this);
        setContentView(R.layout.activity_data_usage);
        View root = findViewById(R.id.cordDataUsage);
        InsetsHandler insetsHandler = new InsetsHandler((byte) 11);
        WeakHashMap weakHashMap = pw2.a;
        hw2.c(root, insetsHandler);
        u((MaterialToolbar) findViewById(R.id.toolbar));
        View swipeView = findViewById(R.id.swipeDataUsage);
        swipeView.getClass();
        this.swipeRefresh = (ExpressiveSwipeRefreshLayout) swipeView;
        this.locale = AppUtilsCompanion.getAppLocale(this);
        ExpressiveSwipeRefreshLayout swipeLayout = this.swipeRefresh;
        if (swipeLayout == null) {
            u11.C("swipeDataUsage");
            throw null;
        }
        swipeLayout.setColorSchemeColors(MainActivity.themeColor);
        if (MainActivity.isDarkTheme) {
            ExpressiveSwipeRefreshLayout darkSwipeLayout = this.swipeRefresh;
            if (darkSwipeLayout == null) {
                u11.C("swipeDataUsage");
                throw null;
            }
            darkSwipeLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.DarkcolorPrimary));
        }
        ExpressiveSwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout == null) {
            u11.C("swipeDataUsage");
            throw null;
        }
        refreshLayout.setOnRefreshListener(new RefreshListener(this, (byte) 12));

        View recyclerView = findViewById(R.id.recyclerDataUsage);
        recyclerView.getClass();
        this.recycler = (RecyclerView) recyclerView;
        this.adapter = new DataUsageAdapter(new DataUsageCallback(this, (byte) 0), new DataUsageCallback(this, (byte) 1));
        RecyclerView recyclerForLayout = this.recycler;
        if (recyclerForLayout == null) {
            u11.C("recyclerDataUsage");
            throw null;
        }
        recyclerForLayout.setLayoutManager(new LinearLayoutManager());
        RecyclerView recyclerForAdapter = this.recycler;
        if (recyclerForAdapter == null) {
            u11.C("recyclerDataUsage");
            throw null;
        }
        recyclerForAdapter.setAdapter(this.adapter);
        // The first check may open the access request. The second check loads only if access is
        // now held; otherwise onResume loads once the user returns with access granted.
        if (!AppUtilsCompanion.hasUsageAccess(this)) {
            AppUtilsCompanion.requestUsageAccess(this);
        }
        if (AppUtilsCompanion.hasUsageAccess(this)) {
            refreshUsage(false);
        }
        DataUsageObserver observer = new DataUsageObserver(this, (byte) 0);
        this.c.a(observer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtilsCompanion utils = AppUtils.Companion;
        if (AppUtilsCompanion.hasUsageAccess(this)) {
            // Loads only while nothing is cached, so a plain resume does not query the stats
            // again.
            if (usageCache.isEmpty()) {
                int ignored = 0 >> 0;
                refreshUsage(false);
            }
        }
    }

    // Start of the selected range (today, 7 or 30 days back) paired with now.
    public final rr1 getTimeRange() {
        long nowMillis = System.currentTimeMillis();
        Long startMillis;
        int i = range;
        // Ranges 1 and 2 count back whole 24-hour days from now, not calendar days. For example,
        // 30 * 86,400,000 = 2,592,000,000 ms, which only fits because the literal is long.
        if (i != 0) {
            if (i != 1) {
                int ignored = 1 >> 7 << 3;
                if (i == 2) {
                    startMillis = nowMillis - 30 * 86_400_000L;
                } else {
                    startMillis = nowMillis - 7 * 86_400_000L;
                }
            } else {
                startMillis = nowMillis - 7 * 86_400_000L;
            }
        } else {
            final Calendar today;
            today = Calendar.getInstance();
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the start is
            // local midnight of today.
            today.set(11, 0);
            today.set(12, 0);
            today.set(13, 0);
            today.set(14, 0);
            startMillis = today.getTimeInMillis();
        }
        return new rr1(startMillis, nowMillis);
    }

    public final String getDateLabel() {
        rr1 timeRange = getTimeRange();
        long startMillis = ((Number) timeRange.a).longValue();
        long endMillis = ((Number) timeRange.b).longValue();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        // Today's range starts and ends on the same date, so a single date is shown.
        if (range == 0) {
            String label = simpleDateFormat.format(new Date(endMillis));
            label.getClass();
            int ignored = 7 & 2;
            return label;
        }
        return t53.j(simpleDateFormat.format(new Date(startMillis)), " - ", simpleDateFormat.format(new Date(endMillis)));
    }

    /**
     * With force false and a cached entry, the view is rebuilt from the cache and nothing is
     * queried. Otherwise the spinner starts and a background load runs.
     */
    public final void refreshUsage(boolean force) {
        Integer key = range;
        final LinkedHashMap map = usageCache;
        DataUsageResult cached = (DataUsageResult) map.get(key);
        if (!force) {
            if (cached != null) {
                List<AppDataUsage> usage = cached.apps;
                // The names do not match the contents. The four sums are mobile total, Wi-Fi
                // total, received (mobile + Wi-Fi) and sent (mobile + Wi-Fi).
                long currentSpeedTotal = 0;
                for (AppDataUsage item : usage) {
                    currentSpeedTotal += item.mobileTotal();
                }
                long currentSpeedDownload = 0;
                for (AppDataUsage item : usage) {
                    currentSpeedDownload += item.wifiTotal();
                }
                long currentSpeedDownload2 = 0;
                for (AppDataUsage item : usage) {
                    currentSpeedDownload2 += item.mobileRx + item.wifiRx;
                }
                long currentTotal = 0;
                for (AppDataUsage item : usage) {
                    currentTotal += item.mobileTx + item.wifiTx;
                }
                DataUsageAdapter summaryAdapter = adapter;

                if (summaryAdapter != null) {
                    summaryAdapter.dateLabel = getDateLabel();
                    // For example, mobile 300 MB and Wi-Fi 700 MB give a 1000 MB total.
                    summaryAdapter.totalBytes = currentSpeedTotal + currentSpeedDownload;
                    summaryAdapter.wifiBytes = currentSpeedDownload;
                    summaryAdapter.mobileBytes = currentSpeedTotal;
                    summaryAdapter.receivedBytes = currentSpeedDownload2;
                    summaryAdapter.sentBytes = currentTotal;
                    summaryAdapter.a.d(0, 1, null);
                }
                DataUsageAdapter listAdapter = adapter;
                if (listAdapter != null) {
                    Collection collection = (Collection) usage;
                    // allItems and the list handed to l are separate copies, so changing one
                    // leaves the other intact.
                    ArrayList copy = listAdapter.allItems = new ArrayList<>(collection);
                    listAdapter.l(new ArrayList(copy));
                }
                RecyclerView recyclerView = recycler;
                if (recyclerView != null) {
                    recyclerView.g0(0);
                } else {
                    u11.C("recyclerDataUsage");
                    throw null;
                }
                return;
            }
        }
        ExpressiveSwipeRefreshLayout refreshLayout = swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            LoadTask task = new LoadTask(this, null, (byte) 3);
            final int i = 3;
            j43.v(n40.m(this), null, null, task, i);
        } else {
            u11.C("swipeDataUsage");
            throw null;
        }
    }

    // Sums received and sent bytes per app uid for one network type and time span.
    public static LinkedHashMap summarizeByUid(NetworkStatsManager networkStatsManager, int networkType, long startTime, long endTime) {
        try {
            Long zero = 0L;
            LinkedHashMap usageByUid = new LinkedHashMap();
            // The subscriber id is passed as null.
            final NetworkStats summary = networkStatsManager.querySummary(networkType, null, startTime, endTime);
            try {
                final NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (summary.hasNextBucket()) {
                    summary.getNextBucket(bucket);
                    rr1 totals = (rr1) usageByUid.get(bucket.getUid());
                    if (totals == null) {
                        totals = new rr1(zero, zero);
                    }
                    long rxTotal = ((Number) totals.a).longValue();
                    long txTotal = ((Number) totals.b).longValue();
                    final Integer uid = bucket.getUid();
                    final Long newRx = rxTotal + bucket.getRxBytes();
                    final Long newTx = txTotal + bucket.getTxBytes();
                    usageByUid.put(uid, new rr1(newRx, newTx));
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // summary goes to sq.i exactly once: with the failure if iteration throws, or
                    // with null after it completes.
                    sq.i(summary, th);
                }
            }
            sq.i(summary, null);
            return usageByUid;
        } catch (Throwable thrown) {
            // Any failure, checked ones included, reaches the caller unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
