package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

import java.net.InetAddress;
import java.util.List;

public final class WifiDetailsUpdate extends jj2 implements ku0 {
    public final String $bssid;
    public final String $channel;
    public final List<InetAddress> $dnsServers;
    public final String $frequency;
    public final String $gatewayAddress;
    public final String $ipAddress;
    public final String $ipv6Address;
    public final String $leaseDuration;
    public final String $linkSpeed;
    public final String $macAddress;
    public final String $netmaskAddress;
    public final String $networkInterface;
    public final String $ssid;
    public final WifiInfo $wifiInfo;
    public final NetworkInfoFragment this$0;

    public WifiDetailsUpdate(NetworkInfoFragment networkInfoFragment, String ipAddress, String ssid, String bssid, String macAddress, String ipv6Address, String gatewayAddress, String netmaskAddress, List<InetAddress> dnsServers, String leaseDuration, String networkInterface, String linkSpeed, String channel, String frequency, WifiInfo wifiInfo, h20 continuation) {
        super(2, continuation);
        this.this$0 = networkInfoFragment;
        this.$ipAddress = ipAddress;
        this.$ssid = ssid;
        this.$bssid = bssid;
        this.$macAddress = macAddress;
        this.$ipv6Address = ipv6Address;
        this.$gatewayAddress = gatewayAddress;
        this.$netmaskAddress = netmaskAddress;
        this.$dnsServers = dnsServers;
        this.$leaseDuration = leaseDuration;
        this.$networkInterface = networkInterface;
        this.$linkSpeed = linkSpeed;
        this.$channel = channel;
        this.$frequency = frequency;
        this.$wifiInfo = wifiInfo;
    }

    @Override
    public final h20 create(h20 continuation, Object obj) {
        NetworkInfoFragment networkInfoFragment = this.this$0;
        String ssid = this.$ssid;
        String bssid = this.$bssid;
        String macAddress = this.$macAddress;
        String ipv6Address = this.$ipv6Address;
        String gatewayAddress = this.$gatewayAddress;
        String netmaskAddress = this.$netmaskAddress;
        List<InetAddress> dnsServers = this.$dnsServers;
        String leaseDuration = this.$leaseDuration;
        String networkInterface = this.$networkInterface;
        return new WifiDetailsUpdate(networkInfoFragment, this.$ipAddress, ssid, bssid, macAddress, ipv6Address, gatewayAddress, netmaskAddress, dnsServers, leaseDuration, networkInterface, this.$linkSpeed, this.$channel, this.$frequency, this.$wifiInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WifiDetailsUpdate) create((h20) obj2, (f30) obj)).invokeSuspend(ft2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u11.B(obj);
        NetworkInfoFragment networkInfoFragment = this.this$0;
        ViewGroup detailsLayout = networkInfoFragment.detailsLayout;
        if (detailsLayout != null) {
            detailsLayout.removeAllViews();
        }
        TextView textView = networkInfoFragment.ipAddressText;
        if (textView != null) {
            textView.setText(this.$ipAddress);
        }
        NetworkInfoFragment.setTextOrHide(networkInfoFragment.ssidText, this.$ssid);
        NetworkInfoFragment.setTextOrHide(networkInfoFragment.bssidText, this.$bssid);
        NetworkInfoFragment.setTextOrHide(networkInfoFragment.macAddressText, this.$macAddress);
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.ipaddress, this.$ipAddress, 8);
        }
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.ipv6address, this.$ipv6Address, 12);
        }
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.gateway, this.$gatewayAddress, 12);
        }
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.netmask, this.$netmaskAddress, 12);
        }
        List<InetAddress> list = this.$dnsServers;
        if (list != null) {
            int index = 0;
            for (InetAddress inetAddress : list) {
                index++;
                String title = "DNS " + index;
                if (networkInfoFragment.detailsLayout != null) {
                    DetailRows.addTitledRow(networkInfoFragment.detailsLayout, title, inetAddress.getHostAddress());
                }
            }
        }
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.lease_duration, this.$leaseDuration, 12);
        }
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.network_interface, this.$networkInterface, 12);
        }
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.link_speed, this.$linkSpeed, 12);
        }
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.channel, this.$channel, 12);
        }
        if (networkInfoFragment.detailsLayout != null) {
            DetailRows.addRow(networkInfoFragment.detailsLayout, R.string.frequency, this.$frequency, 12);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            AppUtils appUtils = AppConstants.appUtils;
            String standardName = AppUtils.wifiStandardName(this.$wifiInfo != null ? new Integer(this.$wifiInfo.getWifiStandard()) : null);
            LinearLayout linearLayout = networkInfoFragment.detailsLayout;
            if (standardName == null) {
                Context context = networkInfoFragment.n();
                standardName = context != null ? context.getString(R.string.unknown) : null;
            } else {
                String ssid = this.$ssid;
                if (ssid != null && ssid.length() != 0) {
                    standardName = standardName + " (" + ssid + ")";
                }
            }
            if (linearLayout != null) {
                DetailRows.addRow(linearLayout, R.string.wifi_standard, standardName, 12);
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            AppUtils appUtils2 = AppConstants.appUtils;
            Integer securityType = this.$wifiInfo != null ? new Integer(this.$wifiInfo.getCurrentSecurityType()) : null;
            // Display name for the current security type constant, or null when it is not known
            String securityName = (securityType == null || securityType.intValue() != 0) ? (securityType == null || securityType.intValue() != 1) ? (securityType == null || securityType.intValue() != 2) ? (securityType == null || securityType.intValue() != 3) ? (securityType == null || securityType.intValue() != 4) ? (securityType == null || securityType.intValue() != 6) ? (securityType == null || securityType.intValue() != 7) ? (securityType == null || securityType.intValue() != 8) ? (securityType == null || securityType.intValue() != 9) ? (securityType == null || securityType.intValue() != 5) ? (securityType == null || securityType.intValue() != 10) ? (securityType == null || securityType.intValue() != 11) ? (securityType == null || securityType.intValue() != 12) ? (securityType == null || securityType.intValue() != 13) ? null : "" : "Passpoint R3" : "Passpoint R1/R2" : "OSEN" : "WPA3-Enterprise 192" : "WPA3 Enterprise" : "WAPI Certificate" : "" : "Enhanced Open" : "" : "Enterprise" : "" : "" : "Open";
            LinearLayout linearLayout2 = networkInfoFragment.detailsLayout;
            if (linearLayout2 != null) {
                String shownName = securityName;
                if (shownName == null) {
                    Context context2 = networkInfoFragment.n();
                    shownName = context2 != null ? context2.getString(R.string.unknown) : null;
                }
                DetailRows.addRow(linearLayout2, R.string.wifi_security_type, shownName, 12);
            }
            NetworkInfoFragment.setTextOrHide(networkInfoFragment.securityTypeText, securityName);
        } else {
            NetworkInfoFragment.setTextOrHide(networkInfoFragment.securityTypeText, null);
        }
        return ft2.a;
    }
}
