package roll.maker;

import android.content.Context;

import unnamed.RollingHunters;

public class LogoDialog {

    // Sets up the native methods of this class
    static {
        // Runs once at class load, before any native method below; calling an unbound native
        // throws UnsatisfiedLinkError.
        RollingHunters.classesInit0(3);
    }


    public static native Object b();

    public static native Object c();

    public static native Object d();

    public static native Object e();

    public static native Object f();

    public static native Object g();

    public static native Object h();

    public static native Object i();

    public static native Object j();

    public static native Object k();

    public static native Object l();

    public static native Object m();

    public static native Object n();

    public static native Object o();

    public static native Object p();

    public static native Object q();

    public static native Object r();

    public static native Object s();

    public static native Object t();

    public static native Object u();

    public static native Object v();

    public static native Object w();

    /**
     * The only method here taking an argument; the Context is handed to native code.
     */
    public static native Object a(Context ctx);
}
