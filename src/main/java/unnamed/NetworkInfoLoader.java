/*
 * Coroutine body that rebuilds a network-details panel on a NetworkInfoFragment from values
 * captured at creation. It clears the fragment's content layout, resets the top pills, turns the
 * active network's downstream bandwidth into a speed label, then appends rows for IP, IPv6,
 * gateway, netmask, each DNS server, interface and phone type. The network-type row starts with
 * the permission-needed text. With READ_PHONE_STATE granted, a second coroutine on the IO
 * dispatcher hands that row to NetworkPhoneStateKt.loadNetworkType; otherwise a click on it
 * requests the permission. Each row step reads contentLayout again and skips its row when it is
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleKt;

import com.obdevia.deviceinfo.R;

import java.net.InetAddress;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NetworkInfoLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List $dnsServers;
    public final String $gateway;
    public final String $interfaceName;
    public final String $ipAddress;
    public final String $ipv6Address;
    public final String $netmask;
    /**
     * Fragment whose views and system services are read and written; the captured strings and list
     * are only displayed.
     */
    public final NetworkInfoFragment this$0;

    public NetworkInfoLoader(final NetworkInfoFragment fragment, final String ip, final String ipv6, final String gateway, final String netmask, final List dnsServers, final String interfaceName, final Continuation continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.this$0 = fragment;
        this.$ipAddress = ip;
        this.$ipv6Address = ipv6;
        this.$gateway = gateway;
        this.$netmask = netmask;
        this.$dnsServers = dnsServers;
        this.$interfaceName = interfaceName;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> cont) {
        // Builds a fresh instance carrying the same captured values; the scope argument is not
        // used.
        NetworkInfoLoader c = new NetworkInfoLoader(this.this$0, this.$ipAddress, this.$ipv6Address, this.$gateway, this.$netmask, this.$dnsServers, this.$interfaceName, cont);
        return c;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        NetworkInfoLoader that = (NetworkInfoLoader) create(scope, continuation);
        // Runs the whole body at once, since it never suspends, and returns Unit whatever happens
        // inside.
        that.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        TelephonyManager tm; Context context;
        int speed = 0;
        String valueOf;
        Integer speed2;
        // Rethrows when resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        final ViewGroup contentLayout = this.this$0.contentLayout;
        if (contentLayout != null) {
            // Clearing first stops rows from piling up when the loader runs again.
            contentLayout.removeAllViews();
        }
        // Pill 1 always gets the permission-needed text; pills 3 and 4 are passed null.
        String permissionNeeded = this.this$0.getString(R.string.permission_needed);
        this.this$0.setTextOrHide(this.this$0.pill1Text, permissionNeeded);
        this.this$0.setTextOrHide(this.this$0.pill3Text, null);
        this.this$0.setTextOrHide(this.this$0.pill4Text, null);
        ConnectivityManager cm = this.this$0.connectivityManager;
        if (cm != null) {
            // A null manager or null capabilities leave speed at 0.
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps != null ) {
                int tempSpeed = caps.getLinkDownstreamBandwidthKbps();
                speed2 = Integer.valueOf(tempSpeed);
            }
            else{
                speed2 = null;
            }
        } else {
            speed2 = null;
        }
        if(speed2 != null){
                speed = speed2;
        }
        String downloadDisplay = null;
        // Zero or negative bandwidth leaves the label null. Example: 750 gives "750 Kbps"; 54321
        // becomes 54.321 and prints with no decimals as "54 Mbps".
        if (speed > 0) {
            if (speed < 1000) {
                downloadDisplay = speed + " Kbps";
            } else {
                double mbps = speed / 1000.0;
                // Locale.US fixes the number format regardless of the device locale.
                downloadDisplay = String.format(Locale.US, "%.0f Mbps", mbps);
            }
        }
        this.this$0.setTextOrHide(this.this$0.pill2Text, downloadDisplay);
        final NetworkInfoFragment thisRef = this.this$0;
        LinearLayout layout = thisRef.contentLayout;
        if(layout!=null){
            RowFactory.addRow(layout, R.string.ipaddress, $ipAddress,8);
        }
        LinearLayout ipv6Layout = this.this$0.contentLayout;
        if(ipv6Layout!=null){
            RowFactory.addRow(ipv6Layout, R.string.ipv6address, $ipv6Address,12);
        }
        LinearLayout gatewayLayout = this.this$0.contentLayout;
        if(gatewayLayout!=null){
            RowFactory.addRow(gatewayLayout, R.string.gateway, $gateway,12);
        }
        LinearLayout netmaskLayout = this.this$0.contentLayout;
        if(netmaskLayout!=null){
            RowFactory.addRow(netmaskLayout, R.string.netmask, $netmask,12);
        }
        List servers = this.$dnsServers;
        // A null list adds no DNS rows; each element is cast to InetAddress, so any other type
        // throws ClassCastException.
        if (servers != null) {
            int index = 0;
            for (Object server : (Iterable) servers) {
                // Incremented before use, so labels start at "DNS 1".
                index++;
                InetAddress address = (InetAddress) server;
                String s = "DNS " + index;
                LinearLayout dnsLayout = this.this$0.contentLayout;
                if (dnsLayout != null) {
                    RowFactory.addTextRow(dnsLayout, s, address.getHostAddress());
                }
            }
        }
        LinearLayout interfaceLayout = this.this$0.contentLayout;
        if(interfaceLayout!=null){
            RowFactory.addRow(interfaceLayout, R.string.network_interface, $interfaceName,12);
        }
        LinearLayout phoneTypeLayout = this.this$0.contentLayout;
        if (phoneTypeLayout != null) {
            tm = this.this$0.telephonyManager;
            String deviceType;
            if (tm != null) {
                TelephonyManager manager = tm;
                // Any other phone type
                // shows an empty string, and a null manager passes null.
                switch (manager.getPhoneType()) {
                case TelephonyManager.PHONE_TYPE_NONE:
                    deviceType = "None";
                    break;
                case TelephonyManager.PHONE_TYPE_GSM:
                    deviceType = "GSM";
                    break;
                case TelephonyManager.PHONE_TYPE_CDMA:
                    deviceType = "CDMA";
                    break;
                default:
                    deviceType = "";
                }
            } else {
                deviceType = null;
            }
            // The row is added even when deviceType is null or empty.
            RowFactory.addRow(phoneTypeLayout, R.string.DeviceType, deviceType,12);
        }
        LinearLayout networkTypeLayout = this.this$0.contentLayout;
        TextView networkTypeValueView = null;
        if (networkTypeLayout != null) {
            Context fragContext = this.this$0.getContext();
            // The row starts with the permission-needed text; with no context the value passed is
            // null.
            valueOf = fragContext != null ? fragContext.getString(R.string.permission_needed) : null;
            networkTypeValueView = RowFactory.addRow(networkTypeLayout, R.string.NetworkType, valueOf, 12);
        }
        // Effectively final copy so both lambdas below can capture the row view.
        TextView networkTypeViewFinal = networkTypeValueView;
        // The activity is used for the permission check; without an activity nothing is launched
        // and no click listener is set.
        context = this.this$0.getActivity();
        if (context != null) {
            int permission = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
            // When granted, PhoneStateLoader fills the row
            // in the background. Otherwise a click on the row asks for the permission. The view is
            // null when the layout was gone.
            if (permission == PackageManager.PERMISSION_GRANTED) {
                // Launched in the fragment lifecycle's scope, so it is cancelled when that
                // lifecycle is destroyed, and run on the IO dispatcher.
                BuildersKt.launch(LifecycleKt.getCoroutineScope(this.this$0.getLifecycle()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, cont) -> NetworkPhoneStateKt.loadNetworkType(this.this$0, networkTypeViewFinal, cont));
            }
            else{
                if (networkTypeViewFinal != null) {
                    networkTypeViewFinal.setOnClickListener(v -> NetworkPhoneStateKt.requestPhoneState(this.this$0, networkTypeViewFinal));
                }
            }
        }
        // Completes with Unit right away; the launched job runs on its own.
        return Unit.INSTANCE;
    }
}
