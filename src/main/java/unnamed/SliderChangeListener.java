package unnamed;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.widget.Widget122ConfigurationActivity;

public final class SliderChangeListener
        implements ValueChangeListener
{
    public final byte kind;
    public final ThemedActivity target;
    
    public SliderChangeListener(ThemedActivity target, byte kind)
    {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onValueChange(ValueEmitter emitter, float value, boolean fromUser)
    {
        byte id = kind;
        ThemedActivity target = this.target;
        Slider slider = (Slider) emitter;
        
        switch(id)
        {
            case 0:
                MonitorActivity act = (MonitorActivity) target;
                int initialState = MonitorActivity.INITIAL_STATE;
                
                if(fromUser)
                {
                    SharedPreferences prefs = act.getPrefs();
                    
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("monitor_transparency", (int) value);
                    editor.apply();
                    
                    TextView text = act.transparentPercentText;
                    
                    if(text == null)
                    {
                        ResultUtils.throwUninitialized("txtTransparentPercentage");
                        throw null;
                    }
                    
                    text.setText((int) value + "%");
                }
                break;
                
            default:
                Widget122ConfigurationActivity act2 = (Widget122ConfigurationActivity) target;
                int id2 = Widget122ConfigurationActivity.CLASS_STATE;
                
                act2.textSize = (value == 0.0f) ? 14.0f : ((value == 1.0f) ? 16.0f : ((value == 2.0f) ? 18.0f : 16.0f));
                act2.updatePreview();
                break;
        }
    }
}
