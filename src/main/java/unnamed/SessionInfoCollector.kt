/*
 * Gathers details of the active network and hands them to a NetworkInfoFragment. These include
 * addresses, default gateway, DNS servers, a link summary, and for Wi-Fi also speed, frequency,
 * band, channel, standard and DHCP lease. loadNetworkInfo reads LinkProperties once and derives
 * the shared strings from them. It then checks Wi-Fi, Ethernet and cellular in that order and
 * fills the layout of the first active transport. Every call into the fragment's show methods runs
 * inside withContext(Dispatchers.Main), so the gathering itself can run on another dispatcher.
 * SessionInfoCollector is a Runnable that, for kind 17, calls refreshNetworkInfo on its target.
 */
package unnamed

import android.content.Context
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import com.obdevia.deviceinfo.R
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runnable that its Java callers construct with a kind: 17 refreshes the network tab. */
class SessionInfoCollector(private val target: Any, private val kind: Byte) : Runnable {
    /**
     * Any kind other than 17 does nothing; for kind 17 the target must be a NetworkInfoFragment,
     * or the unchecked cast throws ClassCastException.
     */
    override fun run() {
        if (kind.toInt() == 17) (target as NetworkInfoFragment).refreshNetworkInfo()
    }
}

/**
 * Collects the details of the active network and shows them in the fragment
 * according to the transport in use.
 */
suspend fun loadNetworkInfo(fragment: NetworkInfoFragment) {
    // Read once and passed down so every helper shows the same placeholder; with no attached
    // context it falls back to an empty string.
    val notAvailable = fragment.context?.getString(R.string.not_available) ?: ""
    // Null when the fragment has no connectivity manager, and every later step accepts null.
    val linkProperties = loadLinkProperties(fragment)
    val linkSummary = AppUtils.getNetmask(linkProperties) ?: notAvailable
    val gateway = loadDefaultGatewayInfo(linkProperties, notAvailable)
    val dnsServers = linkProperties?.dnsServers
    val (ipv4Addresses, ipv6Addresses) = loadIpInfo(linkProperties, notAvailable)

    // Only the first matching branch runs, so a network reporting several transports is shown as
    // Wi-Fi before Ethernet, and Ethernet before cellular.
    when {
        NetworkInfoFragment.isTransportActive(fragment.connectivityManager, NetworkCapabilities.TRANSPORT_WIFI) -> {
            // The layout is switched before the Wi-Fi details are gathered, so it is visible
            // before showWifiInfo fills it.
            withContext(Dispatchers.Main) { fragment.showWifiLayout() }
            loadWifiDetails(
                fragment,
                notAvailable,
                linkProperties,
                linkSummary,
                gateway,
                dnsServers,
                ipv4Addresses,
                ipv6Addresses
            )
        }

        NetworkInfoFragment.isTransportActive(fragment.connectivityManager, NetworkCapabilities.TRANSPORT_ETHERNET) -> {
            withContext(Dispatchers.Main) { fragment.showEthernetLayout() }
            val interfaceName = linkProperties?.interfaceName ?: notAvailable
            withContext(Dispatchers.Main) {
                fragment.showEthernetInfo(
                    ipv4Addresses,
                    ipv6Addresses,
                    gateway,
                    linkSummary,
                    linkProperties,
                    dnsServers,
                    interfaceName
                )
            }
        }

        NetworkInfoFragment.isTransportActive(fragment.connectivityManager, NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            withContext(Dispatchers.Main) { fragment.showCellularLayout(ipv4Addresses) }
            val interfaceName = linkProperties?.interfaceName ?: notAvailable
            withContext(Dispatchers.Main) {
                fragment.showCellularInfo(
                    ipv4Addresses,
                    ipv6Addresses,
                    gateway,
                    linkSummary,
                    dnsServers,
                    interfaceName
                )
            }
        }

        else -> {
            withContext(Dispatchers.Main) { fragment.showNoConnectionLayout() }
        }
    }
}

private fun loadLinkProperties(fragment: NetworkInfoFragment): LinkProperties? {
    val connectivityManager = fragment.connectivityManager ?: return null
    return connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
}

private fun loadDefaultGatewayInfo(
    linkProperties: LinkProperties?,
    notAvailable: String
): String {
    val defaultRoutes = linkProperties?.routes?.filter {
        it.isDefaultRoute && it.gateway != null
    } ?: emptyList()
    // Prefer an IPv4 gateway, otherwise take the first default route
    val gwIPv4 = defaultRoutes.firstOrNull {
        it.gateway is Inet4Address
    } ?: defaultRoutes.firstOrNull()
    val gw = gwIPv4?.gateway
    return gw?.hostAddress ?: notAvailable
}

