/*
 * Shows per-app mobile and Wi-Fi data usage for a selectable time range, with a summary row and
 * one row per app. onCreate wires the swipe-to-refresh layout and the list, asks for usage access
 * when it is missing, and loads only once access is present. onResume loads again only while
 * usageCache is empty. refreshUsage either rebuilds the adapter from the cached result for the
 * current range or shows the spinner and launches a LoadTask on the lifecycle scope. queryUsage
 * merges two summarizeByUid passes, one for mobile and one for Wi-Fi, into AppDataUsage rows, and
 * getTimeRange and getDateLabel turn range into timestamps and a label.
 */
package com.obdevia.deviceinfo.tools;

import androidx.lifecycle.LifecycleOwnerKt;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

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
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import unnamed.AppDataUsage;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CoroutineLauncher;
import unnamed.DataUsageAdapter;
import unnamed.DataUsageCallback;
import unnamed.DataUsageResult;
import unnamed.LoadTask;
import unnamed.ResultUtils;
import unnamed.AccessChecker;
import unnamed.SettingsUtils;
import unnamed.SwitchingCallback;

public final class DataUsageActivity extends BaseActivity {

    /**
     * Value 0 matches the "today" branch of getTimeRange.
     */
    public static final int DEFAULT_RANGE = 0;
    public RecyclerView recycler;
    public DataUsageAdapter adapter;
    public ExpressiveSwipeRefreshLayout swipeRefresh;
    /**
     * Raw map keyed by the Integer range; refreshUsage reads its values as DataUsageResult, so any
     * entry stored here must be of that type.
     */
    public final LinkedHashMap usageCache = new LinkedHashMap();

    /**
     * 0 means today from local midnight, 1 means 7 days, 2 means 30 days; any other value falls
     * back to 7 days.
     */
    public int range;
    /**
     * Starts as Locale.US and is replaced in onCreate, so a label built before onCreate uses the
     * US format.
     */
    public Locale locale;

