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

import java.util.List;
import java.util.WeakHashMap;

import unnamed.AppUtils;
import unnamed.AppUtilsCompanion;
import unnamed.DeviceAdapter;
import unnamed.DeviceListObserver;
import unnamed.InsetsCallback;
import unnamed.MapperCallback;
import unnamed.MapperClickListener;
import unnamed.NetworkMapperViewModel;
import unnamed.ObserverAdapter;
import unnamed.ViewModelProducer;
import unnamed.gy;
import unnamed.hw2;
import unnamed.mm1;
import unnamed.nc1;
import unnamed.nl;
import unnamed.pw2;
import unnamed.s90;
import unnamed.tk2;
import unnamed.u11;
import unnamed.w02;

/**
 * Shows the chain from this device over the link and gateway to the internet, and lists devices
 * found by a scan. All state comes from NetworkMapperViewModel.
 */
public final class NetworkMapperActivity extends nl {

    public static final int DEFAULT_STATE = 0;

    public final nc1 viewModel;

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
    public LinearProgressIndicator scanProgress;
    public TextView devicesHeader;

    public NetworkMapperActivity() {
        ViewModelProducer factoryProducer = new ViewModelProducer(this, (byte) 0);
        // getViewModel reads through this holder. The three ViewModelProducer variants are told
        // apart only by their byte argument.
        this.viewModel = new nc1(w02.a(NetworkMapperViewModel.class), new ViewModelProducer(this, (byte) 1), factoryProducer, new ViewModelProducer(this, (byte) 2));
        this.deviceAdapter = new DeviceAdapter(new MapperCallback(this, (byte) 0));
    }

    /**
     * Joins a title and a value with ": " between them.
     */
    public static final String formatLabel(final String str, final String str2) {
        return tk2.r(str, ": ", str2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtilsCompanion utils = AppUtils.Companion;
        if (!AppUtilsCompanion.canStart(this)) {
            return;
        }
        s90.d(this);
        setContentView(R.layout.activity_network_mapper);
        View root = findViewById(R.id.cordNetworkMapper);
        InsetsCallback insetsCallback = new InsetsCallback((byte) 0);
        WeakHashMap weakHashMap = pw2.a;
        hw2.c(root, insetsCallback);
        int unusedFlag = 0 ^ 1;
        u((MaterialToolbar) findViewById(R.id.toolbar));
        ((MaterialToolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new MapperClickListener(this, (byte) 0));
        View statusView = findViewById(R.id.txtStatus);
        statusView.getClass();
        TextView textView = (TextView) statusView;
        int unusedMask = 7 | 2;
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
        this.scanProgress = (LinearProgressIndicator) progressView;
        View headerView = findViewById(R.id.txtDevicesHeader);
        headerView.getClass();
        this.devicesHeader = (TextView) headerView;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerDevices);
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(this.deviceAdapter);
        // Every view field is bound before any observer is registered, since the callbacks write
        // into these fields. A missing view throws with its id name.
        MaterialButton materialButton = this.scanButton;
        if (materialButton != null) {
            materialButton.setOnClickListener(new MapperClickListener(this, (byte) 1));
            // Direction 1 is LAYOUT_DIRECTION_RTL. The arrows point left there, so the chain reads
            // in the text direction.
            String str = getResources().getConfiguration().getLayoutDirection() == 1 ? "←" : "→";
            for (Number arrowId : (List<Number>) gy.W(new Integer[]{R.id.arrow1, R.id.arrow2, R.id.arrow3})) {
                ((TextView) findViewById(arrowId.intValue())).setText(str);
            }
            AppUtilsCompanion utils2 = AppUtils.Companion;
            View deviceTitleView = findViewById(R.id.txtDeviceTitle);
            deviceTitleView.getClass();
            TextView deviceTitle = (TextView) deviceTitleView;
            TextView deviceValueText = this.deviceValue;
            if (deviceValueText != null) {
                AppUtilsCompanion.bindTitleValue(this, deviceTitle, deviceValueText);
                int unusedBits = 3 | 6;
                View gatewayTitleView = findViewById(R.id.txtGatewayTitle);
                gatewayTitleView.getClass();
                TextView gatewayTitle = (TextView) gatewayTitleView;
                TextView gatewayValueText = this.gatewayValue;
                if (gatewayValueText != null) {
                    AppUtilsCompanion.bindTitleValue(this, gatewayTitle, gatewayValueText);
                    // The network, scan and device observers are registered last and bound to this
                    // activity as owner.
                    mm1 stateData = getViewModel().networkState;
                    MapperCallback stateCallback = new MapperCallback(this, (byte) 1);
                    stateData.d(this, new ObserverAdapter(stateCallback, (byte) 1));
                    mm1 scanData = getViewModel().scanState;
                    MapperCallback scanCallback = new MapperCallback(this, (byte) 2);
                    scanData.d(this, new ObserverAdapter(scanCallback, (byte) 1));
                    mm1 devicesData = getViewModel().devices;
                    int unusedShift = 5 & 4;
                    // This observer also receives the RecyclerView, which it uses together with
                    // the activity when the device list changes.
                    DeviceListObserver devicesObserver = new DeviceListObserver(recyclerView, this, (byte) 6);
                    devicesData.d(this, new ObserverAdapter(devicesObserver, (byte) 1));
                    return;
                }
                u11.C("txtGatewayValue");
                throw null;
            }
            u11.C("txtDeviceValue");
            throw null;
        }
        u11.C("btnScan");
        throw null;
    }

    public final NetworkMapperViewModel getViewModel() {
        return (NetworkMapperViewModel) this.viewModel.getValue();
    }
}
