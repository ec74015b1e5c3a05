package unnamed;

import java.util.List;
import java.util.Locale;

/** Band, channel, standard and security names of Wi-Fi scan results. */
public final class WifiInfoUtils {
    private WifiInfoUtils() {
    }

    public static String getBand(int frequency) {
        if (frequency >= 2400 && frequency < 2500) return "2.4GHz";
        if (frequency >= 4900 && frequency < 5925) return "5GHz";
        if (frequency >= 5925 && frequency < 7125) return "6GHz";
        return null;
    }

    /** The generation name of a ScanResult standard (WIFI_STANDARD_*); 6 GHz 802.11ax is Wi-Fi 6E. */
    public static String getWifiStandard(Integer standard, int frequency) {
        if (standard == null) return null;
        switch (standard) {
            case 1: return "Wi-Fi 1/2/3";
            case 4: return "Wi-Fi 4";
            case 5: return "Wi-Fi 5";
            case 6: return "6GHz".equals(getBand(frequency)) ? "Wi-Fi 6E" : "Wi-Fi 6";
            case 7: return "WiGig";
            case 8: return "Wi-Fi 7";
            default: return null;
        }
    }

    /** Channel number of a frequency in MHz, null outside the Wi-Fi bands. */
    public static String getChannelName(int frequency) {
        int channel;
        if (frequency == 2484) channel = 14;
        else if (frequency >= 2412 && frequency < 2484) channel = (frequency - 2407) / 5;
        else if (frequency >= 5955 && frequency < 7125) channel = (frequency - 5950) / 5;
        else if (frequency >= 4910 && frequency < 5925) channel = (frequency - (frequency < 5000 ? 4000 : 5000)) / 5;
        else return null;
        return String.valueOf(channel);
    }

    /**
     * Security of a scan result from its capabilities (e.g. "[WPA2-PSK-CCMP][RSN-SAE-CCMP][ESS]") and, from
     * API 33, its security type codes (ScanResult.SECURITY_TYPE_*).
     */
    public static String parseSecurity(String capabilities, List<Integer> securityTypes) {
        String caps = capabilities.toUpperCase(Locale.ROOT);
        boolean wpa3 = caps.contains("SAE") || caps.contains("OWE") || securityTypes.contains(4) || securityTypes.contains(6);
        if (wpa3 && (caps.contains("PSK") || securityTypes.contains(2))) return "WPA2/WPA3";
        if (wpa3) return "WPA3";
        if (caps.contains("WPA2") || caps.contains("RSN")) return caps.contains("EAP") ? "WPA2-Enterprise" : "WPA2";
        if (caps.contains("WPA")) return "WPA";
        if (caps.contains("WEP")) return "WEP";
        return "Open";
    }
}
