/*
 * Coroutine body that shows already-gathered Wi-Fi details in a network info fragment. The
 * constructor captures every value. On resume, it clears the fragment's details layout, sets the
 * IP header and three pill badges, then appends one row per property and numbered DNS rows. On
 * newer Android versions it also adds Wi-Fi standard and security type rows and sets a fourth
 * pill. create copies the captured values into a fresh instance with a new continuation, and
 * invoke runs that copy at once with Unit. Each view is read from the fragment and null-checked
 * before use, so a missing layout just skips rows.
 */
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

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WifiDetailsUpdate extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $band;
    public final String $channel;
    public final List<InetAddress> $dnsServers;
    public final String $frequency;
    public final String $gatewayAddress;
    public final String $ipAddress;
    public final String $ipv6Address;
    public final String $leaseDuration;
    public final String $linkSpeed;
    public final String $linkSpeedBadge;
    public final String $netmaskAddress;
    public final String $networkInterface;
    public final String $wifiStandard;
    public final WifiInfo $wifiInfo;
    public final NetworkInfoFragment this$0;

    public WifiDetailsUpdate(NetworkInfoFragment networkInfoFragment, String ipAddress, String wifiStandard, String band, String linkSpeedBadge, String ipv6Address, String gatewayAddress, String netmaskAddress, List<InetAddress> dnsServers, String leaseDuration, String networkInterface, String linkSpeed, String channel, String frequency, WifiInfo wifiInfo, Continuation continuation) {
        // Arity 2 matches the scope and continuation parameters of invoke.
        super(2, continuation);
        this.this$0 = networkInfoFragment;
        this.$ipAddress = ipAddress;
        this.$wifiStandard = wifiStandard;
        this.$band = band;
        this.$linkSpeedBadge = linkSpeedBadge;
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
    public final Continuation create(Object obj, Continuation<?> continuation) {
        NetworkInfoFragment networkInfoFragment = this.this$0;
        String wifiStandard = this.$wifiStandard;
        String band = this.$band;
        String linkSpeedBadge = this.$linkSpeedBadge;
        String ipv6Address = this.$ipv6Address;
        String gatewayAddress = this.$gatewayAddress;
        String netmaskAddress = this.$netmaskAddress;
        List<InetAddress> dnsServers = this.$dnsServers;
        String leaseDuration = this.$leaseDuration;
        String networkInterface = this.$networkInterface;
        return new WifiDetailsUpdate(networkInfoFragment, this.$ipAddress, wifiStandard, band, linkSpeedBadge, ipv6Address, gatewayAddress, netmaskAddress, dnsServers, leaseDuration, networkInterface, this.$linkSpeed, this.$channel, this.$frequency, this.$wifiInfo, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invokeSuspend has no suspension point, so this runs the whole update and returns Unit
        // directly.
        return ((WifiDetailsUpdate) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure; invoke resumes with Unit, so this
        // passes on that path.
        ResultKt.throwOnFailure(obj);
        NetworkInfoFragment networkInfoFragment = this.this$0;
        ViewGroup detailsLayout = networkInfoFragment.contentLayout;
        // Clearing first makes repeated runs replace the rows instead of stacking new ones under
        // old ones.
        if (detailsLayout != null) {
            detailsLayout.removeAllViews();
        }
        TextView textView = networkInfoFragment.networkIpText;
        if (textView != null) {
            textView.setText(this.$ipAddress);
        }
        // The first three pills take the standard, band and link-speed badge values, each through
        // setTextOrHide.
        NetworkInfoFragment.setTextOrHide(networkInfoFragment.pill1Text, this.$wifiStandard);
        NetworkInfoFragment.setTextOrHide(networkInfoFragment.pill2Text, this.$band);
        NetworkInfoFragment.setTextOrHide(networkInfoFragment.pill3Text, this.$linkSpeedBadge);
        // Each row is guarded on its own, so a null layout skips that row without stopping the
        // remaining updates.
        if (networkInfoFragment.contentLayout != null) {
            // The last argument is 8 for this first row and 12 for every later addRow call.
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.ipaddress, this.$ipAddress, 8);
        }
        if (networkInfoFragment.contentLayout != null) {
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.ipv6address, this.$ipv6Address, 12);
        }
        if (networkInfoFragment.contentLayout != null) {
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.gateway, this.$gatewayAddress, 12);
        }
        if (networkInfoFragment.contentLayout != null) {
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.netmask, this.$netmaskAddress, 12);
        }
        List<InetAddress> list = this.$dnsServers;
        // A null DNS list adds no rows, and an empty list adds none either.
        if (list != null) {
            int index = 0;
            for (InetAddress inetAddress : list) {
                // The index is raised before use, so titles start at 1: two servers give DNS 1 and
                // DNS 2.
                index++;
                String title = "DNS " + index;
                if (networkInfoFragment.contentLayout != null) {
                    RowFactory.addTextRow(networkInfoFragment.contentLayout, title, inetAddress.getHostAddress());
                }
            }
        }
        if (networkInfoFragment.contentLayout != null) {
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.lease_duration, this.$leaseDuration, 12);
        }
        if (networkInfoFragment.contentLayout != null) {
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.network_interface, this.$networkInterface, 12);
        }
        if (networkInfoFragment.contentLayout != null) {
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.link_speed, this.$linkSpeed, 12);
        }
        if (networkInfoFragment.contentLayout != null) {
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.channel, this.$channel, 12);
        }
        if (networkInfoFragment.contentLayout != null) {
            RowFactory.addRow(networkInfoFragment.contentLayout, R.string.frequency, this.$frequency, 12);
        }
        // getWifiStandard needs API 30, so devices below it get no standard row.
        if (Build.VERSION.SDK_INT >= 30) {
            // A null wifiInfo passes null to wifiStandardName.
            String standardName = AppUtils.wifiStandardName(this.$wifiInfo != null ? Integer.valueOf(this.$wifiInfo.getWifiStandard()) : null);
            LinearLayout linearLayout = networkInfoFragment.contentLayout;
            // An unresolved name falls back to the localized unknown string, or to null if the
            // fragment has no context.
            if (standardName == null) {
                Context context = networkInfoFragment.getContext();
                standardName = context != null ? context.getString(R.string.unknown) : null;
            } else {
                String wifiStandard = this.$wifiStandard;
                // A name N with a captured, non-empty standard text T becomes N (T); a null or
                // empty T leaves N unchanged.
                if (wifiStandard != null && wifiStandard.length() != 0) {
                    standardName = standardName + " (" + wifiStandard + ")";
                }
            }
            if (linearLayout != null) {
                RowFactory.addRow(linearLayout, R.string.wifi_standard, standardName, 12);
            }
        }
        // getCurrentSecurityType needs API 31; below it the fourth pill is given null.
        if (Build.VERSION.SDK_INT >= 31) {
            Integer securityType = this.$wifiInfo != null ? Integer.valueOf(this.$wifiInfo.getCurrentSecurityType()) : null;
            // Display name for the current security type constant, or null when it is not known
            String securityName = (securityType == null || securityType.intValue() != 0) ? (securityType == null || securityType.intValue() != 1) ? (securityType == null || securityType.intValue() != 2) ? (securityType == null || securityType.intValue() != 3) ? (securityType == null || securityType.intValue() != 4) ? (securityType == null || securityType.intValue() != 6) ? (securityType == null || securityType.intValue() != 7) ? (securityType == null || securityType.intValue() != 8) ? (securityType == null || securityType.intValue() != 9) ? (securityType == null || securityType.intValue() != 5) ? (securityType == null || securityType.intValue() != 10) ? (securityType == null || securityType.intValue() != 11) ? (securityType == null || securityType.intValue() != 12) ? (securityType == null || securityType.intValue() != 13) ? null : "" : "Passpoint R3" : "Passpoint R1/R2" : "OSEN" : "WPA3-Enterprise 192" : "WPA3 Enterprise" : "WAPI Certificate" : "" : "Enhanced Open" : "" : "Enterprise" : "" : "" : "Open";
            LinearLayout securityLayout = networkInfoFragment.contentLayout;
            if (securityLayout != null) {
                String shownName = securityName;
                // Only a null name is replaced with the unknown string; an empty name is shown as
                // it is.
                if (shownName == null) {
                    Context fragContext = networkInfoFragment.getContext();
                    shownName = fragContext != null ? fragContext.getString(R.string.unknown) : null;
                }
                RowFactory.addRow(securityLayout, R.string.wifi_security_type, shownName, 12);
            }
            // The pill gets the raw name, null included, not the unknown fallback used for the
            // row.
            NetworkInfoFragment.setTextOrHide(networkInfoFragment.pill4Text, securityName);
        } else {
            NetworkInfoFragment.setTextOrHide(networkInfoFragment.pill4Text, null);
        }
        return Unit.INSTANCE;
    }
}
