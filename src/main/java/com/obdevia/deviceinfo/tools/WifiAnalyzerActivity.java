/*
 * Lists nearby Wi-Fi networks, or shows a status card when Wi-Fi or location is off. onResume
 * registers wifiReceiver for scan-results broadcasts and launches an ActionCoroutine, and onPause
 * unregisters the receiver, so the two must stay paired. updateStatus decides what is shown: only
 * when Wi-Fi is enabled and location is on does it show the list, enable pull-to-refresh and call
 * startScan, which runs a MultiStateSuspendLambda on the IO dispatcher. scanStarted links
 * startScan and hideProgress so that updateStatus does not start a new scan while one is marked as
 * running. permissionLauncher also re-runs updateStatus after an intent-sender result.
 */
package com.obdevia.deviceinfo.tools;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.ActionCoroutine;
import unnamed.ActionReceiver;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.CoroutineLauncher;
import unnamed.DeviceInfoLoader;
import unnamed.DeviceReportWriter;
import unnamed.MultiStateSuspendLambda;
import unnamed.SwitchingCallback;
import unnamed.ToolBackCallback;
import unnamed.WifiAdapter;
import unnamed.WifiAnalyzerListener;
import unnamed.WifiNetworkInfo;

public final class WifiAnalyzerActivity extends BaseActivity {

