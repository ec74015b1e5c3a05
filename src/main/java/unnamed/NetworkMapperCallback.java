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
    public final byte mode;
    public final NetworkMapperActivity activity;

    public NetworkMapperCallback(NetworkMapperActivity networkMapperActivity, byte mode) {
        this.mode = mode;
        this.activity = networkMapperActivity;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument is cast to the type this mode expects, so a mismatched argument throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                LanDevice device = (LanDevice) arg;
                int i = NetworkMapperActivity.DEFAULT_STATE;
                NetworkMapperActivity networkMapperActivity = this.activity;
                List<String> lines = new ArrayList<>();
                String string3 = networkMapperActivity.getString(R.string.ipaddress);
                String str = device.ip;
                Set openPorts = device.openPorts;
                // The IP address is always the first line. The optional fields below are added
                // only when non-null, so the number of lines in the dialog varies.
                lines.add(NetworkMapperActivity.joinLabelValue(string3, str));
                String str2 = device.mac;
                if (str2 != null) {
                    lines.add(NetworkMapperActivity.joinLabelValue("MAC", str2));
                }
                String str3 = device.vendor;
                if (str3 != null) {
                    String string4 = networkMapperActivity.getString(R.string.Manufacturer);
                    lines.add(NetworkMapperActivity.joinLabelValue(string4, str3));
                }
                String model = device.displayName();
                if (model != null) {
                    String string5 = networkMapperActivity.getString(R.string.Model);
                    lines.add(NetworkMapperActivity.joinLabelValue(string5, model));
                }
                String string6 = networkMapperActivity.getString(R.string.type);
                // The type line is always present, even when the other fields are null.
                lines.add(NetworkMapperActivity.joinLabelValue(string6, networkMapperActivity.getString(DeviceLabels.typeNameRes(device.deviceType()))));
                String str4 = device.hostName;
                if (str4 != null) {
                    // The hostname is left out when it is already what the device is shown as
                    if (str4.equals(device.resolvedName())) {
                        str4 = null;
                    }
                    if (str4 != null) {
                        String string7 = networkMapperActivity.getString(R.string.hostname);
                        lines.add(NetworkMapperActivity.joinLabelValue(string7, str4));
                    }
                }
                Number responseTime = device.latencyMs;
                if (responseTime != null) {
                    long longValue2 = responseTime.longValue();
                    String string8 = networkMapperActivity.getString(R.string.response_time);
                    // Only whole milliseconds are shown because longValue() truncates. For
                    // example, a Double of 12.7 is shown as "12 ms".
                    lines.add(NetworkMapperActivity.joinLabelValue(string8, longValue2 + " ms"));
                }
                UpnpDevice upnpInfo = device.upnp;
                if (upnpInfo != null) {
                    String str5 = upnpInfo.friendlyName;
                    if (str5 != null) {
                        lines.add(NetworkMapperActivity.joinLabelValue("UPnP", str5));
                    }
                }
                // An empty port set shows the "not available" text rather than an empty value.
                // Otherwise the ports are joined with ", " and each one is formatted by
                // ApplicationFlagCheck((byte) 24).
                String string9 = openPorts.isEmpty() ? networkMapperActivity.getString(R.string.not_available) : CollectionsKt.joinToString((Iterable) openPorts, ", ", "", "", -1, "...", (Function1) new ApplicationFlagCheck((byte) 24));
                String string10 = networkMapperActivity.getString(R.string.open_ports);
                lines.add(NetworkMapperActivity.joinLabelValue(string10, string9));
                List<String> e = lines;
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
                    // contains() receives a boxed Integer, so a port matches only if openPorts
                    // holds Integer values.
                    if (openPorts.contains(((Number) next).intValue())) {
                        webPort = (Integer) next;
                        break;
                    }
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(networkMapperActivity);
                builder.setTitle(DeviceLabels.dialogTitle(device, networkMapperActivity));
                // The dialog body has one field per line, joined with newlines.
                builder.setMessage(TextUtils.join("\n", e));
                builder.setNegativeButton(R.string.close, null);
                DialogClickHandler g = new DialogClickHandler(networkMapperActivity, device, (byte) 1);
                builder.setNeutralButton(R.string.copy_ip, g);
                if (webPort != null) {
                    // The "open" button is added only when a browsable port was found above.
                    builder.setPositiveButton(R.string.open, new OpenUrlClickListener(webPort, networkMapperActivity, device));
                }
                builder.show();
                return Unit.INSTANCE;
            case 1:
                NetworkState state = (NetworkState) arg;
                int i2 = NetworkMapperActivity.DEFAULT_STATE;
                NetworkMapperActivity networkMapperActivity2 = this.activity;
                Transport transport = state.transport;
                Integer wifiValue = state.wifiValue;
                boolean hasInternet = state.hasInternet;
                String title;
                // Title, icon, link title and link text below all switch on Transport ordinals: 0
                // Wi-Fi, 1 Ethernet, 2 mobile data, 3 generic network, 4 not connected. Reordering
                // the enum shifts every one of these mappings.
                switch (transport.ordinal()) {
                    case 0:
                        title = networkMapperActivity2.getString(R.string.wifi_test);
                        break;
                    case 1:
                        title = networkMapperActivity2.getString(R.string.ethernet);
                        break;
                    case 2:
                        title = networkMapperActivity2.getString(R.string.mobile_data);
                        break;
                    case 3:
                        title = networkMapperActivity2.getString(R.string.network);
                        break;
                    case 4:
                        title = networkMapperActivity2.getString(R.string.not_connected);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                TextView textView = networkMapperActivity2.statusText;
                // A view that is still null throws with its id name. The
                // same guard precedes every view access below.
                if (textView == null) {
                    throw new IllegalStateException("txtStatus");
                }
                List<String> m2 = new ArrayList<>();
                m2.add(title);
                // The online or no-internet part appears only while connected, and VPN is appended
                // last. For example, the result reads "title • online • VPN".
                if (state.connected) {
                    String onlineText = networkMapperActivity2.getString(hasInternet ? R.string.online : R.string.no_internet_1);
                    m2.add(onlineText);
                }
                if (state.vpnActive) {
                    m2.add("VPN");
                }
                textView.setText(TextUtils.join(" • ", m2));
                ImageView imageView = networkMapperActivity2.linkIcon;
                if (imageView == null) {
                    throw new IllegalStateException("imgLink");
                }
                int iconOrdinal = transport.ordinal();
                // Ordinal 1 gets the Ethernet icon and ordinal 2 the mobile data icon. Every other
                // transport, including not connected, shows the Wi-Fi icon.
                imageView.setImageResource(iconOrdinal != 1
                        ? iconOrdinal != 2 ? R.drawable.ic_wifi : R.drawable.ic_mobile_data : R.drawable.ic_ethernet);
                TextView textView2 = networkMapperActivity2.deviceValue;
                if (textView2 == null) {
                    throw new IllegalStateException("txtDeviceValue");
                }
                String str6 = state.ipv4Address;
                // IPv4 is preferred. With only an IPv6 address the literal word "IPv6" is shown
                // instead of the address, and with neither address a dash is shown.
                if (str6 == null) {
                    str6 = state.ipv6Address != null ? "IPv6" : "—";
                }
                textView2.setText(str6);
                TextView textView3 = networkMapperActivity2.linkTitle;
                if (textView3 == null) {
                    throw new IllegalStateException("txtLinkTitle");
                }
                int titleOrdinal = transport.ordinal();
                // The link row is titled access point for Wi-Fi, cell tower for mobile data, and
                // uses the transport title otherwise.
                textView3.setText(titleOrdinal != 0 ? titleOrdinal != 2 ? title : networkMapperActivity2.getString(R.string.cell_tower) : networkMapperActivity2.getString(R.string.access_point));
                TextView textView4 = networkMapperActivity2.linkValue;
                if (textView4 == null) {
                    throw new IllegalStateException("txtLinkValue");
                }
                int linkOrdinal = transport.ordinal();
                String linkText;
                if (linkOrdinal != 0) {
                    if (linkOrdinal != 1) {
                        if (linkOrdinal != 2) {
                            linkText = "—";
                        } else {
                            linkText = networkMapperActivity2.getString(R.string.carrier);
                        }
                    } else {
                        linkText = networkMapperActivity2.getString(R.string.wired);
                    }
                } else {
                    // For Wi-Fi the network name and the formatted value are joined with " • ". A
                    // null wifiValue passes 0 to formatWifiName and contributes null as the second
                    // part.
                    linkText = TextUtils.join(" • ", ArraysKt.filterNotNull(new String[]{AppUtils.formatWifiName(state.wifiName, wifiValue != null ? wifiValue.intValue() : 0),
                            wifiValue != null ? AppUtils.formatWifiValue(wifiValue.intValue()) : null}));
                    // If the join yields an empty string, the plain Wi-Fi label is shown instead.
                    if (linkText.length() == 0) {
                        linkText = networkMapperActivity2.getString(R.string.wifi_test);
                    }
                }
                textView4.setText(linkText);
                TextView textView5 = networkMapperActivity2.gatewayValue;
                if (textView5 == null) {
                    throw new IllegalStateException("txtGatewayValue");
                }
                String str7 = state.gateway;
                if (str7 == null) {
                    // A missing gateway reads "carrier" on cellular and a dash on every other
                    // transport.
                    str7 = transport == Transport.CELLULAR ? networkMapperActivity2.getString(R.string.carrier) : "—";
                }
                textView5.setText(str7);
                TextView textView6 = networkMapperActivity2.internetValue;
                if (textView6 == null) {
                    throw new IllegalStateException("txtInternetValue");
                }
                textView6.setText(hasInternet ? R.string.online : R.string.no_internet_1);
                View view = networkMapperActivity2.internetIcon;
                if (view == null) {
                    throw new IllegalStateException("imgInternet");
                }
                // The internet icon drops to 40% opacity when there is no internet.
                view.setAlpha(hasInternet ? 1.0f : 0.4f);
                ScanState value = networkMapperActivity2.getViewModel().scanState.getValue();
                View view2 = networkMapperActivity2.scanButton;
                if (view2 == null) {
                    throw new IllegalStateException("btnScan");
                }
                // The button stays enabled while a scan is running even if the network no longer
                // allows scanning, so the running scan can still be stopped.
                view2.setEnabled(state.canScan() || (value instanceof ScanRunning));
                // The description text is written only when no scan is running or finished, so it
                // does not overwrite the scan progress or result shown by the ScanState path.
                if (!(value instanceof ScanRunning) && !(value instanceof ScanFinished)) {
                    TextView textView7 = networkMapperActivity2.scanStatus;
                    if (textView7 != null) {
                        textView7.setText(networkMapperActivity2.getString(state.canScan() ? R.string.network_mapper_tool_description : R.string.needs_wifi));
                        return Unit.INSTANCE;
                    }
                    throw new IllegalStateException("txtScanStatus");
                }
                return Unit.INSTANCE;
            // Any ScanState other than running, finished, STOPPED or INITIAL throws
            // NoWhenBranchMatchedException.
            default:
                ScanState current = (ScanState) arg;
                int i3 = NetworkMapperActivity.DEFAULT_STATE;
                NetworkMapperActivity networkMapperActivity3 = this.activity;
                if (current instanceof ScanRunning) {
                    TextView textView8 = networkMapperActivity3.scanButton;
                    if (textView8 == null) {
                        throw new IllegalStateException("btnScan");
                    }
                    textView8.setText(R.string.stop);
                    View view3 = networkMapperActivity3.progressIndicator;
                    if (view3 == null) {
                        throw new IllegalStateException("progress");
                    }
                    view3.setVisibility(0);
                    LinearProgressIndicator linearProgressIndicator = networkMapperActivity3.progressIndicator;
                    if (linearProgressIndicator == null) {
                        throw new IllegalStateException("progress");
                    }
                    ScanRunning running = (ScanRunning) current;
                    int i4 = running.scanned;
                    int i5 = running.total;
                    // The maximum is clamped to at least 1. For example, a total of 0 gives a
                    // maximum of 1 with progress 0.
                    linearProgressIndicator.setMax(i5 < 1 ? 1 : i5);
                    LinearProgressIndicator linearProgressIndicator2 = networkMapperActivity3.progressIndicator;
                    if (linearProgressIndicator2 == null) {
                        throw new IllegalStateException("progress");
                    }
                    linearProgressIndicator2.setProgressCompat(i4, true);
                    String phaseText;
                    // Phase ordinal 0 shows counts such as "(12/254)", 1 shows only "(UPnP)", and
                    // 2 shows Bonjour/SMB together with counts.
                    switch (running.phase.ordinal()) {
                        case 0:
                            phaseText = "(" + i4 + "/" + i5 + ")";
                            break;
                        case 1:
                            phaseText = "(UPnP)";
                            break;
                        case 2:
                            phaseText = "(Bonjour / Windows SMB) (" + i4 + "/" + i5 + ")";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    TextView textView9 = networkMapperActivity3.scanStatus;
                    if (textView9 != null) {
                        textView9.setText(networkMapperActivity3.getString(R.string.scanning) + " " + phaseText);
                        return Unit.INSTANCE;
                    }
                    throw new IllegalStateException("txtScanStatus");
                }
                if (current instanceof ScanFinished) {
                    TextView textView10 = networkMapperActivity3.scanButton;
                    if (textView10 == null) {
                        throw new IllegalStateException("btnScan");
                    }
                    textView10.setText(R.string.scan);
                    View view4 = networkMapperActivity3.progressIndicator;
                    if (view4 == null) {
                        throw new IllegalStateException("progress");
                    }
                    view4.setVisibility(8);
                    // The duration is shown with one decimal in the app locale. For example, 3.456
                    // becomes "3.5", or "3,5" in locales that use a decimal comma. The full status
                    // then reads "devices • 7 • 3.5 s".
                    String format2 = String.format(AppUtils.getLocale(networkMapperActivity3), "%.1f", Arrays.copyOf(new Object[]{((ScanFinished) current).durationSeconds}, 1));
                    TextView textView11 = networkMapperActivity3.scanStatus;
                    if (textView11 != null) {
                        textView11.setText(networkMapperActivity3.getString(R.string.devices) + " • " + ((ScanFinished) current).deviceCount + " • " + format2 + " s");
                        return Unit.INSTANCE;
                    }
                    throw new IllegalStateException("txtScanStatus");
                } else if (current.equals(ScanIdle.STOPPED)) {
                    TextView textView12 = networkMapperActivity3.scanButton;
                    if (textView12 == null) {
                        throw new IllegalStateException("btnScan");
                    }
                    textView12.setText(R.string.scan);
                    View view5 = networkMapperActivity3.progressIndicator;
                    if (view5 == null) {
                        throw new IllegalStateException("progress");
                    }
                    view5.setVisibility(8);
                    TextView textView13 = networkMapperActivity3.scanStatus;
                    if (textView13 == null) {
                        throw new IllegalStateException("txtScanStatus");
                    }
                    NetworkState networkState = networkMapperActivity3.getViewModel().networkState.getValue();
                    if (networkState == null) {
                        // When no network state has been posted, a fresh NetworkState() decides
                        // which description is shown.
                        networkState = new NetworkState();
                    }
                    textView13.setText(networkMapperActivity3.getString(networkState.canScan() ? R.string.network_mapper_tool_description : R.string.needs_wifi));
                    return Unit.INSTANCE;
                } else if (current.equals(ScanIdle.INITIAL)) {
                    TextView textView14 = networkMapperActivity3.scanButton;
                    if (textView14 == null) {
                        throw new IllegalStateException("btnScan");
                    }
                    textView14.setText(R.string.scan);
                    View view6 = networkMapperActivity3.progressIndicator;
                    if (view6 == null) {
                        throw new IllegalStateException("progress");
                    }
                    view6.setVisibility(8);
                    TextView textView15 = networkMapperActivity3.scanStatus;
                    if (textView15 == null) {
                        throw new IllegalStateException("txtScanStatus");
                    }
                    NetworkState networkState2 = networkMapperActivity3.getViewModel().networkState.getValue();
                    if (networkState2 == null) {
                        networkState2 = new NetworkState();
                    }
                    textView15.setText(networkMapperActivity3.getString(networkState2.canScan() ? R.string.network_mapper_tool_description : R.string.needs_wifi));
                    return Unit.INSTANCE;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
        }
    }
}
