package unnamed;

/** One thermal zone of the report, in degrees Celsius. */
public final class ThermalReading {
    public final String name;
    public final double value;

    public ThermalReading(String name, double value) {
        this.name = name;
        this.value = value;
    }
}
