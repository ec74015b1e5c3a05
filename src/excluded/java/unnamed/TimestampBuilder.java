package unnamed;

public final class TimestampBuilder extends ads_mobile_sdk.z11.a {
    public final void setTimestamp(long value) {
        this.d$4();
        ads_mobile_sdk.as0 message = (ads_mobile_sdk.as0) this.b;
        // mark the field as present before storing the value
        ads_mobile_sdk.as0.Z(message, ads_mobile_sdk.as0.Y(message) | 2);
        ads_mobile_sdk.as0.a0(message, value);
    }

    public TimestampBuilder(ads_mobile_sdk.z11 p) {
        super(p);
    }
}
