package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.Inet6Address

/** How the device is connected; NetworkMapperCallback picks titles and icons by ordinal. */
enum class Transport { WIFI, ETHERNET, CELLULAR, OTHER, NONE }

/** The network the mapper sees: the chain's texts and what a scan needs. */
data class NetworkState(
    @JvmField val transport: Transport = Transport.NONE,
    @JvmField val wifiName: String? = null,
    /** The Wi-Fi frequency in MHz. */
    @JvmField val wifiValue: Int? = null,
    @JvmField val connected: Boolean = false,
    @JvmField val hasInternet: Boolean = false,
    @JvmField val vpnActive: Boolean = false,
    @JvmField val ipv4Address: String? = null,
    @JvmField val ipv6Address: String? = null,
    @JvmField val gateway: String? = null,
    @JvmField val prefixLength: Int = 24,
) {
    /** A local scan needs a Wi-Fi or Ethernet link with an IPv4 address. */
    fun canScan(): Boolean = connected && ipv4Address != null && (transport == Transport.WIFI || transport == Transport.ETHERNET)

    fun isConnected(): Boolean = connected

    companion object {
        /** Reads the default network from ConnectivityManager (and the Wi-Fi name and frequency). */
        @JvmStatic
        fun capture(context: Context): NetworkState {
            val cm = context.getSystemService(ConnectivityManager::class.java) ?: return NetworkState()
            val network = cm.activeNetwork ?: return NetworkState()
            val caps = cm.getNetworkCapabilities(network) ?: return NetworkState()
            val link = cm.getLinkProperties(network)
            val transport = when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Transport.WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> Transport.ETHERNET
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Transport.CELLULAR
                else -> Transport.OTHER
            }
            val v4 = link?.linkAddresses?.firstOrNull { it.address is Inet4Address }
            val v6 = link?.linkAddresses?.firstOrNull { it.address is Inet6Address && !it.address.isLinkLocalAddress }
            val gateway = link?.routes?.firstOrNull { it.isDefaultRoute && it.gateway is Inet4Address }?.gateway?.hostAddress
            var wifiName: String? = null
            var frequency: Int? = null
            if (transport == Transport.WIFI) {
                val info = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo
                wifiName = info?.ssid
                frequency = info?.frequency?.takeIf { it > 0 }
            }
            return NetworkState(
                transport, wifiName, frequency, true,
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN),
                v4?.address?.hostAddress, v6?.address?.hostAddress, gateway, v4?.prefixLength ?: 24,
            )
        }
    }
}

/** Scan phases: 0 host discovery, 1 UPnP, 2 Bonjour and Windows names (NetworkMapperCallback shows them by ordinal). */
enum class DiscoveryPhase { DISCOVERY, UPNP, NAMES }

/** What the scan button and status line show. */
sealed interface ScanState

data class ScanRunning(@JvmField val scanned: Int, @JvmField val total: Int, @JvmField val phase: DiscoveryPhase) : ScanState

data class ScanFinished(@JvmField val deviceCount: Int, @JvmField val durationSeconds: Double) : ScanState

enum class ScanIdle : ScanState { INITIAL, STOPPED }

/** A device's UPnP description (from its LOCATION XML). */
data class UpnpDevice(
    @JvmField val friendlyName: String?,
    @JvmField val manufacturer: String?,
    @JvmField val modelName: String?,
    @JvmField val deviceType: String?,
)

/** The role LanDevice.deviceType() gives a host. */
enum class DeviceType { ROUTER, THIS_DEVICE, PHONE, PRINTER, SPEAKER, TV, COMPUTER, CAMERA, GENERIC }
