/*
 * A service component that reports whether the device has a connected active network, read from
 * ConnectivityManager through the owner's context; needsInitialization returns false, and
 * isNetworkConnected calls checkInitialized before touching the context.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker extends ServiceComponent {

    public static final byte[] EMPTY_BYTES = new byte[0];

    public NetworkChecker(ServiceOwner serviceOwner) {
        super(serviceOwner, 0);
    }

    @Override
    public final boolean needsInitialization() {
        return false;
    }

    public final boolean isNetworkConnected() {
        checkInitialized();
        // getSystemService may return null, which is handled below rather than cast-checked.
        ConnectivityManager connectivityManager = (ConnectivityManager) ((ServiceOwner) this.owner).context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        return networkInfo != null && networkInfo.isConnected();
    }
}
