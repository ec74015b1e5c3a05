/*
 * Immutable value describing a device: its model and board, optional chip and memory facts, a
 * verified flag, links to a photo and a page, and a load status. Instances are built either fully
 * or from the running device's Build values with empty extras, and copy replaces only the status.
 * equals and hashCode cover all nine fields, so two snapshots compare by content.
 */
package unnamed;

import android.os.Build;

/**
 * Represents device details information
 */
public final class DeviceDetails {
    public final String deviceName;
    public final String boardName;
    public final String socArchitecture;
    public final String socProcess;
    public final String memoryType;
    public final boolean verified;
    public final String photoUrl;
    public final String pageUrl;
    /**
     * Load state of these details; the only field copy changes.
     */
    public final LoadStatus status;

    public DeviceDetails(String deviceName, String boardName, String socArchitecture, String socProcess, String memoryType, boolean verified, String photoUrl, String pageUrl, LoadStatus status) {
        this.deviceName = deviceName;
        this.boardName = boardName;
        this.socArchitecture = socArchitecture;
        this.socProcess = socProcess;
        this.memoryType = memoryType;
        this.verified = verified;
        this.photoUrl = photoUrl;
        this.pageUrl = pageUrl;
        this.status = status;
    }

    /**
     * Fills model and board from Build and leaves the rest empty or false. Bit 0x100 of
     * defaultsMask overrides status with Loading: a mask of 0x100 gives Loading whatever status is
     * passed, while 0 keeps the given status.
     */
    public DeviceDetails(LoadStatus status, int defaultsMask) {
        this(Build.MODEL, Build.BOARD, null, null, null, false, null, null, (defaultsMask & 0x100) != 0 ? LoadStatus.Loading : status);
    }

    /**
     * Keeps every field of d and swaps in the new status, so a result can move between load states
     * without rebuilding the rest.
     */
    public static DeviceDetails copy(DeviceDetails d, LoadStatus status) {
        return new DeviceDetails(d.deviceName, d.boardName, d.socArchitecture, d.socProcess, d.memoryType, d.verified, d.photoUrl, d.pageUrl, status);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceDetails)) return false;
        DeviceDetails d = (DeviceDetails) other;
        if (!java.util.Objects.equals(deviceName, d.deviceName)) return false;
        if (!java.util.Objects.equals(boardName, d.boardName)) return false;
        if (!java.util.Objects.equals(socArchitecture, d.socArchitecture)) return false;
        if (!java.util.Objects.equals(socProcess, d.socProcess)) return false;
        if (!java.util.Objects.equals(memoryType, d.memoryType)) return false;
        if (verified != d.verified) return false;
        if (!java.util.Objects.equals(photoUrl, d.photoUrl)) return false;
        if (!java.util.Objects.equals(pageUrl, d.pageUrl)) return false;
        return status == d.status;
    }

    /**
     * Nullable fields count as 0; deviceName, boardName and status are dereferenced directly and
     * must be non-null here.
     */
    @Override
    public int hashCode() {
        int result = deviceName.hashCode();
        result = result * 31 + boardName.hashCode();
        result = result * 31 + (socArchitecture == null ? 0 : socArchitecture.hashCode());
        result = result * 31 + (socProcess == null ? 0 : socProcess.hashCode());
        result = result * 31 + (memoryType == null ? 0 : memoryType.hashCode());
        result = result * 31 + Boolean.hashCode(verified);
        result = result * 31 + (photoUrl == null ? 0 : photoUrl.hashCode());
        result = result * 31 + (pageUrl == null ? 0 : pageUrl.hashCode());
        result = result * 31 + status.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DeviceDetails(deviceName=" + deviceName +
                "" + boardName +
                ", socArchitecture=" + socArchitecture +
                ", socProcess=" + socProcess +
                ", memoryType=" + memoryType +
                ", verified=" + verified +
                ", photoUrl=" + photoUrl +
                ", pageUrl=" + pageUrl +
                ", status=" + status + ")";
    }
}
