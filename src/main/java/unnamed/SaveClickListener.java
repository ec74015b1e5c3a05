/*
 * Each constructor fills the fields its screen uses and leaves the others null: the first serves
 * kinds 0 and 1 with a slider, font chips and a switch, the second always sets kind 2 and adds the
 * type chips. onClick reads the shared interval and slot choices, then branches on kind, so kind
 * must match the constructor that set the fields.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.widget.SmallWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.Widget41ConfigurationActivity;
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity;

/**
 * Save button of the small (kind 0), 4x1 (kind 1) and single bar (kind 2) configuration screens:
 * reads the chosen chips, slider and switch, then launches the save, which stores the settings,
 * schedules the updates, sets RESULT_OK and finishes the screen.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final MaterialButton button;
    public final ChipGroup intervalGroup;
    public final Slider slider;
    public final ChipGroup slotGroup;
    public final ChipGroup fontGroup;
    public final ChipGroup typeGroup;
    public final MaterialSwitch materialSwitch;
    public final ThemedActivity activity;
    public final SharedPreferences prefs;
    /**
     * Any value other than 0 and 2 takes the 4x1 branch in onClick.
     */
    public final byte kind;

    public SaveClickListener(MaterialButton button, ChipGroup intervalGroup, Slider slider, ChipGroup slotGroup, ChipGroup fontGroup,
            MaterialSwitch materialSwitch, ThemedActivity activity, SharedPreferences prefs, byte kind) {
        this.button = button;
        this.intervalGroup = intervalGroup;
        this.slider = slider;
        this.slotGroup = slotGroup;
        this.fontGroup = fontGroup;
        // Only the kind 2 branch reads the type chips.
        this.typeGroup = null;
        this.materialSwitch = materialSwitch;
        this.activity = activity;
        this.prefs = prefs;
        this.kind = kind;
    }

    public SaveClickListener(MaterialButton button, ChipGroup intervalGroup, ChipGroup typeGroup, ChipGroup slotGroup,
            WidgetSingleBarConfigurationActivity activity, SharedPreferences prefs) {
        this.button = button;
        this.intervalGroup = intervalGroup;
        // The single bar save takes no transparency, font or style switch, and its branch returns
        // before these would be read.
        this.slider = null;
        this.slotGroup = slotGroup;
        this.fontGroup = null;
        this.typeGroup = typeGroup;
        this.materialSwitch = null;
        this.activity = activity;
        this.prefs = prefs;
        this.kind = 2;
    }

    /** chip30 and chip60 pick 30 and 60 minutes; anything else, no chip included, 15. */
    public static int intervalOf(ChipGroup intervalGroup) {
        int checked = intervalGroup.getCheckedChipId();
        return checked == R.id.chip30 ? 30 : checked == R.id.chip60 ? 60 : 15;
    }

    /**
     * chipBlack gives "black", chipWhite "white"; any other chip, or none checked, gives
     * "material".
     */
    public static String fontOf(ChipGroup fontGroup) {
        int checked = fontGroup.getCheckedChipId();
        return checked == R.id.chipBlack ? "black" : checked == R.id.chipWhite ? "white" : "material";
    }

    @Override
    public final void onClick(View view) {
        // Disabled first, so repeated taps cannot start a second save.
        button.setEnabled(false);
        int interval = intervalOf(intervalGroup);
        String slot = ChipStateListener.slotOf(slotGroup.getCheckedChipId());
        if (kind == 2) {
            // Anything but chipTypeDetailed, including no checked chip, stores "brief".
            String type = typeGroup.getCheckedChipId() == R.id.chipTypeDetailed ? "detailed" : "brief";
            // The lifecycle scope ties the save's coroutine to this screen and cancels it when the
            // screen is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                    (kotlin.jvm.functions.Function2) new ConfigSaveCoroutine(interval, null, prefs, (WidgetSingleBarConfigurationActivity) activity, type, slot), 3);
            return;
        }
        // The slider's float is truncated, e.g. 127.8 becomes 127.
        int alpha = (int) slider.getValue();
        boolean isMaterial = materialSwitch.isChecked();
        String font = fontOf(fontGroup);
        // Values are read into locals before the launch, so the save uses what the controls showed
        // at the tap even if they change while it runs.
        if (kind == 0) {
            // The activity must be the small widget screen here; any other screen fails this cast.
            SmallWidgetConfigurationActivity small = (SmallWidgetConfigurationActivity) activity;
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                    (scope, continuation) -> WidgetConfigSaverKt.saveSmallWidgetConfig(small, interval, alpha, prefs, slot, font, isMaterial, continuation), 3);
        } else {
            Widget41ConfigurationActivity widget41 = (Widget41ConfigurationActivity) activity;
            // The 4x1 save takes the font first, then the slot.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                    (scope, continuation) -> WidgetConfigSaverKt.saveWidget41Config(widget41, interval, alpha, prefs, font, slot, isMaterial, continuation), 3);
        }
    }
}
