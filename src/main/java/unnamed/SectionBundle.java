/*
 * Gathers the report's values in one immutable object whose fields are final and set only by the
 * constructor. The constructor stores each reference as given without copying, so a list changed
 * by its owner afterwards changes here too; the lists are raw List types, so their element types
 * rest on the code that fills them.
 */
package unnamed;

import java.util.List;

/** Everything DeviceInfoReport.buildReport collects, before DeviceReport arranges it for the PDF. */
public final class SectionBundle {
    public final String appName;
    public final String packageName;
    public final String createdDate;
    public final boolean useCelsius;
    public final String manufacturerModel;
    public final String deviceName;
    public final List identifiers;
    public final List gauges;
    public final List security;
    public final List systemDetails;
    /**
     * The SoC is one ready line, while the CPU cores and identifiers come as lists.
     */
    public final String socLine;
    public final List cpuCores;
    public final List cpuIdentifiers;
    public final List displayDetails;
    public final List cameras;
    public final List connectivity;
    public final List thermalReadings;
    public final List categories;
    public final List networkItems;
    public final List sensors;
    public final List apps;

    /**
     * Twenty-one arguments in field order; many share the type List or String, so two swapped
     * arguments still compile and land in the wrong section.
     */
    public SectionBundle(String appName, String packageName, String createdDate, boolean useCelsius,
            String manufacturerModel, String deviceName, List identifiers, List gauges, List security,
            List systemDetails, String socLine, List cpuCores, List cpuIdentifiers, List displayDetails,
            List cameras, List connectivity, List thermalReadings, List categories, List networkItems,
            List sensors, List apps) {
        this.appName = appName;
        this.packageName = packageName;
        this.createdDate = createdDate;
        this.useCelsius = useCelsius;
        this.manufacturerModel = manufacturerModel;
        this.deviceName = deviceName;
        this.identifiers = identifiers;
        this.gauges = gauges;
        this.security = security;
        this.systemDetails = systemDetails;
        this.socLine = socLine;
        this.cpuCores = cpuCores;
        this.cpuIdentifiers = cpuIdentifiers;
        this.displayDetails = displayDetails;
        this.cameras = cameras;
        this.connectivity = connectivity;
        this.thermalReadings = thermalReadings;
        this.categories = categories;
        this.networkItems = networkItems;
        this.sensors = sensors;
        this.apps = apps;
    }
}
