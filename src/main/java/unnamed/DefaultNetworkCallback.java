package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Default-network callbacks, by kind: 2 = the network tab reloads (debounced) when the default network changes; 1 = the
 * network mapper's view model reads the network again. */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Object target;
    public final byte kind;

    public DefaultNetworkCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    private void changed() {
        if (kind == 2) {
            ((NetworkInfoFragment) target).scheduleRefresh();
        } else if (kind == 1) {
            // The network mapper's chain follows the default network.
            ((NetworkDiscoveryViewModel) target).refreshNetwork();
        }
    }

    @Override
    public void onAvailable(Network network) {
        changed();
    }

    @Override
    public void onLost(Network network) {
        changed();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        changed();
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        changed();
    }
}
