/*
 * Applies chip changes on the widget configuration screens and the vibration test. Kind 6 sets the
 * vibration test's pulse mode. Kind 0 stores the font colour read by SaveClickListener.fontOf.
 * Every other kind maps the checked chip to a slot name through slotOf. Each branch picks the
 * screen by its runtime class, writes the field, then calls updateViews so the preview matches the
 * new choice.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tests.VibrationTestActivity;
import com.obdevia.deviceinfo.widget.LargeWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.MediumWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.SmallWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.Widget41ConfigurationActivity;

import java.util.List;

/**
 * Chip choices of the widget configuration screens: kind 0 the font colour, kind 1 the slot,
 * kind 2 the medium widget's second slot. The preview is refreshed after each change. Kind 6 is the
 * vibration test's mode (pulse or steady), applied at once while it vibrates.
 */
public final class ChipStateListener implements ChipGroup.OnCheckedStateChangeListener {
    public final ThemedActivity activity;
    public final byte kind;

    public ChipStateListener(ThemedActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        if (kind == 6) {
            VibrationTestActivity test = (VibrationTestActivity) activity;
            // Pulse mode is on only when the pulse chip is among the checked ids; an empty list
            // means steady mode.
            test.pulseMode = checkedIds.contains(R.id.chipVibrationPulse);
            // Calling startVibration again while vibrating applies the new mode at once; when
            // idle, only the flag changes, for the next start.
            if (test.isVibrating) {
                test.startVibration();
            }
            return;
        }
        int id = group.getCheckedChipId();
        if (kind == 0) {
            // The font value is computed once from the group and then given to whichever of the
            // four screen classes the activity is; an activity of any other class is left
            // unchanged.
            String font = SaveClickListener.fontOf(group);
            if (activity instanceof SmallWidgetConfigurationActivity) {
                ((SmallWidgetConfigurationActivity) activity).fontColor = font;
                ((SmallWidgetConfigurationActivity) activity).updateViews();
            } else if (activity instanceof Widget41ConfigurationActivity) {
                ((Widget41ConfigurationActivity) activity).font = font;
                ((Widget41ConfigurationActivity) activity).updateViews();
            } else if (activity instanceof MediumWidgetConfigurationActivity) {
                ((MediumWidgetConfigurationActivity) activity).font = font;
                ((MediumWidgetConfigurationActivity) activity).updateViews();
            } else if (activity instanceof LargeWidgetConfigurationActivity) {
                ((LargeWidgetConfigurationActivity) activity).font = font;
                ((LargeWidgetConfigurationActivity) activity).updateViews();
            }
            return;
        }
        // The slot is derived from the group's single checked chip, not from the checkedIds list.
        String slot = slotOf(id);
        if (activity instanceof SmallWidgetConfigurationActivity) {
            ((SmallWidgetConfigurationActivity) activity).slot = slot;
            ((SmallWidgetConfigurationActivity) activity).updateViews();
        } else if (activity instanceof Widget41ConfigurationActivity) {
            ((Widget41ConfigurationActivity) activity).slot = slot;
            ((Widget41ConfigurationActivity) activity).updateViews();
        } else if (activity instanceof MediumWidgetConfigurationActivity) {
            MediumWidgetConfigurationActivity medium = (MediumWidgetConfigurationActivity) activity;
            // On the medium screen, kind 1 writes the first slot and any other kind writes the
            // second. Both groups go through slotOf, which accepts the "2"-suffixed ids too.
            if (kind == 1) {
                medium.slot1 = slot;
            } else {
                medium.slot2 = slot;
            }
            medium.updateViews();
        }
    }

    /** Slot chips: chipSlotRam, chipSlotStorage, chipSlotTemparature (the medium screen adds a "2" suffix). */
    public static String slotOf(int chipId) {
        // Both groups' ids map to the same names; for example, chipSlot2Storage gives "storage".
        // Anything unmatched, including -1 when nothing is checked, falls back to "ram".
        if (chipId == R.id.chipSlotStorage || chipId == R.id.chipSlot2Storage) {
            return "storage";
        }
        if (chipId == R.id.chipSlotTemparature || chipId == R.id.chipSlot2Temparature) {
            return "temperature";
        }
        return "ram";
    }
}
