/*
 * Dialog button handler that opens a network device's address. It builds a URL from the device IP
 * and the chosen port, then sends a VIEW intent from the network mapper activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

import java.util.Objects;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final Integer $port;
    public final NetworkMapperActivity this$0;
    public final LanDevice $hostEntry;

    public OpenUrlClickListener(Integer port, NetworkMapperActivity networkMapperActivity, LanDevice lanDevice) {
        this.$port = port;
        this.this$0 = networkMapperActivity;
        this.$hostEntry = lanDevice;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.this$0;
        LanDevice lanDevice = this.$hostEntry;
        int defaultState = NetworkMapperActivity.DEFAULT_STATE;
        Integer port = this.$port;
        String scheme = port.intValue() == 443 || port.intValue() == 8443 ? "https" : "http";
        String portSuffix = (port.intValue() == 80 || port.intValue() == 443) ? "" : ":" + port;
        try {
            // If no activity handles the URL, the exception is swallowed and the click has no
            // visible effect.
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Objects.requireNonNull(Uri.parse(scheme + "://" + lanDevice.ip + portSuffix))));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
