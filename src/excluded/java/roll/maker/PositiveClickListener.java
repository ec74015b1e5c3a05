package roll.maker;

import android.content.DialogInterface;

import unnamed.RollingHunters;

public class PositiveClickListener implements DialogInterface.OnClickListener {

    // Sets up the native methods of this class
    static {
        RollingHunters.classesInit0(0);
    }


    /**
     * The dialog calls this when its button is pressed; the body runs in native code bound above.
     */
    @Override
    public native void onClick(android.content.DialogInterface dialog, int which);

    public static native Object E();

    public static native Object F();

    public static native Object G();

    public static native Object H();

    public static native Object I();
}
