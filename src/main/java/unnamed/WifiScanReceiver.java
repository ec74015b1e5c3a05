package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

/** New scan results (SCAN_RESULTS_AVAILABLE) reload the Wi-Fi analyzer (case 8 of the merged ActionReceiver). */
public final class WifiScanReceiver extends BroadcastReceiver {
    public final WifiAnalyzerActivity target;

    public WifiScanReceiver(WifiAnalyzerActivity target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object systemService = target.getApplicationContext().getSystemService("wifi");
        // 3 is WifiManager.WIFI_STATE_ENABLED; a scan starts only when Wi-Fi is on, and
        // any other state does nothing.
        if (((WifiManager) systemService).getWifiState() == 3) {
            target.startWifiScan();
        }
    }
}
