package unnamed;

/** A CPU cluster of the report: core count, frequency range in MHz and the core name if known. */
public final class CoreInfo {
    public final int coreCount;
    public final int minMhz;
    public final int maxMhz;
    public final String name;

    public CoreInfo(int coreCount, int minMhz, int maxMhz, String name) {
        this.coreCount = coreCount;
        this.minMhz = minMhz;
        this.maxMhz = maxMhz;
        this.name = name;
    }
}
