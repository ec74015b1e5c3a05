/*
 * Handles slider changes for three kinds of screen chosen by kind. Kinds 1 and 2 preview
 * background transparency, kind 0 stores the monitor transparency, and every other kind sets a
 * widget text size. Kind 0 and the default branch cast target to the activity type they expect, so
 * kind and target must match.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.widget.Widget122ConfigurationActivity;

public final class SliderChangeListener
        implements Slider.OnChangeListener
{
    public final byte kind;
    public final ThemedActivity target;
    /** Kinds 1 and 2 (small and 4x1 widget screens): the preview background and the percentage text. */
    public final View background;
    public final TextView valueText;
    
    /**
     * Leaves background and valueText null, so it suits only kind 0 and the default branch, which
     * never touch them.
     */
    public SliderChangeListener(ThemedActivity target, byte kind)
    {
        this.kind = kind;
        this.target = target;
        this.background = null;
        this.valueText = null;
    }

    public SliderChangeListener(View background, ThemedActivity target, TextView valueText, byte kind)
    {
        this.kind = kind;
        this.target = target;
        this.background = background;
        this.valueText = valueText;
    }
    
    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser)
    {
        byte id = kind;
        ThemedActivity target = this.target;
        
        switch(id)
        {
            case 1:
            case 2:
                // The slider is the transparency in steps of 10 percent; the background alpha is
                // its inverse on the 0..255 scale.
                valueText.setText((int) value * 10 + "%");
                Drawable drawable = background.getBackground();
                // Example: value 3 shows "30%" and gives alpha (10 - 3) * 10 / 100.0 * 255 =
                // 178.5, truncated to 178; the (int) casts drop any fractional slider value first.
                drawable.setAlpha((int) ((10 - (int) value) * 10 / 100.0 * 255));
                background.setBackground(drawable);
                break;

            case 0:
                MonitorActivity act = (MonitorActivity) target;
                
                // Only user drags are stored; programmatic value changes leave the preference and
                // the label alone.
                if(fromUser)
                {
                    SharedPreferences prefs = act.getPrefs();
                    
                    SharedPreferences.Editor editor = prefs.edit();
                    // Stores the raw step, not a percentage; apply() writes asynchronously.
                    editor.putInt("monitor_transparency", (int) value);
                    editor.apply();
                    
                    TextView text = act.txtTransparentPercentage;
                    
                    // A lateinit label that was never bound raises Kotlin's uninitialized-property
                    // exception, so the throw null after it is never reached.
                    if(text == null)
                    {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("txtTransparentPercentage");
                        throw null;
                    }
                    
                    // Unlike kinds 1 and 2, the label shows the raw value, so 3 reads "3%".
                    text.setText((int) value + "%");
                }
                break;
                
            default:
                Widget122ConfigurationActivity widgetActivity = (Widget122ConfigurationActivity) target;
                // Maps step 0 to 14, 1 to 16 and 2 to 18, and any other value falls back to 16;
                // updateViews is then called so the widget screen picks up the new size.
                widgetActivity.textSize = (value == 0.0f) ? 14.0f : ((value == 1.0f) ? 16.0f : ((value == 2.0f) ? 18.0f : 16.0f));
                widgetActivity.updateViews();
                break;
        }
    }
}
