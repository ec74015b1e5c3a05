package com.obdevia.deviceinfo.tools;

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

import java.util.HashSet;

import unnamed.ActivityResultLauncher;
import unnamed.AppListAdapter;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.ConfigurableLambda;
import unnamed.CoroutineHelper;
import unnamed.IoDispatcher;
import unnamed.Job;
import unnamed.LifecycleHelper;
import unnamed.ResultCallback;
import unnamed.SafeItemAnimator;
import unnamed.SettingsUtils;
import unnamed.ThemeHelper;
import unnamed.ViewCompatHelper;
import unnamed.WifiAnalyzerListener;
import unnamed.WifiLoader;
import unnamed.WifiScanReceiver;
import unnamed.WifiScanner;

public final class WifiAnalyzerActivity extends BaseActivity {

    public ExpressiveSwipeRefreshLayout swipeWifiAnalyzer;
    public RecyclerView recyclerWifi;
    public AppListAdapter wifiAdapter;
    public MaterialCardView statusCard;
    public ImageView statusIcon;
    public TextView statusText;
    public final HashSet<String> seenKeys = new HashSet<>();
    public boolean scanStarted;
    public Job scanJob;
    public byte permissionState;
    public byte wifiState;
    public byte locationState;
    public String disabledReason = "";
    /**
     * Activity result launchers must be registered before the activity is started. Registering
     * from a field initializer satisfies that.
     */
    public final ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ConfigurableLambda((byte) 22), new ResultCallback((byte) 2));

    public final WifiScanReceiver wifiReceiver = new WifiScanReceiver(this, (byte) 8);

    /**
     * Boundaries are inclusive: -80 is weak, -79 and -70 are fair, -60 is good and -59 is best.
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
        if (!SettingsUtils.isReady(this)) return;
        ThemeHelper.apply(this);
        setContentView(R.layout.activity_wifi_analyzer);
        ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById(R.id.cordWifiAnalyzer), new ConfigurableLambda((byte) 21));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));

        swipeWifiAnalyzer = findViewById(R.id.swipeWifiAnalyzer);
        if (swipeWifiAnalyzer != null) {
            swipeWifiAnalyzer.setOnRefreshListener(new WifiAnalyzerListener(this, (byte) 1));
        }

        if (swipeWifiAnalyzer != null) {
            // Refresh stays off until updateStatus finds both Wi-Fi and location on.
            swipeWifiAnalyzer.setEnabled(false);
        }
        if (swipeWifiAnalyzer != null) {
            swipeWifiAnalyzer.setColorSchemeColors(MainActivity.themeColor);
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
        enableBtn.setOnClickListener(new ClickHandler(this, (byte) 21));
        wifiAdapter = new AppListAdapter(this);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which gives two columns.
        LinearLayoutManager layoutManager = getResources().getConfiguration().orientation == 2 ? new GridLayoutManager(2) : new LinearLayoutManager();
        if (recyclerWifi != null) {
            recyclerWifi.setLayoutManager(layoutManager);
        }
        if (recyclerWifi != null) {
            recyclerWifi.setAdapter(wifiAdapter);
        }
        RecyclerView.ItemAnimator itemAnimator = recyclerWifi != null ? recyclerWifi.getItemAnimator() : null;
        // Change animations are turned off only when the animator is a SafeItemAnimator. Any other
        // animator is left as it is.
        SafeItemAnimator safe = itemAnimator instanceof SafeItemAnimator ? (SafeItemAnimator) itemAnimator : null;
        if (safe != null) {
            safe.supportsChangeAnimations = false;
        }

        BackCallback backCallback = new BackCallback(this, (byte) 5);
        this.backDispatcher.addCallback(backCallback);
    }

    @Override
    public final void onPause() {
        // This is paired with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(wifiReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        registerReceiver(wifiReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
        // A scan check is launched on every resume, so turning Wi-Fi or location on in settings
        // takes effect when the user returns.
        CoroutineHelper.launch(LifecycleHelper.getScope(this), null, null, new WifiScanner(this, null, (byte) 29), 3);
    }

    public final void updateStatus() {
        Object wifiManager = this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // State 3 is WifiManager.WIFI_STATE_ENABLED, so a radio that is still enabling counts as
        // off. Wi-Fi is checked first, so when both are off the reason is "wifi".
        if (((WifiManager) wifiManager).getWifiState() == 3) {
            Object locationManager = this.getSystemService(Context.LOCATION_SERVICE);
            // The list appears only when location services are also on, because Wi-Fi scan results
            // depend on them.
            if (((LocationManager) locationManager).isLocationEnabled()) {
                if (statusCard != null) {
                    statusCard.setVisibility(View.GONE);
                }
                if (recyclerWifi != null) {
                    recyclerWifi.setVisibility(View.VISIBLE);
                }
                // This class never clears scanStarted, so repeated status updates start the scan
                // only once.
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
                // disabledReason records which setting blocked the list: "location" here, "wifi"
                // in the other branch.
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
        // The flag is set before the launch, so a status update that runs while the scan is
        // starting cannot start a second one.
        scanStarted = true;
        if (swipeWifiAnalyzer != null) {
            swipeWifiAnalyzer.setRefreshing(true);
        }
        // Unlike the other loads, the scan runs on the IO dispatcher.
        CoroutineHelper.launch(LifecycleHelper.getScope(this), IoDispatcher.INSTANCE, null, new WifiLoader(this, null, (byte) 8), 2);
    }
}
