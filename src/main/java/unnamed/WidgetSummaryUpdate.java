/*
 * Fills the large widgets gallery preview: the RAM, storage, temperature and battery texts and
 * bars, the last-update label, and the device and SoC names. The constructor captures the values,
 * and invoke applies them together, so it must run on the thread that owns the views. The device
 * and SoC names are not passed in; they are fetched from DeviceUtils when invoke runs. The cached
 * flag, the preferences, the four row layouts and the continuation are accepted but not stored.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Main-thread setter of the widgets gallery's large preview (launched by WidgetUpdateCoroutine). */
public final class WidgetSummaryUpdate implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TextView ramText, storageText, tempText, batteryLevelText, updatedText, deviceNameText, socText;
    private final String ramUsed, storageUsed, temperatureText, lastUpdatedText;
    private final int batteryLevel;
    private final ProgressBar ramBar, storageBar, tempBar, batteryBar;
    private final double ramUsedPercent, storageUsedPercent;
    /**
     * Boxed so that a missing reading can be null; invoke then shows an empty bar.
     */
    private final Integer temperature;

    public WidgetSummaryUpdate(TextView ramText, String ramUsed, TextView storageText, String storageUsed, TextView tempText, String temperatureText,
            int batteryLevel, TextView batteryLevelText, TextView updatedText, String lastUpdatedText, boolean cached, SharedPreferences webPrefs,
            TextView deviceNameText, TextView socText, ProgressBar ramBar, ProgressBar storageBar, ProgressBar tempBar, ProgressBar batteryBar,
            RelativeLayout ramRow, RelativeLayout storageRow, RelativeLayout tempRow, RelativeLayout batteryRow,
            double ramUsedPercent, double storageUsedPercent, Integer temperature, Continuation continuation) {
        this.ramText = ramText;
        this.ramUsed = ramUsed;
        this.storageText = storageText;
        this.storageUsed = storageUsed;
        this.tempText = tempText;
        this.temperatureText = temperatureText;
        this.batteryLevel = batteryLevel;
        this.batteryLevelText = batteryLevelText;
        this.updatedText = updatedText;
        this.lastUpdatedText = lastUpdatedText;
        this.deviceNameText = deviceNameText;
        this.socText = socText;
        this.ramBar = ramBar;
        this.storageBar = storageBar;
        this.tempBar = tempBar;
        this.batteryBar = batteryBar;
        this.ramUsedPercent = ramUsedPercent;
        this.storageUsedPercent = storageUsedPercent;
        this.temperature = temperature;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ramText.setText(ramUsed);
        storageText.setText(storageUsed);
        tempText.setText(temperatureText);
        // The battery is an int percent: 64 shows "64%", and further down it sets the battery bar
        // to 64 as well.
        batteryLevelText.setText(batteryLevel + "%");
        updatedText.setText(lastUpdatedText);
        // The name is resolved with the view's own context, so this object needs no Context field.
        deviceNameText.setText(DeviceUtils.deviceName(deviceNameText.getContext()));
        socText.setText(DeviceUtils.socName());
        // The double percentages are truncated, so 42.7 gives progress 42.
        ramBar.setProgress((int) ramUsedPercent);
        storageBar.setProgress((int) storageUsedPercent);
        // A null temperature maps to 0 rather than being auto-unboxed, which would throw. The
        // reading is used as progress directly, so the bar's max decides its scale.
        tempBar.setProgress(temperature != null ? temperature : 0);
        batteryBar.setProgress(batteryLevel);
        return Unit.INSTANCE;
    }
}
