/*
 * onCreate takes the view model before setting the layout, binds every view to a field, and wires
 * the navigation and scan buttons to NetworkMapperClickListener. It then observes networkState,
 * scanState and devices with callbacks bound to this activity. Those observers are registered only
 * after every view is bound and the title and value pairs are linked. If the scan button, device
 * value or gateway value is missing, an IllegalStateException naming that view is thrown.
 */
package com.obdevia.deviceinfo.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obdevia.deviceinfo.R;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.CaseDispatcher;
import unnamed.DeviceAdapter;
import unnamed.NetworkDiscoveryViewModel;
import unnamed.NetworkMapperCallback;
import unnamed.NetworkMapperClickListener;
import unnamed.SwitchingCallback;

/**
 * Shows the chain from this device over the link and gateway to the internet, and lists devices
 * found by a scan. All state comes from NetworkDiscoveryViewModel.
 */
public final class NetworkMapperActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    public NetworkDiscoveryViewModel viewModel;

    /**
     * Created in the constructor so it exists before onCreate; its callback is bound to this
     * activity.
     */
    public final DeviceAdapter deviceAdapter;

    public TextView statusText;
    public ImageView linkIcon;
    public ImageView internetIcon;
    public TextView deviceValue;
    public TextView linkTitle;
    public TextView linkValue;
    public TextView gatewayValue;
    public TextView internetValue;

    public MaterialButton scanButton;
    public TextView scanStatus;
    public LinearProgressIndicator progressIndicator;
    public TextView txtDevicesHeader;

    public NetworkMapperActivity() {
        this.deviceAdapter = new DeviceAdapter(new NetworkMapperCallback(this, (byte) 0));
    }

    /**
     * Example: ("Gateway", "x") gives "Gateway: x".
     */
    public static final String joinLabelValue(final String title, final String value) {
        return title + ": " + value;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        // Scoped to this activity through ViewModelProvider, so the same view model, and its scan
        // state, survives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(NetworkDiscoveryViewModel.class);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_network_mapper);
        View root = findViewById(R.id.cordNetworkMapper);
        SwitchingCallback insetsCallback = new SwitchingCallback((byte) 0);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsCallback);
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
        ((MaterialToolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new NetworkMapperClickListener(this, (byte) 0));
        View statusView = findViewById(R.id.txtStatus);
        // getClass on a null result throws NullPointerException, so a view missing from the layout
        // fails here rather than later; each lookup below follows the same pattern.
        statusView.getClass();
        TextView textView = (TextView) statusView;
        this.statusText = textView;
        View linkView = findViewById(R.id.imgLink);
        linkView.getClass();
        this.linkIcon = (ImageView) linkView;
        View internetView = findViewById(R.id.imgInternet);
        internetView.getClass();
        this.internetIcon = (ImageView) internetView;
        View deviceValueView = findViewById(R.id.txtDeviceValue);
        deviceValueView.getClass();
        this.deviceValue = (TextView) deviceValueView;
        View linkTitleView = findViewById(R.id.txtLinkTitle);
        linkTitleView.getClass();
        this.linkTitle = (TextView) linkTitleView;
        View linkValueView = findViewById(R.id.txtLinkValue);
        linkValueView.getClass();
        this.linkValue = (TextView) linkValueView;
        View gatewayValueView = findViewById(R.id.txtGatewayValue);
        gatewayValueView.getClass();
        this.gatewayValue = (TextView) gatewayValueView;
        View internetValueView = findViewById(R.id.txtInternetValue);
        internetValueView.getClass();
        this.internetValue = (TextView) internetValueView;
        View scanButtonView = findViewById(R.id.btnScan);
        scanButtonView.getClass();
        this.scanButton = (MaterialButton) scanButtonView;
        View scanStatusView = findViewById(R.id.txtScanStatus);
        scanStatusView.getClass();
        this.scanStatus = (TextView) scanStatusView;
        View progressView = findViewById(R.id.progress);
        progressView.getClass();
        this.progressIndicator = (LinearProgressIndicator) progressView;
        View headerView = findViewById(R.id.txtDevicesHeader);
        headerView.getClass();
        this.txtDevicesHeader = (TextView) headerView;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerDevices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.deviceAdapter);
        MaterialButton materialButton = this.scanButton;
        if (materialButton != null) {
            materialButton.setOnClickListener(new NetworkMapperClickListener(this, (byte) 1));
            // The arrows point left in a right-to-left layout, so the chain reads in the text
            // direction.
            String arrow = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? "←" : "→";
            // All three arrows between the chain nodes get the same character.
            for (Number arrowId : Arrays.asList(R.id.arrow1, R.id.arrow2, R.id.arrow3)) {
                ((TextView) findViewById(arrowId.intValue())).setText(arrow);
            }
            View deviceTitleView = findViewById(R.id.txtDeviceTitle);
            deviceTitleView.getClass();
            TextView deviceTitle = (TextView) deviceTitleView;
            TextView deviceValueText = this.deviceValue;
            if (deviceValueText != null) {
                // Each title is linked to its value view by AppUtils.bindTitleValue.
                AppUtils.bindTitleValue(this, deviceTitle, deviceValueText);
                View gatewayTitleView = findViewById(R.id.txtGatewayTitle);
                gatewayTitleView.getClass();
                TextView gatewayTitle = (TextView) gatewayTitleView;
                TextView gatewayValueText = this.gatewayValue;
                if (gatewayValueText != null) {
                    AppUtils.bindTitleValue(this, gatewayTitle, gatewayValueText);
                    // The observers use this activity as LifecycleOwner, so they receive updates
                    // only while it is started and are removed when it is destroyed.
                    MutableLiveData stateData = getViewModel().networkState;
                    NetworkMapperCallback stateCallback = new NetworkMapperCallback(this, (byte) 1);
                    stateData.observe(this, stateCallback::invoke);
                    MutableLiveData scanData = getViewModel().scanState;
                    NetworkMapperCallback scanCallback = new NetworkMapperCallback(this, (byte) 2);
                    scanData.observe(this, scanCallback::invoke);
                    MutableLiveData devicesData = getViewModel().devices;
                    // The devices observer is given the RecyclerView and this activity.
                    CaseDispatcher devicesObserver = new CaseDispatcher(recyclerView, this, (byte) 6);
                    devicesData.observe(this, devicesObserver::invoke);
                    return;
                }
                throw new IllegalStateException("txtGatewayValue");
            }
            throw new IllegalStateException("txtDeviceValue");
        }
        // Reached only when the scan button field is null; each throw names the view that was
        // missing.
        throw new IllegalStateException("btnScan");
    }

    public final NetworkDiscoveryViewModel getViewModel() {
        return this.viewModel;
    }
}
