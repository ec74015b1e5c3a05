/*
 * Turns a chip change on the widget configuration screens into a stored choice and a preview
 * refresh. The checked chip becomes "detailed" only for chipTypeDetailed, otherwise "brief". The
 * 1x2x2 screen always takes that value as its type. The single bar screen stores it as its type
 * for kind 0; for any other kind it maps the chip id to a slot.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.widget.Widget122ConfigurationActivity;
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity;

import java.util.List;

/** Chips of the single bar (and 1x2x2) configuration screens: kind 0 the type, kind 1 the slot. */
public final class CheckedChangeListener implements ChipGroup.OnCheckedStateChangeListener {
    public final ThemedActivity activity;
    public final byte kind;

    public CheckedChangeListener(ThemedActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        int id = group.getCheckedChipId();
        // With no chip checked the id is -1, which also gives "brief".
        String type = id == R.id.chipTypeDetailed ? "detailed" : "brief";
        if (activity instanceof Widget122ConfigurationActivity) {
            ((Widget122ConfigurationActivity) activity).type = type;
            ((Widget122ConfigurationActivity) activity).updateViews();
            return;
        }
        WidgetSingleBarConfigurationActivity singleBar = (WidgetSingleBarConfigurationActivity) activity;
        if (kind == 0) {
            singleBar.type = type;
        } else {
            // For example, chipSlotStorage gives "storage"; an unmatched id, or none checked,
            // gives "ram".
            singleBar.slot = ChipStateListener.slotOf(id);
        }
        singleBar.updateItem();
    }
}
