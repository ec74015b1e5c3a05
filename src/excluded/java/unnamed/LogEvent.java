/*
 * Immutable record of one logged event. It holds wall-clock and uptime timestamps, an optional
 * event code, compliance data, an extension payload as raw bytes or proto3 JSON text, the
 * time-zone offset, network info and experiment ids. Equality, hashing and toString cover all nine
 * fields. Null object fields are equal only to null, and the byte array is handled by content
 * rather than by reference.
 */
package unnamed;

import java.util.Arrays;

/**
 * Value object representing a log event.
 */
public final class LogEvent extends LogEventBase {
    public final ComplianceData complianceData;
    public final Integer eventCode;
    public final long eventTimeMs;
    public final long eventUptimeMs;
    public final ExperimentIds experimentIds;
    public final NetworkConnectionInfo networkConnectionInfo;
    /**
     * The constructor stores the caller's array itself, so later changes to that array show
     * through this object and change its hash.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;

    public LogEvent(long eventTimeMs, Integer eventCode, ComplianceData complianceData, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo, ExperimentIds experimentIds) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogEventBase) {
            LogEventBase base = (LogEventBase) obj;
            LogEvent other = (LogEvent) base;
            // Object fields use a null-aware check: both null counts as equal, while one null does
            // not.
            if (this.eventTimeMs == other.eventTimeMs
                    && (this.eventCode == null ? other.eventCode == null : this.eventCode.equals(other.eventCode))
                    && (this.complianceData == null ? other.complianceData == null : this.complianceData.equals(other.complianceData))
                    && this.eventUptimeMs == other.eventUptimeMs) {
                byte[] otherExtension = (base instanceof LogEvent ? (LogEvent) base : other).sourceExtension;
                // Arrays.equals compares the extension bytes element by element, and two null
                // arrays are equal.
                return Arrays.equals(this.sourceExtension, otherExtension)
                        && (this.sourceExtensionJsonProto3 == null ? other.sourceExtensionJsonProto3 == null : this.sourceExtensionJsonProto3.equals(other.sourceExtensionJsonProto3))
                        && this.timezoneOffsetSeconds == other.timezoneOffsetSeconds
                        && (this.networkConnectionInfo == null ? other.networkConnectionInfo == null : this.networkConnectionInfo.equals(other.networkConnectionInfo))
                        && (this.experimentIds == null ? other.experimentIds == null : this.experimentIds.equals(other.experimentIds));
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.eventTimeMs;
        // Each long is folded to an int by XOR-ing its high 32 bits into its low 32; for example,
        // 0x1_00000002 gives 1 ^ 2 = 3. Every field is then chained in with a multiply by 1000003
        // and an XOR, and null fields contribute 0.
        int result = ((int) (timeMs >>> 32 ^ timeMs) ^ 1000003) * 1000003 ^ (this.eventCode == null ? 0 : this.eventCode.hashCode());
        result = result * 1000003 ^ (this.complianceData == null ? 0 : this.complianceData.hashCode());
        long uptimeMs = this.eventUptimeMs;
        result = result * 1000003 ^ (int) (uptimeMs >>> 32 ^ uptimeMs);
        // Arrays.hashCode hashes by content, which matches the content comparison in equals; a
        // null array gives 0.
        result = result * 1000003 ^ Arrays.hashCode(this.sourceExtension);
        result = result * 1000003 ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode());
        long offsetSeconds = this.timezoneOffsetSeconds;
        result = result * 1000003 ^ (int) (offsetSeconds >>> 32 ^ offsetSeconds);
        result = result * 1000003 ^ (this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode());
        return result * 1000003 ^ (this.experimentIds == null ? 0 : this.experimentIds.hashCode());
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the extension as a bracketed list of bytes instead of the array's
        // identity string.
        return "LogEvent{eventTimeMs=" + eventTimeMs + ", eventCode=" + eventCode + ", complianceData=" + complianceData + ", eventUptimeMs=" + eventUptimeMs
                + ", sourceExtension=" + Arrays.toString(sourceExtension) + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
                + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds + ", networkConnectionInfo=" + networkConnectionInfo + ", experimentIds=" + experimentIds + "}";
    }
}
