/*
 * Immutable value holding what one scanned access point shows in the analyzer list. withVendor
 * copies every field except the vendor, so a lookup result can be attached without changing an
 * object already in a list. equals compares eight of the twelve fields and leaves out
 * wifiStandard, standardIcon, channel and distance. hashCode uses a subset of those eight.
 */
package unnamed;

/** One access point of the Wi-Fi analyzer list. */
public final class WifiNetworkInfo {
    public final String ssid;
    public final String bssid;
    public final Integer wifiStandard;
    public final String standardName;
    public final Integer standardIcon;
    public final int frequency;
    public final String channelWidth;
    public final String channel;
    public final int level;
    public final String security;
    public final String distance;
    public final String vendor;

    public WifiNetworkInfo(String ssid, String bssid, Integer wifiStandard, String standardName, Integer standardIcon,
            int frequency, String channelWidth, String channel, int level, String security, String distance, String vendor) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.wifiStandard = wifiStandard;
        this.standardName = standardName;
        this.standardIcon = standardIcon;
        this.frequency = frequency;
        this.channelWidth = channelWidth;
        this.channel = channel;
        this.level = level;
        this.security = security;
        this.distance = distance;
        this.vendor = vendor;
    }

    /**
     * Returns a new object, and the receiver stays unchanged.
     */
    public WifiNetworkInfo withVendor(String vendor) {
        return new WifiNetworkInfo(ssid, bssid, wifiStandard, standardName, standardIcon, frequency, channelWidth, channel,
                level, security, distance, vendor);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WifiNetworkInfo)) return false;
        WifiNetworkInfo other = (WifiNetworkInfo) o;
        return java.util.Objects.equals(ssid, other.ssid) && java.util.Objects.equals(bssid, other.bssid)
                && java.util.Objects.equals(standardName, other.standardName) && frequency == other.frequency
                && java.util.Objects.equals(channelWidth, other.channelWidth) && level == other.level
                && java.util.Objects.equals(security, other.security) && java.util.Objects.equals(vendor, other.vendor);
    }

    @Override
    public int hashCode() {
        // Only fields that equals also compares are hashed, so equal objects always hash alike.
        // Networks that differ only in, say, security share a hash but still compare unequal.
        return java.util.Objects.hash(ssid, bssid, frequency, level);
    }
}
