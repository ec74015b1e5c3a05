/*
 * Serves three WifiAnalyzerActivity callbacks. A swipe refresh and each chip selection change end
 * by calling updateStatus, and a failed task may start a resolution through the activity's
 * permissionLauncher. The filters are written straight into the activity's signalFilter,
 * bandFilter and standardFilter fields, so they live on the activity and every listener built for
 * it shares them. Each chip group is read as single-choice: its filter is reset to 0 and then set
 * from the selected ids.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

import java.util.Iterator;
import java.util.List;

/**
 * One listener object serving several callbacks. filterType picks which scan filter a chip change
 * updates: 0 sets the signal level, 3 sets the band, and any other value sets the Wi-Fi standard;
 * the list then loads again with the new filter.
 */
public final class WifiAnalyzerListener implements SwipeRefreshLayout.OnRefreshListener, ChipGroup.OnCheckedStateChangeListener, OnFailureListener {
    public final byte filterType;
    public final WifiAnalyzerActivity activity;

    public WifiAnalyzerListener(WifiAnalyzerActivity activity, byte filterType) {
        this.filterType = filterType;
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // A refresh runs the same reload as a filter change and leaves the current filters as they
        // are.
        this.activity.updateStatus();
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List<Integer> selectedIds) {
        byte b = this.filterType;
        WifiAnalyzerActivity wifiAnalyzerActivity = this.activity;
        switch (b) {
            case 0:
                // The filter is reset to 0 first, so an empty selection clears it. When several
                // ids are selected the last one in the list wins, and an unknown id also gives 0.
                wifiAnalyzerActivity.signalFilter = (byte) 0;
                Iterator levelIds = selectedIds.iterator();
                while (levelIds.hasNext()) {
                    int levelId = ((Number) levelIds.next()).intValue();
                    // For example, selecting chipGoodLevel leaves signalFilter at 2.
                    wifiAnalyzerActivity.signalFilter = levelId == R.id.chipBestLevel ? (byte) 1 : levelId == R.id.chipGoodLevel ? (byte) 2 : levelId == R.id.chipFairLevel ? (byte) 3 : levelId == R.id.chipWeakLevel ? (byte) 4 : (byte) 0;
                }
                wifiAnalyzerActivity.updateStatus();
                return;
            case 3:
                wifiAnalyzerActivity.bandFilter = (byte) 0;
                Iterator bandIds = selectedIds.iterator();
                while (bandIds.hasNext()) {
                    int bandId = ((Number) bandIds.next()).intValue();
                    // For example, chip5ghz gives 2; an id outside the three band chips gives 0.
                    wifiAnalyzerActivity.bandFilter = bandId == R.id.chip24ghz ? (byte) 1 : bandId == R.id.chip5ghz ? (byte) 2 : bandId == R.id.chip6ghz ? (byte) 3 : (byte) 0;
                }
                wifiAnalyzerActivity.updateStatus();
                return;
            default:
                wifiAnalyzerActivity.standardFilter = (byte) 0;
                Iterator standardIds = selectedIds.iterator();
                while (standardIds.hasNext()) {
                    int standardId = ((Number) standardIds.next()).intValue();
                    // Values run from 1 for chipWifiLegacy up to 6 for chipWifi7; for example,
                    // chipWifi6 gives 4.
                    byte standard = standardId == R.id.chipWifi7 ? (byte) 6 : standardId == R.id.chipWifi6e ? (byte) 5 : standardId == R.id.chipWifi6 ? (byte) 4 : standardId == R.id.chipWifi5 ? (byte) 3 : standardId == R.id.chipWifi4 ? (byte) 2 : standardId == R.id.chipWifiLegacy ? (byte) 1 : (byte) 0;
                    wifiAnalyzerActivity.standardFilter = standard;
                }
                wifiAnalyzerActivity.updateStatus();
                return;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        WifiAnalyzerActivity wifiAnalyzerActivity = this.activity;
        // Only a resolvable failure carries a PendingIntent to resolve. Any other failure is
        // dropped here.
        if (e instanceof ResolvableApiException) {
            // The resolution PendingIntent is wrapped as an IntentSenderRequest so the activity's
            // launcher can start it and deliver its result back.
            PendingIntent pendingIntent = ((ResolvableApiException) e).getResolution();
            IntentSender intentSender = pendingIntent.getIntentSender();
            IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
            wifiAnalyzerActivity.permissionLauncher.launch(request);
        }
    }
}