    public ExpressiveSwipeRefreshLayout swipeWifiAnalyzer;
    public RecyclerView recyclerWifi;
    public WifiAdapter wifiAdapter;
    public MaterialCardView statusCard;
    public ImageView statusIcon;
    public TextView statusText;
    public final HashSet<String> seenKeys = new HashSet<>();
    public boolean scanStarted;
    public Job scanJob;
    public byte permissionState;
    public byte wifiState;
    public byte locationState;
    /**
     * Names the check that failed last, "location" or "wifi". The success branch of updateStatus
     * leaves it unchanged.
     */
    public String disabledReason = "";
    /** Chip filters: band 1-3 (2.4/5/6 GHz), standard 1-6 (legacy..Wi-Fi 7), signal 1-4 (best..weak); 0 = all. */
    public byte bandFilter;
    public byte standardFilter;
    public byte signalFilter;
    /**
     * Registered in the field initializer, which runs before the activity starts, as
     * registerForActivityResult requires. Any result, whatever its code, re-runs updateStatus.
     */
    public final ActivityResultLauncher<IntentSenderRequest> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> updateStatus());

    public final ActionReceiver wifiReceiver = new ActionReceiver(this, (byte) 8);

    /**
     * Buckets a signal level using inclusive upper bounds: -80 and below is weak, -79 to -70 is
     * fair, -69 to -60 is good, and -59 or higher is best.
     */
    public static String signalLabel(final int level) {
        if (level <= -80) {
            return "weak";
        }
        if (level <= -70) {
            return "fair";
        }
        if (level <= -60) {
            return "good";
        }
        return "best";
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_wifi_analyzer);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordWifiAnalyzer), new SwitchingCallback((byte) 21));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));

        swipeWifiAnalyzer = findViewById(R.id.swipeWifiAnalyzer);
        if (swipeWifiAnalyzer != null) {
            swipeWifiAnalyzer.setOnRefreshListener(new WifiAnalyzerListener(this, (byte) 1));
        }

        // Pull-to-refresh stays off until updateStatus finds both Wi-Fi and location on.
        if (swipeWifiAnalyzer != null) {
            swipeWifiAnalyzer.setEnabled(false);
        }
        if (swipeWifiAnalyzer != null) {
            swipeWifiAnalyzer.setColorSchemeColors(MainActivity.primaryColor);
        }
        if (MainActivity.isDarkTheme) {
            if (swipeWifiAnalyzer != null) {
                swipeWifiAnalyzer.setProgressBackgroundColorSchemeColor(getColor(R.color.DarkcolorPrimary));
            }
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
        recyclerWifi = findViewById(R.id.recyclerWifi);
        MaterialButton enableBtn = findViewById(R.id.btnTurnOn);
        statusIcon = findViewById(R.id.imgWifiAnalyzerStatus);
        statusText = findViewById(R.id.txtWifiAnalyzerStatus);
        statusCard = findViewById(R.id.cardWifiAnalyzerStatus);
        enableBtn.setOnClickListener(new ClickHandler2(this, (byte) 21));
        wifiAdapter = new WifiAdapter(this);
        // Orientation 2 is landscape, which gets two columns. GridLayoutManager extends
        // LinearLayoutManager, so either one fits this variable.
        LinearLayoutManager layoutManager = getResources().getConfiguration().orientation == 2 ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this);
        if (layoutManager instanceof GridLayoutManager) {
            // The filter header spans both columns.
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });
        }
        if (recyclerWifi != null) {
            recyclerWifi.setLayoutManager(layoutManager);
        }
        if (recyclerWifi != null) {
            recyclerWifi.setAdapter(wifiAdapter);
        }
        RecyclerView.ItemAnimator itemAnimator = recyclerWifi != null ? recyclerWifi.getItemAnimator() : null;
        // Change animations are turned off only when the animator is a SimpleItemAnimator. Any other
        // animator is left as it is.
        SimpleItemAnimator safe = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (safe != null) {
            safe.setSupportsChangeAnimations(false);
        }

        getOnBackPressedDispatcher().addCallback(this, new ToolBackCallback(this));
    }

    @Override
    public final void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
        // so this depends on onResume having registered it first.
        unregisterReceiver(wifiReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The activity listens for scan-results broadcasts only while resumed; onPause removes the
        // receiver.
        registerReceiver(wifiReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 29), 3);
    }

    public final void updateStatus() {
        Object wifiManager = this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // State 3 is WifiManager.WIFI_STATE_ENABLED, so the enabling, disabling and unknown states
        // all show the Wi-Fi-off card. Location is checked only when Wi-Fi is on, so with both off
        // the Wi-Fi message wins.
        if (((WifiManager) wifiManager).getWifiState() == 3) {
            Object locationManager = this.getSystemService(Context.LOCATION_SERVICE);
            if (((LocationManager) locationManager).isLocationEnabled()) {
                if (statusCard != null) {
                    statusCard.setVisibility(View.GONE);
                }
                if (recyclerWifi != null) {
                    recyclerWifi.setVisibility(View.VISIBLE);
                }
                // hideProgress clears scanStarted when a scan has ended, so repeated status updates
                // start one scan at a time.
                if (!scanStarted) {
                    startScan();
                }
                if (swipeWifiAnalyzer != null) {
                    swipeWifiAnalyzer.setEnabled(true);
                }
            } else {
                if (statusText != null) {
                    statusText.setText(getString(R.string.location_off));
                }
                if (statusIcon != null) {
                    statusIcon.setImageResource(R.drawable.ic_location);
                }
                if (recyclerWifi != null) {
                    recyclerWifi.setVisibility(View.GONE);
                }
                if (statusCard != null) {
                    statusCard.setVisibility(View.VISIBLE);
                }
                disabledReason = "location";
                if (swipeWifiAnalyzer != null) {
                    swipeWifiAnalyzer.setEnabled(false);
                }
            }
        } else {
            if (statusText != null) {
                statusText.setText(getString(R.string.wifi_off));
            }
            if (statusIcon != null) {
                statusIcon.setImageResource(R.drawable.ic_wifi);
            }
            if (recyclerWifi != null) {
                recyclerWifi.setVisibility(View.GONE);
            }
            if (statusCard != null) {
                statusCard.setVisibility(View.VISIBLE);
            }
            disabledReason = "wifi";
            if (swipeWifiAnalyzer != null) {
                swipeWifiAnalyzer.setEnabled(false);
            }
        }
    }

    public final void startScan() {
        // Set before the launch, so an updateStatus call that arrives while the scan runs does not
        // start a second one.
        scanStarted = true;
        if (swipeWifiAnalyzer != null) {
            swipeWifiAnalyzer.setRefreshing(true);
        }
        // The work runs on the IO dispatcher, and the spinner shown above stays on until
        // hideProgress clears it.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), null, new MultiStateSuspendLambda(this, (byte) 8), 2);
    }

    /** New scan results or a permission answer: check Wi-Fi and location, then scan. */
    public final void startWifiScan() {
        updateStatus();
    }

    /** A scan has ended: refresh off, and the next status update may scan again (DeviceInfoLoader's last kind). */
    public final void hideProgress() {
        // Calls DeviceInfoLoader's suspend body directly on the calling thread rather than
        // launching it in a scope.
        new DeviceInfoLoader(this, null, (byte) 15).invokeSuspend(Unit.INSTANCE);
    }

    /** Shows the filtered networks (DeviceReportWriter kind 6); all is the unfiltered list. */
    public final void showResults(ArrayList<WifiNetworkInfo> filtered, ArrayList<WifiNetworkInfo> all) {
        // Launched in the lifecycle scope, so it is cancelled if the activity is destroyed before
        // the rows are shown.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new DeviceReportWriter(this, filtered, all, null, (byte) 6), 3);
    }
}
