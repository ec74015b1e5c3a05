package unnamed;

import android.content.SharedPreferences;

import java.util.Locale;

/** Access point vendors cached per MAC prefix in the "MacVendors" preferences. */
public final class MacVendorLookup {
    private MacVendorLookup() {
    }

    /** The first three octets ("AA:BB:CC"); null for a malformed address. */
    public static String macPrefix(String mac, boolean upperCase) {
        if (mac == null) return null;
        String[] parts = mac.split("[:-]");
        if (parts.length < 3) return null;
        String prefix = parts[0] + ":" + parts[1] + ":" + parts[2];
        return upperCase ? prefix.toUpperCase(Locale.ROOT) : prefix;
    }

    public static String findVendor(SharedPreferences prefs, String prefix) {
        String vendor = prefs.getString(prefix, null);
        return vendor == null || vendor.trim().isEmpty() ? null : vendor;
    }

    public static String formatVendor(String vendor) {
        return vendor.trim();
    }
}