    public DataUsageActivity() {
        Locale defaultLocale = Locale.US;
        defaultLocale.getClass();
        this.locale = defaultLocale;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On false the activity returns before any view is bound, so recycler, adapter and
        // swipeRefresh stay null.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_data_usage);
        View root = findViewById(R.id.cordDataUsage);
        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchingCallback((byte) 7));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        View swipeView = findViewById(R.id.swipeDataUsage);
        swipeView.getClass();
        this.swipeRefresh = (ExpressiveSwipeRefreshLayout) swipeView;
        this.locale = AccessChecker.getLocale(this);
        ExpressiveSwipeRefreshLayout swipeLayout = this.swipeRefresh;
        // throwUninitialized is followed by throw null so every null branch visibly ends; the same
        // pattern repeats for each lazily checked view.
        if (swipeLayout == null) {
            ResultUtils.throwUninitialized("swipeDataUsage");
            throw null;
        }
        swipeLayout.setColorSchemeColors(MainActivity.primaryColor);
        if (MainActivity.isDarkTheme) {
            ExpressiveSwipeRefreshLayout darkSwipeLayout = this.swipeRefresh;
            if (darkSwipeLayout == null) {
                ResultUtils.throwUninitialized("swipeDataUsage");
                throw null;
            }
            darkSwipeLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.DarkcolorPrimary));
        }
        ExpressiveSwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout == null) {
            ResultUtils.throwUninitialized("swipeDataUsage");
            throw null;
        }
        // A manual pull always passes force=true, so it bypasses usageCache and starts a fresh
        // load.
        refreshLayout.setOnRefreshListener(() -> refreshUsage(true));

        View recyclerView = findViewById(R.id.recyclerDataUsage);
        recyclerView.getClass();
        this.recycler = (RecyclerView) recyclerView;
        // The adapter gets two callbacks bound to this activity, told apart only by their byte
        // argument.
        this.adapter = new DataUsageAdapter(new DataUsageCallback(this, (byte) 0), new DataUsageCallback(this, (byte) 1));
        RecyclerView recyclerForLayout = this.recycler;
        if (recyclerForLayout == null) {
            ResultUtils.throwUninitialized("recyclerDataUsage");
            throw null;
        }
        recyclerForLayout.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerForAdapter = this.recycler;
        if (recyclerForAdapter == null) {
            ResultUtils.throwUninitialized("recyclerDataUsage");
            throw null;
        }
        recyclerForAdapter.setAdapter(this.adapter);
        // Access is checked again after the request rather than assumed granted; if it is still
        // missing, no load starts here, and onResume retries later while the cache is empty.
        if (!SettingsUtils.hasUsageAccess(this)) {
            SettingsUtils.requestUsageAccess(this);
        }
        if (SettingsUtils.hasUsageAccess(this)) {
            refreshUsage(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (SettingsUtils.hasUsageAccess(this)) {
            if (usageCache.isEmpty()) {
                int ignored = 0 >> 0;
                refreshUsage(false);
            }
        }
    }

    // Start of the selected range (today, 7 or 30 days back) paired with now.
    public final Pair<Long, Long> getTimeRange() {
        // Example: with now = 1_000_000_000_000 and range 2, the start is now - 2_592_000_000,
        // exactly 30 days of 86,400,000 ms earlier.
        long nowMillis = System.currentTimeMillis();
        Long startMillis;
        int i = range;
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
            // The start is local midnight of today.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            startMillis = today.getTimeInMillis();
        }
        return new Pair<>(startMillis, nowMillis);
    }

    /**
     * Range 0 gives a single end date; the other ranges give "start - end", both as dd/MM/yyyy in
     * the current locale and the default time zone.
     */
    public final String getDateLabel() {
        Pair<Long, Long> timeRange = getTimeRange();
        long startMillis = timeRange.getFirst();
        long endMillis = timeRange.getSecond();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        if (range == 0) {
            String label = simpleDateFormat.format(new Date(endMillis));
            label.getClass();
            int ignored = 7 & 2;
            return label;
        }
        return simpleDateFormat.format(new Date(startMillis)) + " - " + simpleDateFormat.format(new Date(endMillis));
    }

    /**
     * With force=false and a cached result for the current range, the screen is rebuilt from
     * memory and no load starts; otherwise the spinner is shown and a LoadTask is launched.
     */
    public final void refreshUsage(boolean force) {
        Integer key = range;
        final LinkedHashMap map = usageCache;
        DataUsageResult cached = (DataUsageResult) map.get(key);
        if (!force) {
            if (cached != null) {
                List<AppDataUsage> usage = cached.apps;
                // The four sums are mobile total, Wi-Fi total, received (mobile + Wi-Fi) and sent
                // (mobile + Wi-Fi).
                long mobileTotal = 0;
                for (AppDataUsage item : usage) {
                    mobileTotal += item.mobileTotal();
                }
                long wifiTotal = 0;
                for (AppDataUsage item : usage) {
                    wifiTotal += item.wifiTotal();
                }
                long receivedTotal = 0;
                for (AppDataUsage item : usage) {
                    // Example: one app with mobileRx 100, mobileTx 50, wifiRx 300 and wifiTx 20
                    // adds 400 to receivedTotal and 70 to sentTotal.
                    receivedTotal += item.mobileRx + item.wifiRx;
                }
                long sentTotal = 0;
                for (AppDataUsage item : usage) {
                    sentTotal += item.mobileTx + item.wifiTx;
                }
                DataUsageAdapter summaryAdapter = adapter;

                if (summaryAdapter != null) {
                    summaryAdapter.title = getDateLabel();
                    // The total is mobile plus Wi-Fi, whatever split each AppDataUsage total
                    // method applies.
                    summaryAdapter.totalBytes = mobileTotal + wifiTotal;
                    summaryAdapter.wifiBytes = wifiTotal;
                    summaryAdapter.mobileBytes = mobileTotal;
                    summaryAdapter.downloadBytes = receivedTotal;
                    summaryAdapter.uploadBytes = sentTotal;
                    // Only item 0 is re-bound for the summary fields; the app rows arrive through
                    // setAppItems below.
                    summaryAdapter.notifyItemChanged(0);
                }
                DataUsageAdapter listAdapter = adapter;
                if (listAdapter != null) {
                    Collection collection = (Collection) usage;
                    // allItems and the list handed to setAppItems are separate copies, so changing
                    // one leaves the other intact.
                    ArrayList copy = listAdapter.allItems = new ArrayList<>(collection);
                    listAdapter.setAppItems(new ArrayList(copy));
                }
                RecyclerView recyclerView = recycler;
                if (recyclerView != null) {
                    // After the list is swapped, the view jumps back to the top.
                    recyclerView.scrollToPosition(0);
                } else {
                    ResultUtils.throwUninitialized("recyclerDataUsage");
                    throw null;
                }
                // The cached path ends here, so a cache hit never shows the spinner or launches a
                // load.
                return;
            }
        }
        ExpressiveSwipeRefreshLayout refreshLayout = swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            // The task is bound to this activity and launched on lifecycleScope, so it is
            // cancelled when the activity is destroyed.
            LoadTask task = new LoadTask(this, null, (byte) 3);
            final int i = 3;
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, task, i);
        } else {
            ResultUtils.throwUninitialized("swipeDataUsage");
            throw null;
        }
    }

    // Sums received and sent bytes per app uid for one network type and time span.
    public static LinkedHashMap summarizeByUid(NetworkStatsManager networkStatsManager, int networkType, long startTime, long endTime) {
        try {
            Long zero = 0L;
            LinkedHashMap usageByUid = new LinkedHashMap();
            // The null subscriber id is passed straight to querySummary; checked exceptions it
            // throws go through the outer catch to rethrow.
            final NetworkStats summary = networkStatsManager.querySummary(networkType, null, startTime, endTime);
            try {
                final NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (summary.hasNextBucket()) {
                    summary.getNextBucket(bucket);
                    // One uid can appear in several buckets, so the totals accumulate. Example:
                    // two buckets for the same uid with 100 and 50 received bytes leave 150.
                    Pair totals = (Pair) usageByUid.get(bucket.getUid());
                    if (totals == null) {
                        // A uid seen for the first time starts from (0, 0).
                        totals = new Pair(zero, zero);
                    }
                    long rxTotal = ((Number) totals.getFirst()).longValue();
                    long txTotal = ((Number) totals.getSecond()).longValue();
                    final Integer uid = bucket.getUid();
                    final Long newRx = rxTotal + bucket.getRxBytes();
                    final Long newTx = txTotal + bucket.getTxBytes();
                    usageByUid.put(uid, new Pair(newRx, newTx));
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // summary is closed exactly once: when iteration throws, or after it completes.
                    summary.close();
                }
            }
            summary.close();
            return usageByUid;
        } catch (Throwable thrown) {
            // Checked exceptions leave unchanged without being declared in the signature.
            throw rethrow(thrown);
        }
    }

    /**
     * One row per app uid with traffic in the range: mobile (type 0) and Wi-Fi (type 1) bytes
     * from summarizeByUid, with the app's package, label and icon. Uids without a package keep
     * their uid as the name.
     */
    public final List<AppDataUsage> queryUsage(long start, long end) {
        NetworkStatsManager manager = getSystemService(NetworkStatsManager.class);
        Map<Integer, Pair<Long, Long>> mobile = summarizeByUid(manager, 0, start, end);
        Map<Integer, Pair<Long, Long>> wifi = summarizeByUid(manager, 1, start, end);
        // Used as an ordered set: uids with mobile traffic come first in query order, then uids
        // seen only on Wi-Fi.
        LinkedHashMap<Integer, Boolean> uids = new LinkedHashMap<>();
        for (Integer uid : mobile.keySet()) uids.put(uid, true);
        for (Integer uid : wifi.keySet()) uids.put(uid, true);
        PackageManager pm = getPackageManager();
        ArrayList<AppDataUsage> apps = new ArrayList<>();
        for (Integer uid : uids.keySet()) {
            // A uid missing from one network gets zero bytes for that network.
            Pair<Long, Long> m = mobile.getOrDefault(uid, new Pair<>(0L, 0L));
            Pair<Long, Long> w = wifi.getOrDefault(uid, new Pair<>(0L, 0L));
            String[] packages = pm.getPackagesForUid(uid);
            // When several packages share a uid, only the first is used for the label and icon.
            String packageName = packages != null && packages.length > 0 ? packages[0] : null;
            String name = String.valueOf(uid);
            Drawable icon = null;
            if (packageName != null) {
                try {
                    android.content.pm.ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    name = info.loadLabel(pm).toString();
                    icon = info.loadIcon(pm);
                } catch (PackageManager.NameNotFoundException ignored) {
                    name = packageName;
                }
            }
            // The byte order passed is mobile received, mobile sent, Wi-Fi received, Wi-Fi sent.
            apps.add(new AppDataUsage(packageName, name, icon, m.getFirst(), m.getSecond(), w.getFirst(), w.getSecond()));
        }
        return apps;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original Throwable is thrown as is; the
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
