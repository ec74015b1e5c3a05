/*
 * The network tab. It shows the current connection type, IP address, pill labels and a list of
 * detail rows. onResume registers a default-network callback and starts a refresh.
 * refreshNetworkInfo launches loadNetworkInfo on the IO dispatcher, which calls back into the
 * show* methods, one for each transport, to fill or clear the views. Refresh requests go through
 * the main-thread handler and are debounced, and each new load cancels the previous one. Every
 * view access checks for null, because onDestroyView clears the view fields while loads or
 * callbacks may still be running.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class NetworkInfoFragment extends BaseFragment {

    /**
     * Bound to the main looper, so the debounced refreshRunnable always runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** View references, cleared in {@link #onDestroyView}. */
    public LinearLayout contentLayout;
    public ImageView networkTypeIcon;
    public TextView networkTypeText;
    public TextView networkIpText;
    public TextView pill1Text, pill2Text, pill3Text, pill4Text;
    public View dividerView;
    public MaterialCardView cardView;
    public Chip usageChip, publicIpChip, devicesChip;
    /**
     * Null when the fragment had no context at inflation. The helpers and lifecycle methods below
     * check for that.
     */
    public ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager;
    public DefaultNetworkCallback networkCallback;
    /**
     * The last load launched. It is kept so that a new refresh can cancel it.
     */
    public Job refreshJob;

    public final SessionInfoCollector refreshRunnable = new SessionInfoCollector(this,


            (byte) 17

    );

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_network, container, false);

        contentLayout = view.findViewById(R.id.lLayout);

        networkTypeIcon = view.findViewById(R.id.imgNetworkTypeTop);
        networkTypeText = view.findViewById(R.id.txtNetworkTypeTop);
        networkIpText = view.findViewById(R.id.txtNetworkIPTop);

        pill1Text = view.findViewById(R.id.txtPill1);
        pill2Text = view.findViewById(R.id.txtPill2);
        pill3Text = view.findViewById(R.id.txtPill3);
        pill4Text = view.findViewById(R.id.txtPill4);
        dividerView = view.findViewById(R.id.dividerNetworkTop);
        cardView = view.findViewById(R.id.cardviewNetwork);

        usageChip = view.findViewById(R.id.chipUsage);
        publicIpChip = view.findViewById(R.id.chipPublicIP);
        devicesChip = view.findViewById(R.id.chipDevices);

        Context context = getContext();
        connectivityManager = (ConnectivityManager) (context != null ? context.getSystemService(Context.CONNECTIVITY_SERVICE) : null);

        // Rounded pill shape: 20f corners on every side, shared by all pill backgrounds.
        ShapeAppearanceModel pillShape = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 20.0F).build();
        // Each pill gets its own drawable, because one drawable cannot serve as the background of
        // several views. Only the shape model is shared.
        for (TextView pill : Arrays.asList(pill1Text, pill2Text, pill3Text, pill4Text)) {
            if (pill != null) {
                MaterialShapeDrawable pillDrawable = new MaterialShapeDrawable(pillShape);
                pillDrawable.setFillColor(ColorStateList.valueOf(MainActivity.onPrimaryColor));
                pill.setBackground(pillDrawable);
            }
        }

        if (publicIpChip != null) {
            // The byte tells the shared listener class which chip it serves: 0 for public IP, 1
            // for usage, 2 for devices.
            publicIpChip.setOnClickListener(new NetworkChipClickListener(this, (byte) 0));
        }
        if (usageChip != null) {
            usageChip.setOnClickListener(new NetworkChipClickListener(this, (byte) 1));
        }
        if (devicesChip != null) {
            devicesChip.setOnClickListener(new NetworkChipClickListener(this, (byte) 2));
        }

        return view;
    }

    /**
     * Returns false when cm is null, when there is no active network, when there are no
     * capabilities, or when any exception is thrown. For example, with TRANSPORT_WIFI while Wi-Fi
     * is the active network, it returns true.
     */
    public static boolean isTransportActive(ConnectivityManager cm, int transport) {
        try {
            Network network = cm != null ? cm.getActiveNetwork() : null;
            if (network == null) {
                return false;
            }
            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            return nc != null && nc.hasTransport(transport);
        } catch (Exception e) {
            return false;
        }
    }

    /** Shows the text in the view, or hides the view when the text is null or blank. */
    public static void setTextOrHide(TextView view, String text) {
        // Text that is only whitespace, such as "  ", counts as blank and hides the view. A null
        // view is ignored.
        if (text != null && !text.trim().isEmpty()) {
            if (view != null) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            }
        } else if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void refreshNetworkInfo() {
        // Without a view, getViewLifecycleOwner would throw, so the refresh is skipped.
        if (getView() == null) {
            return;
        }
        Job job = refreshJob;
        // Cancelling the earlier load keeps a slower, older load from writing to the views after a
        // newer one.
        if (job != null) {
            job.cancel(null);
        }
        // The view lifecycle scope cancels the job when the view is destroyed. The work itself
        // runs off the main thread on the IO dispatcher.
        refreshJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> SessionInfoCollectorKt.loadNetworkInfo(this, continuation));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A non-null networkCallback means a callback is already registered, so repeated resumes
        // do not register twice.
        if (networkCallback == null && connectivityManager != null) {
            DefaultNetworkCallback cb = new DefaultNetworkCallback(this, (byte) 2);
            try {
                connectivityManager.registerDefaultNetworkCallback(cb);
                // Assigned only after registration succeeds. On failure the field stays null and
                // the next onResume tries again.
                networkCallback = cb;
            } catch (Throwable th) {
                // Registration failed; the callback stays unset.
            }
        }
        // Refreshes on every resume, whether or not registration worked.
        refreshNetworkInfo();
    }

    @Override
    public final void onPause() {
        // Drops any debounced refresh that is still waiting, so none runs while the fragment is
        // paused.
        mainHandler.removeCallbacks(refreshRunnable);
        if (networkCallback != null) {
            try {
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            } catch (Throwable th) {
                // Ignored; the callback reference is dropped below either way.
            }
        }
        // Cleared even when unregistering failed, so that onResume registers a fresh callback.
        networkCallback = null;
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // After this, late show* calls find null fields and skip the views through their null
        // checks.
        contentLayout = null;
        networkTypeIcon = null;
        networkTypeText = null;
        networkIpText = null;
        pill1Text = null;
        pill2Text = null;
        pill3Text = null;
        pill4Text = null;
        dividerView = null;
        cardView = null;
        usageChip = null;
        publicIpChip = null;
        devicesChip = null;
        super.onDestroyView();
    }

    /** Debounces refresh requests: only the last one within 400 ms runs. */
    public final void scheduleRefresh() {
        // For example, calls at 0 ms and 300 ms: the first post is removed, and the refresh runs
        // once, at about 700 ms.
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, 400L);
    }


    // Called by SessionInfoCollector.kt (loadNetworkInfo) on the main thread, one per transport.

    public final void showWifiLayout() {
        // Wi-Fi and Ethernet differ only in the icon and title they pass to showConnectedLayout.
        showConnectedLayout(R.drawable.ic_wifi, R.string.wifi);
    }

    public final void showEthernetLayout() {
        showConnectedLayout(R.drawable.ic_ethernet, R.string.ethernet);
    }

    public final void showCellularLayout(String ipAddress) {
        // invokeSuspend is called directly, so this step runs on the calling thread and no new
        // coroutine is launched.
        new DeviceProbeTask(this, ipAddress, null, (byte) 21).invokeSuspend(Unit.INSTANCE);
    }

    private void showConnectedLayout(int icon, int title) {
        // Pills are not touched here. The info methods show or hide them.
        for (View v : Arrays.<View>asList(dividerView, usageChip, publicIpChip, devicesChip, cardView)) {
            if (v != null) v.setVisibility(View.VISIBLE);
        }
        if (networkTypeIcon != null) networkTypeIcon.setImageResource(icon);
        if (networkTypeText != null) networkTypeText.setText(title);
    }

    public final void showNoConnectionLayout() {
        // Unlike showConnectedLayout, this also hides the four pills.
        for (View v : Arrays.<View>asList(dividerView, usageChip, publicIpChip, devicesChip, cardView, pill1Text, pill2Text, pill3Text, pill4Text)) {
            if (v != null) v.setVisibility(View.GONE);
        }
        if (networkTypeIcon != null) networkTypeIcon.setImageResource(R.drawable.ic_no_connection);
        if (networkTypeText != null) networkTypeText.setText(R.string.no_connection);
        if (networkIpText != null) networkIpText.setText("");
        // Removes detail rows left over from an earlier connection.
        if (contentLayout != null) contentLayout.removeAllViews();
    }

    public final void showWifiInfo(String ipAddress, String wifiStandard, String band, String linkSpeed, String ipv6Address, String gateway, String netmask, java.util.List<java.net.InetAddress> dnsServers, String leaseDuration, String interfaceName, String linkSpeedText, String channel, String frequency, android.net.wifi.WifiInfo wifiInfo) {
        // The Wi-Fi name, when the system tells it (otherwise the title stays "Wi-Fi").
        String ssid = wifiInfo != null ? wifiInfo.getSSID() : null;
        // The system's unknown-SSID placeholder is skipped, so the title stays as it was.
        if (networkTypeText != null && ssid != null && !ssid.equals(android.net.wifi.WifiManager.UNKNOWN_SSID)) {
            // Quotes are stripped, so a name reported as "Home" in quotes is shown as Home.
            networkTypeText.setText(ssid.replace("\"", ""));
        }
        // The rest of the Wi-Fi details are handed to WifiDetailsUpdate, which runs directly on
        // this thread.
        new WifiDetailsUpdate(this, ipAddress, wifiStandard, band, linkSpeed, ipv6Address, gateway, netmask, dnsServers, leaseDuration, interfaceName, linkSpeedText, channel, frequency, wifiInfo, null).invokeSuspend(Unit.INSTANCE);
    }

    public final void showEthernetInfo(String ipAddress, String ipv6Address, String gateway, String netmask, android.net.LinkProperties linkProperties, java.util.List<java.net.InetAddress> dnsServers, String interfaceName) {
        if (networkIpText != null) networkIpText.setText(ipAddress);
        // Ethernet has no pill data, so passing null hides each of the four pills.
        setTextOrHide(pill1Text, null);
        setTextOrHide(pill2Text, null);
        setTextOrHide(pill3Text, null);
        setTextOrHide(pill4Text, null);
        // The pills are already hidden at this point, even if the row container is gone.
        if (contentLayout == null) return;
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        contentLayout.removeAllViews();
        RowFactory.addRow(contentLayout, R.string.ipaddress, ipAddress, 8);
        RowFactory.addRow(contentLayout, R.string.ipv6address, ipv6Address, 12);
        RowFactory.addRow(contentLayout, R.string.gateway, gateway, 12);
        RowFactory.addRow(contentLayout, R.string.netmask, netmask, 12);
        if (dnsServers != null) {
            // Numbering starts at 1: two servers give the rows "DNS 1" and "DNS 2". A null list
            // adds no DNS rows.
            int index = 0;
            for (java.net.InetAddress address : dnsServers) {
                RowFactory.addTextRow(contentLayout, "DNS " + (++index), address.getHostAddress());
            }
        }
        RowFactory.addRow(contentLayout, R.string.network_interface, interfaceName, 12);
    }

    public final void showCellularInfo(String ipAddress, String ipv6Address, String gateway, String netmask, java.util.List<java.net.InetAddress> dnsServers, String interfaceName) {
        // Cellular details are handed to NetworkInfoLoader, which runs directly on this thread.
        new NetworkInfoLoader(this, ipAddress, ipv6Address, gateway, netmask, dnsServers, interfaceName, null).invokeSuspend(Unit.INSTANCE);
    }
}
