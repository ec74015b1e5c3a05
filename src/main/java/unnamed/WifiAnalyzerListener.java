package unnamed;

import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One listener object serving several callbacks. filterType picks which scan filter a chip change
 * updates: 0 sets the signal level, 3 sets the band, and any other value sets the Wi-Fi standard.
 */
public final class WifiAnalyzerListener implements RefreshListener, ChipSelectionListener, FailureListener {
    public final byte filterType;
    public final WifiAnalyzerActivity activity;

    public WifiAnalyzerListener(WifiAnalyzerActivity activity, byte filterType) {
        this.filterType = filterType;
        this.activity = activity;
    }

    @Override
    public final void refreshScan() {
        int i = WifiAnalyzerActivity.stability;
        this.activity.updateStatus();
    }

    @Override
    public final void onChipSelectionChanged(ChipGroup chipGroup, ArrayList selectedIds) {
        byte b = this.filterType;
        WifiAnalyzerActivity wifiAnalyzerActivity = this.activity;
        switch (b) {
            case 0:
                int i = WifiAnalyzerActivity.stability;
                // The flag is reset first so an empty selection leaves it at 0. Each id in the
                // loop overwrites the last, so only the final selected id counts, and an unknown
                // id yields 0.
                wifiAnalyzerActivity.scanFlagC = (byte) 0;
                Iterator levelIds = selectedIds.iterator();
                while (levelIds.hasNext()) {
                    int levelId = ((Number) levelIds.next()).intValue();
                    // For example, selecting chipGoodLevel leaves scanFlagC at 2.
                    wifiAnalyzerActivity.scanFlagC = levelId == R.id.chipBestLevel ? (byte) 1 : levelId == R.id.chipGoodLevel ? (byte) 2 : levelId == R.id.chipFairLevel ? (byte) 3 : levelId == R.id.chipWeakLevel ? (byte) 4 : (byte) 0;
                }
                return;
            case 3:
                int j = WifiAnalyzerActivity.stability;
                wifiAnalyzerActivity.scanFlagA = (byte) 0;
                Iterator bandIds = selectedIds.iterator();
                while (bandIds.hasNext()) {
                    int bandId = ((Number) bandIds.next()).intValue();
                    wifiAnalyzerActivity.scanFlagA = bandId == R.id.chip24ghz ? (byte) 1 : bandId == R.id.chip5ghz ? (byte) 2 : bandId == R.id.chip6ghz ? (byte) 3 : (byte) 0;
                }
                return;
            default:
                int k = WifiAnalyzerActivity.stability;
                wifiAnalyzerActivity.scanFlagB = (byte) 0;
                Iterator standardIds = selectedIds.iterator();
                while (standardIds.hasNext()) {
                    int standardId = ((Number) standardIds.next()).intValue();
                    // Codes rise with newer generations: legacy is 1 and Wi-Fi 7 is 6.
                    byte standard = standardId == R.id.chipWifi7 ? (byte) 6 : standardId == R.id.chipWifi6e ? (byte) 5 : standardId == R.id.chipWifi6 ? (byte) 4 : standardId == R.id.chipWifi5 ? (byte) 3 : standardId == R.id.chipWifi4 ? (byte) 2 : standardId == R.id.chipWifiLegacy ? (byte) 1 : (byte) 0;
                    wifiAnalyzerActivity.scanFlagB = standard;
                }
                return;
        }
    }

    @Override
    public final void launchPendingIntent(Exception e) {
        WifiAnalyzerActivity wifiAnalyzerActivity = this.activity;
        int i = WifiAnalyzerActivity.stability;
        // Only a ResolvableError carries a PendingIntent to resolve. Any other failure is dropped
        // here.
        if (e instanceof ResolvableError) {
            try {
                // keeps the checked catch below legal
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                PendingIntent pendingIntent = ((ResolvableError) e).status.pendingIntent;
                IntentSender intentSender = pendingIntent.getIntentSender();
                IntentSenderLaunchRequest request = new IntentSenderLaunchRequest(intentSender, null, 0, 0);
                wifiAnalyzerActivity.permissionLauncher.launch(request, null);
            } catch (IntentSender.SendIntentException sendError) {
                sendError.printStackTrace();
            }
        }
    }
}
