package unnamed

import android.net.LinkProperties
import android.net.wifi.ScanResult

/** Network tab helpers called by SessionInfoCollector.kt (loadNetworkInfo). */
object NetworkUtils {

    /** Netmask of the first IPv4 link address, from its prefix length (24 gives 255.255.255.0). */
    @JvmStatic
    fun formatLinkProperties(linkProperties: LinkProperties?): String? = AppUtils.getNetmask(linkProperties)

    /** Wi-Fi channel of a frequency in MHz (2412 gives 1, 5180 gives 36, 5955 gives 1), null when unknown. */
    @JvmStatic
    fun getChannel(frequency: Int): String? = when {
        frequency == 2484 -> "14"
        frequency in 2412..2472 -> ((frequency - 2407) / 5).toString()
        frequency in 5150..5895 -> ((frequency - 5000) / 5).toString()
        frequency in 5925..7125 -> ((frequency - 5950) / 5).toString()
        else -> null
    }

    /** Generation name of a ScanResult Wi-Fi standard; 802.11ax on 6 GHz is Wi-Fi 6E. */
    @JvmStatic
    fun getWifiStandardName(standard: Int?, frequency: Int): String = when (standard) {
        ScanResult.WIFI_STANDARD_11BE -> "Wi-Fi 7"
        ScanResult.WIFI_STANDARD_11AX -> if (frequency >= 5925) "Wi-Fi 6E" else "Wi-Fi 6"
        ScanResult.WIFI_STANDARD_11AC -> "Wi-Fi 5"
        ScanResult.WIFI_STANDARD_11N -> "Wi-Fi 4"
        else -> ""
    }
}
