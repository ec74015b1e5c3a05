package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/** The device report as PdfReportWriter draws it. */
public final class DeviceReport {
    public String productName;
    public String androidVersion;
    /** Shown after the product in the footer: the package the report comes from. */
    public String locale;
    public String createdDate;
    public boolean useCelsius;
    public String manufacturer;
    public String model;
    public Bitmap referenceImage;
    public List<String> highlights;
    public List<StatusCard> healthIssues;
    public List<StatusItem> statusItems;
    public List<DetailRow> systemDetails;
    public String processorName;
    public List<CoreInfo> cpuCores;
    public List processorDetails;
    public List<DetailRow> displayDetails;
    public List<CameraInfo> cameras;
    public List<ConnectionState> connectivity;
    public List<ThermalReading> thermalReadings;
    public List<CategorySection> categories;
    public List<StatusItem> networkItems;
    public List<SensorReading> sensors;
    public List<AppRow> apps;

    /** Arranges the collected sections; referenceImage is a picture of the device, or null. */
    public static DeviceReport create(SectionBundle bundle, Bitmap referenceImage) {
        DeviceReport report = new DeviceReport();
        report.productName = bundle.appName;
        report.androidVersion = "3.4.4.7";
        report.locale = bundle.packageName;
        report.createdDate = bundle.createdDate;
        report.useCelsius = bundle.useCelsius;
        int dot = bundle.manufacturerModel.indexOf(" \u00B7 ");
        report.manufacturer = dot < 0 ? bundle.manufacturerModel : bundle.manufacturerModel.substring(0, dot);
        report.model = bundle.deviceName;
        report.referenceImage = referenceImage;
        report.highlights = bundle.identifiers;
        report.healthIssues = bundle.gauges;
        report.statusItems = bundle.security;
        report.systemDetails = bundle.systemDetails;
        report.processorName = bundle.socLine;
        report.cpuCores = bundle.cpuCores;
        report.processorDetails = bundle.cpuIdentifiers;
        report.displayDetails = bundle.displayDetails;
        report.cameras = bundle.cameras;
        report.connectivity = bundle.connectivity;
        report.thermalReadings = bundle.thermalReadings;
        report.categories = bundle.categories;
        report.networkItems = bundle.networkItems;
        report.sensors = bundle.sensors;
        report.apps = bundle.apps;
        return report;
    }
}
