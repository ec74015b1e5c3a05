/*
 * Immutable summary of device thermal readings: highest temperature, hottest component category,
 * status text, sensor count and two optional headroom values. equals, hashCode and toString all
 * cover the same six fields in declaration order.
 */
package unnamed;

public final class ThermalOverview {
    public final float highestTemperature;
    public final ComponentType hottestCategory;
    public final String thermalStatus;
    public final int sensorCount;
    /**
     * Both headroom values may be null; equals compares them with Objects.equals and hashCode maps
     * null to 0.
     */
    public final Float headroom;
    public final Float headroomForecast;

    public ThermalOverview(float highestTemperature, ComponentType hottestCategory, String thermalStatus, int sensorCount, Float headroom, Float headroomForecast) {
        this.highestTemperature = highestTemperature;
        this.hottestCategory = hottestCategory;
        this.thermalStatus = thermalStatus;
        this.sensorCount = sensorCount;
        this.headroom = headroom;
        this.headroomForecast = headroomForecast;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ThermalOverview other)) return false;
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart, consistent with
        // Float.hashCode; a null thermalStatus makes this throw.
        return Float.compare(this.highestTemperature, other.highestTemperature) == 0 && this.hottestCategory == other.hottestCategory && this.thermalStatus.equals(other.thermalStatus) && this.sensorCount == other.sensorCount && java.util.Objects.equals(this.headroom, other.headroom) && java.util.Objects.equals(this.headroomForecast, other.headroomForecast);
    }

    @Override
    public final int hashCode() {
        // Folds fields in order with multiplier 31; hottestCategory and thermalStatus must be
        // non-null or this throws NullPointerException.
        int hash = Float.hashCode(highestTemperature) * 31;
        hash = ((hottestCategory.hashCode() + hash) * 31 + thermalStatus.hashCode()) * 31;
        hash = (hash + Integer.hashCode(sensorCount)) * 31;
        hash = (hash + (headroom == null ? 0 : headroom.hashCode())) * 31;
        return hash + (headroomForecast != null ? headroomForecast.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ThermalOverview(highestTemperature=" + highestTemperature + ", hottestCategory=" + hottestCategory + ", thermalStatus=" + thermalStatus + ", sensorCount=" + sensorCount + ", headroom=" + headroom + ", headroomForecast=" + headroomForecast + ")";
    }
}
