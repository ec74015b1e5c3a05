/*
 * Describes one host on the local network as a value with final fields. It merges what several
 * probes reported: address, latency, open ports, advertised service types, a UPnP description,
 * NetBIOS and Bonjour names, a MAC address and a vendor. deviceType, displayName and isPrinter all
 * read resolvedName, so the name picked there also decides which model patterns are tested.
 * deviceType returns at its first matching test, so reordering tests changes how devices matching
 * several are classed. equals and hashCode cover all sixteen fields, and copy builds a changed
 * instance instead of mutating one.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * Device discovered on the local network and identified across every available source.
 */
public final class LanDevice {

    /**
     * hashCode calls ip.hashCode() without a null check, so ip must be non-null.
     */
    public final String ip;
    /**
     * copy always carries this over from the original, as it does ip and isGateway.
     */
    public final long ipValue;

    public final String hostName;

    public final Long latencyMs;
    /**
     * Port numbers. deviceType and isPrinter probe the set with int literals that box to Integer,
     * and the port-53 test casts each element to Number, so elements are expected to be Integer
     * values.
     */
    public final Set openPorts;
    public final boolean isGateway;
    public final boolean isSelf;
    /**
     * Service-type strings; hasService matches them exactly, with case, through Set.contains.
     */
    public final Set services;
    /**
     * May be null; each reader checks it before using manufacturer, modelName, friendlyName or
     * deviceType.
     */
    public final UpnpDevice upnp;

    /**
     * When true, resolvedName ranks hostName above the UPnP and Bonjour names, and deviceType can
     * class the device as a computer.
     */
    public final boolean answersNetBios;
    public final String bonjourName;
    public final String bonjourModel;
    public final boolean isSpeaker;
    public final String windowsName;
    public final String mac;
    public final String vendor;

    /**
     * Stores every argument as given, with no null checks, so the two sets stay shared with the
     * caller.
     */
    public LanDevice(String ip,
                     long ipValue,
                     String hostName, Long latencyMs,
                     Set openPorts, boolean isGateway, boolean isSelf, Set services,
                     UpnpDevice upnp, boolean answersNetBios,
                     String bonjourName, String bonjourModel, boolean isSpeaker,
                     String windowsName, String mac, String vendor) {
        this.ip = ip;
        this.ipValue = ipValue;
        this.hostName = hostName;
        this.latencyMs = latencyMs;
        this.openPorts = openPorts;
        this.isGateway = isGateway;
        this.isSelf = isSelf;
        this.services = services;
        this.upnp = upnp;
        this.answersNetBios = answersNetBios;
        this.bonjourName = bonjourName;
        this.bonjourModel = bonjourModel;
        this.isSpeaker = isSpeaker;
        this.windowsName = windowsName;
        this.mac = mac;
        this.vendor = vendor;
    }

