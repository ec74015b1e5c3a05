package unnamed;

/** The device names the export screen passes to the report: name, SoC, CPU clusters ("4 x Name (1.80 GHz)"), process and RAM type ("no" when unknown). */
public final class ReportSections {
    public final String deviceName;
    public final String socName;
    public final String cpuClusters;
    public final String reportProcess;
    public final String ramType;

    public ReportSections(String deviceName, String socName, String cpuClusters, String reportProcess, String ramType) {
        this.deviceName = deviceName;
        this.socName = socName;
        this.cpuClusters = cpuClusters;
        this.reportProcess = reportProcess;
        this.ramType = ramType;
    }
}
