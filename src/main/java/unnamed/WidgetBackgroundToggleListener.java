/*
 * Switches two card layouts between two rounded backgrounds when a toggle changes. The
 * background-opacity slider is enabled only while the toggle is unchecked, using rounded_bg0.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.R;

public final class WidgetBackgroundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final Slider slider;

    public WidgetBackgroundToggleListener(RelativeLayout firstLayout, RelativeLayout secondLayout, Slider slider) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.slider = slider;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Throws NullPointerException at once if the button is null.
        button.getClass();
        RelativeLayout firstLayout = this.firstLayout;
        RelativeLayout secondLayout = this.secondLayout;
        Slider backgroundOpacitySlider = this.slider;
        if (isChecked) {
            firstLayout.setBackgroundResource(R.drawable.rounded_bg_material);
            secondLayout.setBackgroundResource(R.drawable.rounded_bg_material);
            // Opacity is locked while the material background is shown.
            backgroundOpacitySlider.setEnabled(false);
        } else {
            firstLayout.setBackgroundResource(R.drawable.rounded_bg0);
            secondLayout.setBackgroundResource(R.drawable.rounded_bg0);
            // Unchecking restores the plain background and lets the slider adjust opacity again.
            backgroundOpacitySlider.setEnabled(true);
        }
    }
}
