/*
 * Saves the configuration of a widget when its save button is tapped. Tapping first disables the
 * button. The checked interval chip is turned into minutes and the type chip into a string. The
 * activity's text size and four show flags are read. All of these, together with the preferences,
 * are passed to saveWidgetConfigAction, which runs in a coroutine launched on the activity's
 * lifecycle scope. That scope is cancelled when the activity's lifecycle is destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.widget.Widget122ConfigurationActivity;

public final class WidgetSaveClickListener implements View.OnClickListener {
    public final MaterialButton saveButton;
    public final ChipGroup intervalGroup;
    public final ChipGroup typeGroup;
    public final Widget122ConfigurationActivity activity;
    public final SharedPreferences prefs;

    public WidgetSaveClickListener(MaterialButton saveButton, ChipGroup intervalGroup, ChipGroup typeGroup, Widget122ConfigurationActivity activity, SharedPreferences prefs) {
        this.saveButton = saveButton;
        this.intervalGroup = intervalGroup;
        this.typeGroup = typeGroup;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        // Disabling the button blocks repeat taps while the save runs; nothing here turns it back
        // on.
        this.saveButton.setEnabled(false);
        int checkedId = this.intervalGroup.getCheckedChipId();
        // chip30 gives 30 and chip60 gives 60; any other id, or no chip checked, gives 15.
        int intervalMinutes = checkedId == R.id.chip30 ? 30 : checkedId == R.id.chip60 ? 60 : 15;
        int typeChipId = this.typeGroup.getCheckedChipId();
        // When neither type chip is checked, the type is null.
        String widgetType = typeChipId == R.id.chipTypeBrief ? "brief" : typeChipId == R.id.chipTypeDetailed ? "detailed" : null;
        Widget122ConfigurationActivity activity = this.activity;
        // Values are copied at tap time, so the coroutine saves what was shown then, even if the
        // activity changes later.
        float textSize = activity.textSize;
        boolean showRam = activity.showRam;
        boolean showStorage = activity.showStorage;
        boolean showTemperature = activity.showTemperature;
        boolean showBattery = activity.showBattery;
        SharedPreferences prefs = this.prefs;
        // The minutes are cast to byte; 15, 30 and 60 all fit within the byte range.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, (scope, continuation) -> SaveWidgetConfigActionKt.saveWidgetConfigAction(activity, textSize, (byte) intervalMinutes, widgetType, prefs, showRam, showStorage, showTemperature, showBattery, continuation), 3);
    }
}
