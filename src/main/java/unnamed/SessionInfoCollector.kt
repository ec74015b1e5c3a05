package unnamed

import android.content.Context
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import com.obdevia.deviceinfo.R
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a session start event from the session details and logs it through the publisher.
 */
suspend fun logSessionStart(publisher: SessionPublisher, sessionData: SessionData) {
    // Returns before fetching installation details, so nothing is collected when the publisher
    // declines to log the session.
    if (!publisher.shouldLogSession()) {
        return
    }
    val installationInfo = InstallationInfo.fetch(publisher.installations)
    val subscribers = SubscriberRegistry.getRegisteredSubscribers()

    val performance = subscribers[SubscriberName.PERFORMANCE]
    // A subscriber missing from the registry counts as not installed, which is distinct from one
    // that is registered but has collection disabled.
    val performanceState = when {
        performance == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
        performance.subscriber.isDataCollectionEnabled() -> CollectionState.COLLECTION_ENABLED
        else -> CollectionState.COLLECTION_DISABLED
    }
    val crashlytics = subscribers[SubscriberName.CRASHLYTICS]
    val crashlyticsState = when {
        crashlytics == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
        crashlytics.subscriber.isDataCollectionEnabled() -> CollectionState.COLLECTION_ENABLED
        else -> CollectionState.COLLECTION_DISABLED
    }

    val sessionInfo = SessionStartInfo(
        sessionData.sessionId,
        sessionData.firstSessionId,
        sessionData.sessionIndex,
        sessionData.startTimestamp,
        CollectionStatus(performanceState, crashlyticsState, publisher.settings.samplingRate()),
        installationInfo.id,
        installationInfo.authToken
    )
    val event = SessionStartEvent(sessionInfo, SessionEventFactory.getApplicationInfo(publisher.app))

    // Only a RuntimeException from the logger is caught and logged, so a failed send never reaches
    // the caller; other exceptions still propagate.
    try {
        publisher.eventLogger.log(event)
        Log.d("FirebaseSessions", "Successfully logged Session Start event.")
    } catch (e: RuntimeException) {
        Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
    }
}

/**
 * Collects the details of the active network and shows them in the fragment
 * according to the transport in use.
 */
suspend fun loadNetworkInfo(fragment: NetworkFragment) {
    // A fragment without a context falls back to an empty placeholder instead of the not-available
    // text.
    val notAvailable = fragment.context?.getString(R.string.not_available) ?: ""
    val linkProperties = loadLinkProperties(fragment)
    val linkSummary = NetworkUtils.formatLinkProperties(linkProperties) ?: notAvailable
    val gateway = loadDefaultGatewayInfo(linkProperties, notAvailable)
    val dnsServers = linkProperties?.dnsServers
    val (ipv4Addresses, ipv6Addresses) = loadIpInfo(linkProperties, notAvailable)

    // Transports are checked in order Wi-Fi, Ethernet, cellular, and the first match wins, so a
    // network with several transports shows the Wi-Fi layout.
    when {
        NetworkFragment.hasTransport(fragment.connectivityManager, NetworkCapabilities.TRANSPORT_WIFI) -> {
            // Only the view calls switch to the main dispatcher; the data gathering stays on the
            // caller's context.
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

        NetworkFragment.hasTransport(fragment.connectivityManager, NetworkCapabilities.TRANSPORT_ETHERNET) -> {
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

        NetworkFragment.hasTransport(fragment.connectivityManager, NetworkCapabilities.TRANSPORT_CELLULAR) -> {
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

private fun loadLinkProperties(fragment: NetworkFragment): LinkProperties? {
    // Without a connectivity manager there are no link properties, so every derived field shows
    // the not-available text.
    val connectivityManager = fragment.connectivityManager ?: return null
    return connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
}

private fun loadDefaultGatewayInfo(
    linkProperties: LinkProperties?,
    notAvailable: String
): String {
    // Only default routes that actually carry a gateway can supply the address shown.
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

    // Missing link addresses give an empty list, and each joined result then falls back to the
    // not-available text.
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
    fragment: NetworkFragment,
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
    // On Android 12 and above, transport info that is not a WifiInfo also falls through to
    // WifiManager.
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
    // Missing DHCP info gives a zero lease, which shows "0H".
    val time = dhcpInfo?.leaseDuration?.toLong() ?: 0L
    val hours = time / 3600
    // The lease is in seconds. For example, 5400 gives 1 hour and 90 - 60 = 30 minutes, shown as
    // "1H:30M", while 86400 gives "24H".
    val minutes = time / 60 - (hours * 60)
    val connectedDuration = when {
        minutes != 0L -> "${hours}H:${minutes}M"
        else -> "${hours}H"
    }

    // A non-positive speed counts as unknown; linkSpeed stays null while linkSpeedText gets the
    // placeholder.
    val linkSpeed = wifiInfo?.linkSpeed?.takeIf { it > 0 }
        ?.let { "$it ${WifiInfo.LINK_SPEED_UNITS}" }
    val linkSpeedText = linkSpeed ?: notAvailable
    // Zero marks an unknown frequency and is still passed to the channel and standard lookups.
    val frequency = wifiInfo?.frequency?.takeIf { it > 0 } ?: 0
    val frequencyText = if (frequency > 0) "$frequency MHz" else notAvailable
    val channel = NetworkUtils.getChannel(frequency) ?: notAvailable
    val interfaceName = linkProperties?.interfaceName ?: notAvailable
    var wifiStandard = ""
    // Below Android 11 the standard stays an empty string.
    if (sdkInt >= Build.VERSION_CODES.R) {
        wifiStandard = NetworkUtils.getWifiStandardName(wifiInfo?.wifiStandard, frequency)
    }
    // For example, 2412 gives 2.4 GHz, 5180 gives 5 GHz and 5955 gives 6 GHz, while an unknown
    // frequency gives no band.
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
