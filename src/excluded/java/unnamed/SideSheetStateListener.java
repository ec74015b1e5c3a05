/*
 * Click handler tied to one side sheet and one fixed state, which it passes to the sheet's w
 * method on every click.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateListener implements ViewClickHandler {
    public final SideSheetBehavior sheet;
    public final byte state;

    public SideSheetStateListener(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        // The state is kept as a byte, so values outside -128..127 would wrap.
        this.state = (byte) state;
    }

    @Override
    public final boolean onViewClick(View view) {
        int state = this.state;
        SideSheetBehavior sheet = this.sheet;
        sheet.w(state);
        // Always reports the click as handled.
        return true;
    }
}
