package roll.maker;

import android.content.DialogInterface;

import unnamed.RollingHunters;

public class NeutralClickListener implements DialogInterface.OnClickListener {

    // Sets up the native methods of this class
    static {
        RollingHunters.classesInit0(4);
    }


    /**
     * The dialog calls this when its button is pressed; the body runs in native code bound above.
     */
    @Override
    public native void onClick(android.content.DialogInterface dialog, int which);

    public static native Object B();

    public static native Object C();

    public static native Object D();

    protected native void A(Object data);
}
