/*
 * Turns model updates into screen changes for NetworkMapperActivity by reading and writing the
 * view fields the activity holds. Those views must be bound before any call, since accessing a
 * null one throws instead of being skipped. The status and scan renderers each also read the view
 * model's other state, scanState or networkState, so the scan button and status line agree
 * whichever update arrives last. Every path touches Android views or shows a dialog, so calls
 * belong on the main thread.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

import android.text.TextUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Handles three argument types, picked by mode: 0 shows a details dialog for a LanDevice, 1
 * refreshes the network status views from a NetworkState, and any other mode renders a ScanState.
 * Each path returns Unit when it completes.
 */
public final class NetworkMapperCallback implements Function1<Object, Object> {
    /**
     * Fixed at construction, so one instance always handles one argument type.
     */
    public final byte mode;
    public final NetworkMapperActivity activity;

    public NetworkMapperCallback(NetworkMapperActivity networkMapperActivity, byte mode) {
        this.mode = mode;
        this.activity = networkMapperActivity;
    }

    /**
     * The argument is cast to the type for the mode, so a mismatched object throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object arg) {
        // Only 0 and 1 are matched exactly; every other byte value falls to the ScanState branch.
        switch (this.mode) {
            case 0:
                LanDevice device = (LanDevice) arg;
                int i = NetworkMapperActivity.DEFAULT_STATE;
                NetworkMapperActivity networkMapperActivity = this.activity;
                // Lines are collected in display order and joined with newlines into the dialog
                // message. IP and type are always present; every other line appears only when its
                // value is non-null.
                List<String> lines = new ArrayList<>();
                String ipLabel = networkMapperActivity.getString(R.string.ipaddress);
                String ip = device.ip;
                Set openPorts = device.openPorts;
                lines.add(NetworkMapperActivity.joinLabelValue(ipLabel, ip));
                String mac = device.mac;
                if (mac != null) {
                    lines.add(NetworkMapperActivity.joinLabelValue("MAC", mac));
                }
                String vendor = device.vendor;
                if (vendor != null) {
                    String manufacturerLabel = networkMapperActivity.getString(R.string.Manufacturer);
                    lines.add(NetworkMapperActivity.joinLabelValue(manufacturerLabel, vendor));
                }
                // displayName() supplies the Model line, and a null result skips it.
                String model = device.displayName();
                if (model != null) {
                    String modelLabel = networkMapperActivity.getString(R.string.Model);
                    lines.add(NetworkMapperActivity.joinLabelValue(modelLabel, model));
                }
                String typeLabel = networkMapperActivity.getString(R.string.type);
                // The type name resource comes from DeviceLabels.typeNameRes applied to
                // deviceType(), so every device gets a Type line.
                lines.add(NetworkMapperActivity.joinLabelValue(typeLabel, networkMapperActivity.getString(DeviceLabels.typeNameRes(device.deviceType()))));
                String hostName = device.hostName;
                if (hostName != null) {
                    // The hostname is left out when it is already what the device is shown as
                    if (hostName.equals(device.resolvedName())) {
                        hostName = null;
                    }
                    if (hostName != null) {
                        String hostNameLabel = networkMapperActivity.getString(R.string.hostname);
                        lines.add(NetworkMapperActivity.joinLabelValue(hostNameLabel, hostName));
                    }
                }
                // longValue drops any fraction, so a latency of 12.7 would show as "12 ms".
                Number responseTime = device.latencyMs;
                if (responseTime != null) {
                    long latencyMs = responseTime.longValue();
                    String responseTimeLabel = networkMapperActivity.getString(R.string.response_time);
                    lines.add(NetworkMapperActivity.joinLabelValue(responseTimeLabel, latencyMs + " ms"));
                }
                // The UPnP line needs both UPnP info and a friendly name.
                UpnpDevice upnpInfo = device.upnp;
                if (upnpInfo != null) {
                    String friendlyName = upnpInfo.friendlyName;
                    if (friendlyName != null) {
                        lines.add(NetworkMapperActivity.joinLabelValue("UPnP", friendlyName));
                    }
                }
                // An empty port set shows the "not available" text rather than an empty value.
                // Otherwise the ports are joined with ", " and each one is formatted by
                // ApplicationFlagCheck((byte) 24).
                String portsText = openPorts.isEmpty() ? networkMapperActivity.getString(R.string.not_available) : CollectionsKt.joinToString((Iterable) openPorts, ", ", "", "", -1, "...", (Function1) new ApplicationFlagCheck((byte) 24));
                String openPortsLabel = networkMapperActivity.getString(R.string.open_ports);
                lines.add(NetworkMapperActivity.joinLabelValue(openPortsLabel, portsText));
                // First known port that is open on the device, offered as "open"
                Integer webPort;
                // The order of webPorts decides which port is chosen when several are open.
                // When none of them is open, webPort stays null.
                Iterator iterator = ((Iterable) DeviceFingerprints.webPorts).iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        webPort = null;
                        break;
                    }
                    Object next = iterator.next();
                    if (openPorts.contains(((Number) next).intValue())) {
                        webPort = (Integer) next;
                        break;
                    }
                }
                // The dialog has three buttons: Close has no listener and only dismisses, copy_ip
                // is handled by DialogClickHandler in mode 1, and open is added only when webPort
                // was found.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(networkMapperActivity);
                builder.setTitle(DeviceLabels.dialogTitle(device, networkMapperActivity));
                builder.setMessage(TextUtils.join("\n", lines));
                builder.setNegativeButton(R.string.close, null);
                DialogClickHandler copyIpListener = new DialogClickHandler(networkMapperActivity, device, (byte) 1);
                builder.setNeutralButton(R.string.copy_ip, copyIpListener);
                if (webPort != null) {
                    // The listener is given the chosen port, the activity and the device.
                    builder.setPositiveButton(R.string.open, new OpenUrlClickListener(webPort, networkMapperActivity, device));
                }
                builder.show();
                return Unit.INSTANCE;
            case 1:
                NetworkState state = (NetworkState) arg;
                int i2 = NetworkMapperActivity.DEFAULT_STATE;
                NetworkMapperActivity statusScreen = this.activity;
                // wifiValue may be null; the Wi-Fi branches below substitute 0 for it or drop it.
                Transport transport = state.transport;
                Integer wifiValue = state.wifiValue;
                boolean hasInternet = state.hasInternet;
                String title;
                // Ordinals 0 to 4 pick the title; any other ordinal throws
                // NoWhenBranchMatchedException.
                switch (transport.ordinal()) {
                    case 0:
                        title = statusScreen.getString(R.string.wifi_test);
                        break;
                    case 1:
                        title = statusScreen.getString(R.string.ethernet);
                        break;
                    case 2:
                        title = statusScreen.getString(R.string.mobile_data);
                        break;
                    case 3:
                        title = statusScreen.getString(R.string.network);
                        break;
                    case 4:
                        title = statusScreen.getString(R.string.not_connected);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                TextView statusText = statusScreen.statusText;
                // A view that is still null throws with its id name. The
                // same guard precedes every view access below.
                if (statusText == null) {
                    throw new IllegalStateException("txtStatus");
                }
                // For ordinal 0, connected with internet and a VPN, the status reads the wifi_test
                // text, then online, then VPN, joined by " • ".
                List<String> statusParts = new ArrayList<>();
                statusParts.add(title);
                // When not connected, neither online nor no_internet is added.
                if (state.connected) {
                    String onlineText = statusScreen.getString(hasInternet ? R.string.online : R.string.no_internet_1);
                    statusParts.add(onlineText);
                }
                if (state.vpnActive) {
                    statusParts.add("VPN");
                }
                statusText.setText(TextUtils.join(" • ", statusParts));
                ImageView linkIcon = statusScreen.linkIcon;
                if (linkIcon == null) {
                    throw new IllegalStateException("imgLink");
                }
                // Ordinal 1 shows the ethernet icon, 2 the mobile-data icon, and every other
                // ordinal, including not connected, the Wi-Fi icon.
                int iconOrdinal = transport.ordinal();
                linkIcon.setImageResource(iconOrdinal != 1
                        ? iconOrdinal != 2 ? R.drawable.ic_wifi : R.drawable.ic_mobile_data : R.drawable.ic_ethernet);
                TextView deviceValue = statusScreen.deviceValue;
                if (deviceValue == null) {
                    throw new IllegalStateException("txtDeviceValue");
                }
                // IPv4 is preferred; with only IPv6 the literal "IPv6" is shown, and with neither
                // a dash.
                String address = state.ipv4Address;
                if (address == null) {
                    address = state.ipv6Address != null ? "IPv6" : "—";
                }
                deviceValue.setText(address);
                TextView linkTitle = statusScreen.linkTitle;
                if (linkTitle == null) {
                    throw new IllegalStateException("txtLinkTitle");
                }
                int titleOrdinal = transport.ordinal();
                // Ordinal 0 is titled access_point, 2 is titled cell_tower, and the rest reuse the
                // status title.
                linkTitle.setText(titleOrdinal != 0 ? titleOrdinal != 2 ? title : statusScreen.getString(R.string.cell_tower) : statusScreen.getString(R.string.access_point));
                TextView linkValue = statusScreen.linkValue;
                if (linkValue == null) {
                    throw new IllegalStateException("txtLinkValue");
                }
                int linkOrdinal = transport.ordinal();
                String linkText;
                // Ordinal 0 describes the Wi-Fi link, 1 shows wired, 2 shows carrier and the rest
                // a dash.
                if (linkOrdinal != 0) {
                    if (linkOrdinal != 1) {
                        if (linkOrdinal != 2) {
                            linkText = "—";
                        } else {
                            linkText = statusScreen.getString(R.string.carrier);
                        }
                    } else {
                        linkText = statusScreen.getString(R.string.wired);
                    }
                } else {
                    // formatWifiName receives 0 when wifiValue is null, and filterNotNull drops
                    // null parts. If nothing remains, the join is "" and the wifi_test string is
                    // shown instead.
                    linkText = TextUtils.join(" • ", ArraysKt.filterNotNull(new String[]{AppUtils.formatWifiName(state.wifiName, wifiValue != null ? wifiValue.intValue() : 0),
                            wifiValue != null ? AppUtils.formatWifiValue(wifiValue.intValue()) : null}));
                    if (linkText.length() == 0) {
                        linkText = statusScreen.getString(R.string.wifi_test);
                    }
                }
                linkValue.setText(linkText);
                TextView gatewayValue = statusScreen.gatewayValue;
                if (gatewayValue == null) {
                    throw new IllegalStateException("txtGatewayValue");
                }
                String gateway = state.gateway;
                if (gateway == null) {
                    // Without a gateway, cellular shows the carrier text and other transports a
                    // dash.
                    gateway = transport == Transport.CELLULAR ? statusScreen.getString(R.string.carrier) : "—";
                }
                gatewayValue.setText(gateway);
                TextView internetValue = statusScreen.internetValue;
                if (internetValue == null) {
                    throw new IllegalStateException("txtInternetValue");
                }
                // Uses the same online and no_internet texts as the status line, but here they are
                // shown even when not connected.
                internetValue.setText(hasInternet ? R.string.online : R.string.no_internet_1);
                View internetIcon = statusScreen.internetIcon;
                if (internetIcon == null) {
                    throw new IllegalStateException("imgInternet");
                }
                // When offline, the internet icon is dimmed to 40% opacity rather than hidden.
                internetIcon.setAlpha(hasInternet ? 1.0f : 0.4f);
                // Read here so this network update can take the current scan into account; a null
                // value matches neither scan type.
                ScanState scanState = statusScreen.getViewModel().scanState.getValue();
                View button = statusScreen.scanButton;
                if (button == null) {
                    throw new IllegalStateException("btnScan");
                }
                // The button stays enabled during a scan even if scanning is no longer possible,
                // since the scan renderer shows Stop on it then.
                button.setEnabled(state.canScan() || (scanState instanceof ScanRunning));
                // The description replaces the status text only when no scan is running or
                // finished, so progress and result text survive network updates.
                if (!(scanState instanceof ScanRunning) && !(scanState instanceof ScanFinished)) {
                    TextView scanStatus = statusScreen.scanStatus;
                    if (scanStatus != null) {
                        // canScan from this update picks between the description and the
                        // needs_wifi text.
                        scanStatus.setText(statusScreen.getString(state.canScan() ? R.string.network_mapper_tool_description : R.string.needs_wifi));
                        return Unit.INSTANCE;
                    }
                    throw new IllegalStateException("txtScanStatus");
                }
                return Unit.INSTANCE;
            // Any ScanState other than running, finished, STOPPED or INITIAL throws
            // NoWhenBranchMatchedException.
            default:
                // Running shows Stop and a progress bar; finished, STOPPED and INITIAL all show
                // Scan and remove the bar.
                ScanState current = (ScanState) arg;
                int i3 = NetworkMapperActivity.DEFAULT_STATE;
                NetworkMapperActivity scanScreen = this.activity;
                if (current instanceof ScanRunning) {
                    TextView scanButton = scanScreen.scanButton;
                    if (scanButton == null) {
                        throw new IllegalStateException("btnScan");
                    }
                    scanButton.setText(R.string.stop);
                    View progressView = scanScreen.progressIndicator;
                    if (progressView == null) {
                        throw new IllegalStateException("progress");
                    }
                    progressView.setVisibility(View.VISIBLE);
                    LinearProgressIndicator linearProgressIndicator = scanScreen.progressIndicator;
                    if (linearProgressIndicator == null) {
                        throw new IllegalStateException("progress");
                    }
                    ScanRunning running = (ScanRunning) current;
                    int scanned = running.scanned;
                    int total = running.total;
                    // A total below 1 becomes 1, so the bar never gets a zero maximum; a total of
                    // 0 with 0 scanned shows an empty bar.
                    linearProgressIndicator.setMax(total < 1 ? 1 : total);
                    LinearProgressIndicator progressIndicator = scanScreen.progressIndicator;
                    if (progressIndicator == null) {
                        throw new IllegalStateException("progress");
                    }
                    progressIndicator.setProgressCompat(scanned, true);
                    String phaseText;
                    // Phase 0 shows counts, so 12 scanned of 254 gives "(12/254)". Phase 1 shows
                    // no counts, phase 2 labels its counts, and any other ordinal throws.
                    switch (running.phase.ordinal()) {
                        case 0:
                            phaseText = "(" + scanned + "/" + total + ")";
                            break;
                        case 1:
                            phaseText = "(UPnP)";
                            break;
                        case 2:
                            phaseText = "(Bonjour / Windows SMB) (" + scanned + "/" + total + ")";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    TextView scanStatus = scanScreen.scanStatus;
                    if (scanStatus != null) {
                        scanStatus.setText(scanScreen.getString(R.string.scanning) + " " + phaseText);
                        return Unit.INSTANCE;
                    }
                    throw new IllegalStateException("txtScanStatus");
                }
                // The progress bar is removed from layout with GONE, and the status line shows the
                // device count and duration.
                if (current instanceof ScanFinished) {
                    TextView scanButton = scanScreen.scanButton;
                    if (scanButton == null) {
                        throw new IllegalStateException("btnScan");
                    }
                    scanButton.setText(R.string.scan);
                    View progressView = scanScreen.progressIndicator;
                    if (progressView == null) {
                        throw new IllegalStateException("progress");
                    }
                    progressView.setVisibility(View.GONE);
                    // Formatted with one decimal in the locale from AppUtils.getLocale, so 3.456
                    // gives "3.5", or "3,5" where a comma is the decimal mark. With 7 devices the
                    // status reads "<devices> • 7 • 3.5 s".
                    String duration = String.format(AppUtils.getLocale(scanScreen), "%.1f", Arrays.copyOf(new Object[]{((ScanFinished) current).durationSeconds}, 1));
                    TextView scanStatus = scanScreen.scanStatus;
                    if (scanStatus != null) {
                        scanStatus.setText(scanScreen.getString(R.string.devices) + " • " + ((ScanFinished) current).deviceCount + " • " + duration + " s");
                        return Unit.INSTANCE;
                    }
                    throw new IllegalStateException("txtScanStatus");
                } else if (current.equals(ScanIdle.STOPPED)) {
                    TextView scanButton = scanScreen.scanButton;
                    if (scanButton == null) {
                        throw new IllegalStateException("btnScan");
                    }
                    scanButton.setText(R.string.scan);
                    View progressView = scanScreen.progressIndicator;
                    if (progressView == null) {
                        throw new IllegalStateException("progress");
                    }
                    progressView.setVisibility(View.GONE);
                    TextView scanStatus = scanScreen.scanStatus;
                    if (scanStatus == null) {
                        throw new IllegalStateException("txtScanStatus");
                    }
                    // Before any network state exists, a new default NetworkState decides between
                    // the description and the needs_wifi text.
                    NetworkState networkState = scanScreen.getViewModel().networkState.getValue();
                    if (networkState == null) {
                        networkState = new NetworkState();
                    }
                    scanStatus.setText(scanScreen.getString(networkState.canScan() ? R.string.network_mapper_tool_description : R.string.needs_wifi));
                    return Unit.INSTANCE;
                } else if (current.equals(ScanIdle.INITIAL)) {
                    TextView scanButton = scanScreen.scanButton;
                    if (scanButton == null) {
                        throw new IllegalStateException("btnScan");
                    }
                    scanButton.setText(R.string.scan);
                    View progressView = scanScreen.progressIndicator;
                    if (progressView == null) {
                        throw new IllegalStateException("progress");
                    }
                    progressView.setVisibility(View.GONE);
                    TextView scanStatus = scanScreen.scanStatus;
                    if (scanStatus == null) {
                        throw new IllegalStateException("txtScanStatus");
                    }
                    NetworkState networkState = scanScreen.getViewModel().networkState.getValue();
                    if (networkState == null) {
                        networkState = new NetworkState();
                    }
                    scanStatus.setText(scanScreen.getString(networkState.canScan() ? R.string.network_mapper_tool_description : R.string.needs_wifi));
                    return Unit.INSTANCE;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
        }
    }
}
