/*
 * Immutable value pairing a network type with a mobile subtype. Both equality and hashing use both
 * fields, and null counts as equal to null.
 */
package unnamed;

/**
 * Network type and mobile subtype of a connection.
 */
public final class NetworkConnectionInfo extends AbstractValue {

    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo that = (NetworkConnectionInfo) o;
            // Each field is compared null-safely, so two instances whose fields are both null are
            // equal.
            return (this.networkType == null ? that.networkType == null : this.networkType.equals(that.networkType))
                    && (this.mobileSubtype == null ? that.mobileSubtype == null : this.mobileSubtype.equals(that.mobileSubtype));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes each field's hash with the multiplier 1000003 in int arithmetic. Example: with
        // both fields null the result is 1 * 1000003 * 1000003, which overflows to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (networkType == null) ? 0 : networkType.hashCode();
        h *= 1000003;
        h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{"
                + "networkType=" + networkType
                + ", mobileSubtype=" + mobileSubtype
                + "}";
    }
}
