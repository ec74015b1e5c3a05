package roll.maker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import unnamed.RollingHunters;

public class CustomBackground extends GradientDrawable {

    // Sets up the native methods of this class
    static {
        RollingHunters.classesInit0(6);
    }


    private native void y(int color);

    private native void x(boolean enabled);

    /**
     * Both native calls run here, so construction relies on the static block having bound them
     * first.
     */
    public CustomBackground() {
        y(Color.WHITE);
        x(false);
    }

    public native CustomBackground z(int width, int height);
}