private fun loadIpInfo(
    linkProperties: LinkProperties?,
    notAvailable: String
): Pair<String, String> {
    val linkAddresses = linkProperties?.linkAddresses

    val ipAddresses = (linkAddresses ?: emptyList()).map { it.address }
    val localIpv4Address = ipAddresses.mapNotNull { address ->
        address.takeIf { it is Inet4Address }?.hostAddress
    }.joinToString(separator = "\n").ifEmpty { notAvailable }
    // Drop the scope id of IPv6 addresses
    val localIpv6Addresses = ipAddresses.mapNotNull { address ->
        address.takeIf { it is Inet6Address }?.hostAddress?.substringBefore('%')
    }.joinToString(separator = "\n").ifEmpty { notAvailable }

    return localIpv4Address to localIpv6Addresses
}

@Suppress("DEPRECATION")
private suspend fun loadWifiDetails(
    fragment: NetworkInfoFragment,
    notAvailable: String,
    linkProperties: LinkProperties?,
    linkSummary: String,
    gateway: String,
    dnsServers: List<InetAddress>?,
    ipv4Addresses: String,
    ipv6Addresses: String
) {
    val applicationContext = fragment.context?.applicationContext
    val wifiManager = applicationContext?.getSystemService(
        Context.WIFI_SERVICE
    ) as WifiManager?

    val sdkInt = Build.VERSION.SDK_INT
    // Below Android 12, or when the transport info is not a WifiInfo, this falls back to
    // WifiManager, and wifiInfo can still end up null.
    val wifiInfo = when {
        sdkInt >= Build.VERSION_CODES.S -> {
            // On Android 12 and above, the Wifi details come from the transport info
            fragment.connectivityManager?.run {
                (getNetworkCapabilities(activeNetwork)?.transportInfo as? WifiInfo)
            }
        }

        else -> null
    } ?: wifiManager?.connectionInfo // Otherwise fall back to WifiManager

    val dhcpInfo = wifiManager?.dhcpInfo
    // The lease is in seconds and leftover seconds are dropped: 5400 gives "1H:30M", 7200 gives
    // "2H", and no DHCP info gives "0H".
    val time = dhcpInfo?.leaseDuration?.toLong() ?: 0L
    val hours = time / 3600
    val minutes = time / 60 - (hours * 60)
    val connectedDuration = when {
        minutes != 0L -> "${hours}H:${minutes}M"
        else -> "${hours}H"
    }

    // Stays null when the speed is unknown (zero or negative), while linkSpeedText carries the
    // placeholder; both are passed on.
    val linkSpeed = wifiInfo?.linkSpeed?.takeIf { it > 0 }
        ?.let { "$it ${WifiInfo.LINK_SPEED_UNITS}" }
    val linkSpeedText = linkSpeed ?: notAvailable
    // Non-positive frequencies become 0, which makes frequencyText the placeholder and band null.
    val frequency = wifiInfo?.frequency?.takeIf { it > 0 } ?: 0
    val frequencyText = if (frequency > 0) "$frequency MHz" else notAvailable
    val channel = WifiInfoUtils.getChannelName(frequency) ?: notAvailable
    val interfaceName = linkProperties?.interfaceName ?: notAvailable
    var wifiStandard = ""
    // Stays empty below Android 11 or when WifiInfoUtils finds no standard.
    if (sdkInt >= Build.VERSION_CODES.R) {
        wifiStandard = WifiInfoUtils.getWifiStandard(wifiInfo?.wifiStandard, frequency) ?: ""
    }
    // For example, 5955 gives "6 GHz", 5180 gives "5 GHz", 2437 gives "2.4 GHz", and 0 gives null.
    val band = when {
        frequency >= 5925 -> "6 GHz"
        frequency >= 4900 -> "5 GHz"
        frequency > 0 -> "2.4 GHz"
        else -> null
    }

    withContext(Dispatchers.Main) {
        fragment.showWifiInfo(
            ipv4Addresses,
            wifiStandard,
            band,
            linkSpeed,
            ipv6Addresses,
            gateway,
            linkSummary,
            dnsServers,
            connectedDuration,
            interfaceName,
            linkSpeedText,
            channel,
            frequencyText,
            wifiInfo
        )
    }
}
