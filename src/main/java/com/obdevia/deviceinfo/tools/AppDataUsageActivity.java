/*
 * Shows one app's icon, name and package and starts loading its network usage. onCreate takes the
 * package, app name and date range from the intent and resolves the ApplicationInfo to get the
 * uid. If that lookup fails, the screen closes. On success it turns the range into a start time,
 * takes the current time as the end, and launches a UsageLoader on the lifecycle scope with both.
 * queryUsageBuckets reads per-uid stats for appUid and sums received and transmitted bytes under
 * bucket start keys.
 */
package com.obdevia.deviceinfo.tools;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.ListIterator;

import kotlin.Pair;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.CoroutineLauncher;
import unnamed.ResultUtils;
import unnamed.SwitchingCallback;
import unnamed.UsageLoader;

/**
 * App-level data usage.
 * <p>
 * Shows the icon, name and package of one app and loads its received and
 * transmitted bytes from {@link NetworkStatsManager} for the chosen date range.
 */
public final class AppDataUsageActivity extends BaseActivity {

    /**
     * Range 0 counts from midnight today; onCreate uses it when the intent has no date_range.
     */
    public static final int DEFAULT_DATE_RANGE = 0;

    public String appPackageName;
    public String appName;
    public int    dateRange;
    /**
     * Stays -1 until the package lookup succeeds; queryUsageBuckets passes this value as the uid,
     * so it relies on onCreate having set it.
     */
    public int    appUid;

    public AppDataUsageActivity() {
        appUid = -1;
    }

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.ensureReady(this)) { return; }

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_app_data_usage);

        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.cordDataUsage), new SwitchingCallback((byte) 7));
        MaterialToolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);

        String packageExtra = getIntent().getStringExtra("package_name");
        // Without a package extra the layout is shown, but nothing is looked up or loaded.
        if (packageExtra != null) {
            appPackageName = packageExtra;

            String nameExtra = getIntent().getStringExtra("app_name");
            // A missing app_name becomes an empty string, so the name view shows nothing instead
            // of failing.
            appName = (nameExtra != null) ? nameExtra : "";

            dateRange = getIntent().getIntExtra("date_range", DEFAULT_DATE_RANGE);

            Object result;
            try {
                PackageManager packageManager = getPackageManager();
                // Any throwable from the lookup is wrapped in a failure result, so result holds
                // either the ApplicationInfo or a failure, and the error check below separates
                // them.
                result = packageManager.getApplicationInfo(appPackageName, 0);
            } catch (Throwable e) {
                result = ResultUtils.createFailure(e);
            }

            // A null exception means result holds the ApplicationInfo; otherwise the activity
            // finishes below.
            Object error = ResultUtils.exceptionOrNull(result);
            if (error == null) {
                ApplicationInfo info = (ApplicationInfo) result;

                appUid = info.uid;

                ImageView iconView = (ImageView) findViewById(R.id.imgAppIcon);
                TextView nameView = (TextView) findViewById(R.id.txtAppName);
                TextView packageView = (TextView) findViewById(R.id.txtPackageName);

                ((ConstraintLayout) findViewById(R.id.constraintAppInfo)).setOnClickListener(
                        new ClickHandler2(this, (byte) 0));

                nameView.setText(appName);

                packageView.setText(appPackageName);

                Drawable icon = info.loadIcon(getPackageManager());
                iconView.setImageDrawable(icon);

                Calendar calendar = Calendar.getInstance();

                // The end time is read before the calendar is moved back, so it stays the present
                // moment.
                long now = calendar.getTimeInMillis();

                // 0: since midnight today, 1: last 7 days, otherwise last 30 days
                int range = this.dateRange;
                long start;
                // Each branch ends at local midnight, so today counts as a whole day. On a Friday
                // afternoon, range 1 goes back 6 days to Saturday 00:00, seven days in all. Any
                // value other than 0 or 1 goes back 29 days, thirty days in all.
                if (range != 0) {
                    if (range != 1) {
                        calendar.add(Calendar.DAY_OF_YEAR, -29);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        start = calendar.getTimeInMillis();
                    } else {
                        calendar.add(Calendar.DAY_OF_YEAR, -6);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        start = calendar.getTimeInMillis();
                    }
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    start = calendar.getTimeInMillis();
                }

                // The start and end times computed here are handed to the UsageLoader, which runs
                // on this activity's lifecycle scope.
                CoroutineLauncher.launch(
                        LifecycleOwnerKt.getLifecycleScope(this), null, null,
                        new UsageLoader(this, start, now, null, (byte) 0), 3);

                return;
            } else {
                // Without an ApplicationInfo there is no uid to query, so the screen closes.
                this.finish();
                return;
            }
        }
    }

    // =========================================================================
    // Data loading
    // =========================================================================

    /**
     * Sums received and transmitted bytes of this app, grouped under the latest
     * entry of {@code bucketStarts} that is not after each stats bucket's start.
     */
    public final LinkedHashMap queryUsageBuckets(
            NetworkStatsManager networkStatsManager,
            int networkType,
            ArrayList bucketStarts,
            long endMillis) {

        // A LinkedHashMap keeps keys in the order their first bucket arrived.
        LinkedHashMap map = new LinkedHashMap();

        Object a;
        try {
            // The query spans from the first entry of bucketStarts to endMillis; an empty list
            // makes get(0) throw, which the outer catch turns into an empty map.
            NetworkStats queryDetailsForUid = networkStatsManager.queryDetailsForUid(
                    networkType,
                    null,
                    ((Number) bucketStarts.get(0)).longValue(),
                    endMillis,
                    appUid);
            try {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (queryDetailsForUid.hasNextBucket()) {
                    queryDetailsForUid.getNextBucket(bucket);

                    Long key = null;
                    // Scanning from the end picks the latest start not after the bucket's start:
                    // with starts 0, 1000 and 2000 and a bucket starting at 1500, 2000 is skipped
                    // and 1000 is the key. Buckets earlier than every entry get no key and are
                    // dropped.
                    ListIterator listIterator = bucketStarts.listIterator(bucketStarts.size());
                    while (listIterator.hasPrevious()) {
                        Object o = listIterator.previous();
                        if (((Number) o).longValue() <= bucket.getStartTimeStamp()) {
                            // Entries must be Long objects for this cast to succeed.
                            key = (Long) o;
                            break;
                        }
                    }

                    if (key != null) {
                        Pair totals = (Pair) map.get(key);
                        if (totals == null) {
                            // The first bucket under a key starts from zero totals.
                            totals = new Pair((Number) 0L, (Number) 0L);
                        }
                        long rxSum = ((Number) totals.getFirst()).longValue();
                        long txSum = ((Number) totals.getSecond()).longValue();
                        Long rx = rxSum + bucket.getRxBytes();
                        Long tx = txSum + bucket.getTxBytes();
                        map.put(key, new Pair(rx, tx));
                    }
                }
            } catch (Throwable failure) {
                // On failure the stats are closed and the error rethrown, so the outer catch turns
                // it into a failure result.
                queryDetailsForUid.close();
                throw failure;
            }
            // The stats are closed on the normal path too, and Unit marks success.
            queryDetailsForUid.close();
            a = Unit.INSTANCE;
        } catch (Throwable e) {
            a = ResultUtils.createFailure(e);
        }

        // Errors are only printed, and the map is returned either way, so after a mid-loop failure
        // it holds the sums gathered up to that point.
        Throwable error = ResultUtils.exceptionOrNull(a);
        if ((error != null)) {
            error.printStackTrace();
        }
        return map;
    }
}
