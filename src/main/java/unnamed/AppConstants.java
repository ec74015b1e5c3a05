package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shared constants and lookups of the tabs. */
public final class AppConstants {
    private AppConstants() {
    }

    /**
     * Hands the name of the mobile data network type (e.g. "LTE", "5G NR") to the setter; needs
     * READ_PHONE_STATE, which the caller has checked.
     */
    @SuppressWarnings("MissingPermission")
    public static void CheckSIMAllowed(Function1<? super String, Unit> setter, Context context, TelephonyManager tm) {
        int type;
        try {
            type = tm.getDataNetworkType();
        } catch (SecurityException e) {
            return;
        }
        setter.invoke(networkTypeName(type));
    }

    private static String networkTypeName(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return "EVDO";
            case TelephonyManager.NETWORK_TYPE_1xRTT: return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "HSPA";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "HSPA+";
            case TelephonyManager.NETWORK_TYPE_LTE: return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR: return "5G NR";
            case TelephonyManager.NETWORK_TYPE_IWLAN: return "IWLAN";
            default: return "Unknown";
        }
    }

    /** The app analyzer's pie slice colours: the pie set, then the accent set, then the extra set. */
    public static final java.util.List<Integer> pieColors = java.util.Arrays.asList(0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFFE53935, 0xFF8E24AA, 0xFF00ACC1);
    public static final java.util.List<Integer> accentColors = java.util.Arrays.asList(0xFFFDD835, 0xFF6D4C41, 0xFF3949AB, 0xFFD81B60, 0xFF7CB342, 0xFF546E7A);
    public static final java.util.List<Integer> extraColors = java.util.Arrays.asList(0xFF26A69A, 0xFFFF7043, 0xFF5C6BC0, 0xFFAB47BC, 0xFF9CCC65, 0xFF78909C);

    /** The country of an ISO code in the user's language, e.g. "us" gives "United States"; "" for none. */
    public static String getCountryName(String countryIso) {
        return countryIso == null || countryIso.isEmpty() ? "" : new Locale("", countryIso.toUpperCase(Locale.ROOT)).getDisplayCountry();
    }
}