    /**
     * Returns the role the device plays on the network, best known first; [GENERIC] is the fallback.
     */
    public final DeviceType deviceType() {
        // The order of the tests sets priority: a flagged gateway wins over isSelf, so a device
        // that is both reports ROUTER.
        if (this.isGateway) {
            return DeviceType.ROUTER;
        }
        if (this.isSelf) {
            return DeviceType.THIS_DEVICE;
        }
        // UPnP type matches are case-insensitive substring tests, so a type containing
        // "wlanaccesspointdevice" also counts.
        if (hasUpnpType("InternetGatewayDevice", "WANDevice",
                "WFADevice", "WLANAccessPointDevice")) {
            return DeviceType.ROUTER;
        }

        // Router models are tested only against the resolved name; when resolvedName returns null,
        // this test is skipped.
        String resolvedName = resolvedName();
        if (resolvedName != null && DeviceFingerprints.routerModelPattern.matcher(resolvedName).find()) {
            return DeviceType.ROUTER;
        }

        Set set = this.openPorts;
        // Port 53 alone is not enough; at least one port from DeviceFingerprints.webPorts must
        // also be open. For example, ports {53} give no ROUTER here, while {53, p} with p in
        // webPorts do.
        if (set.contains(53)) {
            Iterable iterable = (Iterable) set;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (DeviceFingerprints.webPorts.contains(((Number) it.next()).intValue())) {
                        return DeviceType.ROUTER;
                    }
                }
            }
        }

        // Phone tests run before the printer, speaker and TV tests, so a device with port 62078
        // and a TV service is still a PHONE.
        if (set.contains(62078)
                || hasService("_apple-mobdev2._tcp")) {
            return DeviceType.PHONE;
        }
        // isPrinter also covers port 631 and the printer-name pattern, and all of these rank above
        // the speaker and TV checks.
        if (isPrinter()) {
            return DeviceType.PRINTER;
        }
        if (this.isSpeaker) {
            return DeviceType.SPEAKER;
        }

        // A single hit among these three services, a MediaRenderer UPnP type or port 8009 is
        // enough for TV.
        if (hasService("_googlecast._tcp", "_androidtvremote2._tcp",
                "_amzn-wplay._tcp")
                || hasUpnpType("MediaRenderer")
                || set.contains(8009)) {
            return DeviceType.TV;
        }
        if (this.answersNetBios
                || hasService("_smb._tcp", "_afpovertcp._tcp",
                "_rfb._tcp", "_adisk._tcp")) {
            return DeviceType.COMPUTER;
        }
        // These three ports mark a computer even without NetBIOS or a file-sharing service, but
        // only when no earlier rule matched.
        if (set.contains(445)
                || set.contains(139)
                || set.contains(3389)) {
            return DeviceType.COMPUTER;
        }
        // These TV tests come after the computer tests, so a computer that also advertises one of
        // these services stays COMPUTER.
        if (hasService("_airplay._tcp", "_raop._tcp")
                || set.contains(7000)) {
            return DeviceType.TV;
        }
        // CAMERA is chosen only after every earlier rule fails; a device matching nothing at all
        // falls through to GENERIC.
        if (hasService("_rtsp._tcp") || set.contains(554)) {
            return DeviceType.CAMERA;
        }
        return DeviceType.GENERIC;
    }

    /**
     * Returns the manufacturer and model, or `null` when that text is blank or equals the resolved name.
     */
    public final String displayName() {
        // Only the manufacturer's first word is kept: substringBefore, with the whole string as
        // fallback, turns "Acme Corp" into "Acme" and leaves "Acme" as it is.
        UpnpDevice upnpDevice = this.upnp;
        String corp;
        if (!((upnpDevice == null || (corp = upnpDevice.manufacturer) == null)
                ? false
                : true)) {
            corp = null;
        } else {
            corp = StringsKt.substringBefore(corp, ' ', corp);
        }

        // The UPnP model name wins; bonjourModel is used only when there is no UPnP model.
        String model = upnpDevice != null ? upnpDevice.modelName : null;
        if (!(model != null)) {
            model = this.bonjourModel;
        }

        // With no model at all, the result is the manufacturer's first word alone, or null when
        // there is no manufacturer either.
        if (model != null) {
            // When the model already contains the manufacturer, the model is used alone;
            // otherwise both are joined. Example: "Acme" and "X1" give "Acme X1".
            if (corp != null && !StringsKt.contains(model, corp, true)) {
                corp = corp + ' ' + model;
            } else {
                // Also reached when corp is null. The containment test ignores case, so
                // manufacturer "Acme" with model "acme x1" gives just "acme x1".
                corp = model;
            }
        }

        // For example, a joined text of "Acme X1" gives null when resolvedName also returns "Acme
        // X1".
        if (corp != null && !StringsKt.isBlank(corp)
                && !corp.equals(resolvedName())) {
            return corp;
        }
        return null;
    }

    /**
     * Returns the best human-readable name: the Windows name first; for NetBIOS hosts then the
     * host name, UPnP name and Bonjour name; otherwise the UPnP name, Bonjour name and host name.
     */
    public final String resolvedName() {
        // windowsName overrides every other source, even when answersNetBios is true.
        String windowsName = this.windowsName;
        if (windowsName != null) {
            return windowsName;
        }
        // Example: with windowsName, UPnP friendly name and bonjourName all null and hostName
        // "pc.lan", both branches give "pc.lan". If a UPnP friendly name "TV" is then added, only
        // the answersNetBios false case returns "TV".
        if (!this.answersNetBios) {
            UpnpDevice upnpDevice = this.upnp;
            String upnpFriendly;
            if (!((upnpDevice == null || (upnpFriendly = upnpDevice.friendlyName) == null)
                    ? false
                    : true)) {
                upnpFriendly = null;
            }
            if (!(upnpFriendly != null)) {
                String bonjourName = this.bonjourName;
                return bonjourName != null ? bonjourName : this.hostName;
            }
            return upnpFriendly;
        }
        // Here answersNetBios is true; null is returned only when hostName, the UPnP friendly name
        // and bonjourName are all null.
        String hostName = this.hostName;
        if (!(hostName != null)) {
            UpnpDevice upnpDevice = this.upnp;
            String friendly = upnpDevice != null ? upnpDevice.friendlyName
                    : null;
            if (!(friendly != null)) {
                return this.bonjourName;
            }
            hostName = friendly;
        }
        return hostName;
    }

    /**
     * Whether the device advertised any of [services].
     */
    public final boolean hasService(String... services) {
        // Returns on the first match; called with no arguments, the loop does nothing and the
        // result is false.
        for (String service : services) {
            if (this.services.contains(service)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same instance is equal at once. Otherwise obj must be a LanDevice and every field must
     * match, with nullable fields compared through ResultUtils.equals and both sets through
     * Set.equals, so element order does not matter.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LanDevice) {
                LanDevice lanDevice = (LanDevice) obj;
                if (ResultUtils.equals(this.ip, lanDevice.ip)) {
                    if (this.ipValue == lanDevice.ipValue) {
                        if (ResultUtils.equals(this.hostName, lanDevice.hostName)) {
                            if (ResultUtils.equals(this.latencyMs, lanDevice.latencyMs)) {
                                if (this.openPorts.equals(lanDevice.openPorts)) {
                                    if (this.isGateway == lanDevice.isGateway) {
                                        if (this.isSelf == lanDevice.isSelf) {
                                            if (this.services.equals(lanDevice.services)) {
                                                if (ResultUtils.equals(this.upnp, lanDevice.upnp)) {
                                                    if (this.answersNetBios == lanDevice.answersNetBios) {
                                                        if (ResultUtils.equals(this.bonjourName, lanDevice.bonjourName)) {
                                                            if (ResultUtils.equals(this.bonjourModel, lanDevice.bonjourModel)) {
                                                                if (this.isSpeaker == lanDevice.isSpeaker) {
                                                                    if (ResultUtils.equals(this.windowsName, lanDevice.windowsName)) {
                                                                        if (ResultUtils.equals(this.mac, lanDevice.mac)) {
                                                                            if (ResultUtils.equals(this.vendor, lanDevice.vendor)) {
                                                                                return true;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Whether the device looks like a printer (IPP/PDL services, a printer port or a printer-model name).
     */
    public final boolean isPrinter() {
        // The service, UPnP and port checks run first; the name pattern is tried only when all of
        // them fail.
        if (hasService("_ipp._tcp", "_ipps._tcp",
                "_printer._tcp",
                "_pdl-datastream._tcp")
                || hasUpnpType("Printer")
                || this.openPorts.contains(631)) {
            return true;
        }
        // A null resolved name counts as no match, so the result is false.
        String resolvedName = resolvedName();
        return resolvedName != null
                && DeviceFingerprints.printerModelPattern.matcher(resolvedName).find();
    }

    /**
     * Whether the device's UPnP type contains any of [needles].
     */
    public final boolean hasUpnpType(String... needles) {
        // Returns false when upnp or its deviceType is null. Otherwise each needle is a
        // case-insensitive substring test, so "Printer" matches a type containing "printer:1".
        UpnpDevice upnpDevice = this.upnp;
        if (upnpDevice != null) {
            String deviceType = upnpDevice.deviceType;
            if (deviceType != null) {
                for (String needle : needles) {
                    if (StringsKt.contains(deviceType, needle, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + fieldHash, using 0 for a null field,
     * so two fields a then b give a * 31 + b. The fields match those equals compares, so equal
     * devices hash alike.
     */
    @Override
    public final int hashCode() {
        return (((((((((((((((this.ip.hashCode() * 31 + Long.hashCode(this.ipValue)) * 31)
                + (this.hostName == null ? 0 :
                this.hostName.hashCode()))
                * 31 + (this.latencyMs == null ? 0 :
                this.latencyMs.hashCode()))
                * 31 + this.openPorts.hashCode())
                * 31 + Boolean.hashCode(this.isGateway))
                * 31 + Boolean.hashCode(this.isSelf))
                * 31 + this.services.hashCode())
                * 31 + (this.upnp == null ? 0 :
                this.upnp.hashCode()))
                * 31 + Boolean.hashCode(this.answersNetBios))
                * 31 + (this.bonjourName == null ? 0 :
                this.bonjourName.hashCode()))
                * 31 + (this.bonjourModel == null ? 0 :
                this.bonjourModel.hashCode()))
                * 31 + Boolean.hashCode(this.isSpeaker))
                * 31 + (this.windowsName == null ? 0 :
                this.windowsName.hashCode()))
                * 31 + (this.mac == null ? 0 :
                this.mac.hashCode()))
                * 31 + (this.vendor == null ? 0 :
                this.vendor.hashCode());
    }

    /**
     * Lists all sixteen fields in declaration order as LanDevice(ip=..., vendor=...); null fields
     * print as "null".
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("LanDevice(ip=");
        stringBuilder.append(this.ip);
        stringBuilder.append(", ipValue=");
        stringBuilder.append(this.ipValue);
        stringBuilder.append(", hostName=");
        stringBuilder.append(this.hostName);
        stringBuilder.append(", latencyMs=");
        stringBuilder.append(this.latencyMs);
        stringBuilder.append(", openPorts=");
        stringBuilder.append(this.openPorts);
        stringBuilder.append(", isGateway=");
        stringBuilder.append(this.isGateway);
        stringBuilder.append(", isSelf=");
        stringBuilder.append(this.isSelf);
        stringBuilder.append(", services=");
        stringBuilder.append(this.services);
        stringBuilder.append(", upnp=");
        stringBuilder.append(this.upnp);
        stringBuilder.append(", answersNetBios=");
        stringBuilder.append(this.answersNetBios);
        stringBuilder.append(", bonjourName=");
        stringBuilder.append(this.bonjourName);
        stringBuilder.append(", bonjourModel=");
        stringBuilder.append(this.bonjourModel);
        stringBuilder.append(", isSpeaker=");
        stringBuilder.append(this.isSpeaker);
        stringBuilder.append(", windowsName=");
        stringBuilder.append(this.windowsName);
        stringBuilder.append(", mac=");
        stringBuilder.append(this.mac);
        stringBuilder.append(", vendor=");
        stringBuilder.append(this.vendor);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Copies [lanDevice]; each bit of [mask] that is set keeps the corresponding field of the original.
     */
    public static LanDevice copy(LanDevice lanDevice,
                                 String hostName, Long latencyMs, LinkedHashSet openPorts, LinkedHashSet services,
                                 UpnpDevice upnp, boolean answersNetBios, String bonjourName,
                                 String bonjourModel, boolean isSpeaker, String windowsName,
                                 String mac, String vendor, int mask) {
        // ip, ipValue and isGateway always come from lanDevice, whatever mask holds, and bits 1, 2
        // and 32 are never read.
        String newIp = lanDevice.ip;
        long newIpValue = lanDevice.ipValue;
        String newHostName = (mask & 4) != 0 ? lanDevice.hostName : hostName;
        Long newLatencyMs = (mask & 8) != 0 ? lanDevice.latencyMs : latencyMs;
        Set newOpenPorts = (mask & 16) != 0 ? lanDevice.openPorts : openPorts;
        boolean newIsGateway = lanDevice.isGateway;
        // isSelf has no parameter: with bit 64 clear the copy's isSelf is true, and with it set
        // the original value is kept. For example, mask 64 | 4 keeps isSelf and hostName and takes
        // every other listed field from the arguments.
        boolean newIsSelf = (mask & 64) != 0 ? lanDevice.isSelf : true;
        Set newServices = (mask & 128) != 0 ? lanDevice.services : services;
        UpnpDevice newUpnp = (mask & 256) != 0 ? lanDevice.upnp : upnp;
        boolean newAnswersNetBios = (mask & 512) != 0 ? lanDevice.answersNetBios : answersNetBios;
        String newBonjourName = (mask & 1024) != 0 ? lanDevice.bonjourName : bonjourName;
        String newBonjourModel = (mask & 2048) != 0 ? lanDevice.bonjourModel : bonjourModel;
        boolean newIsSpeaker = (mask & 4096) != 0 ? lanDevice.isSpeaker : isSpeaker;
        String newWindowsName = (mask & 8192) != 0 ? lanDevice.windowsName : windowsName;
        String newMac = (mask & 16384) != 0 ? lanDevice.mac : mac;
        String newVendor = (mask & 32768) != 0 ? lanDevice.vendor : vendor;
        return new LanDevice(newIp, newIpValue, newHostName, newLatencyMs,
                newOpenPorts, newIsGateway, newIsSelf, newServices, newUpnp,
                newAnswersNetBios, newBonjourName,
                newBonjourModel, newIsSpeaker, newWindowsName, newMac, newVendor);
    }
}
