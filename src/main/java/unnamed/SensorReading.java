/*
 * Four display strings stored unchanged; its constructor takes the name before the vendor, unlike
 * SensorItem's.
 */
package unnamed;

/** One sensor row of the report. */
public final class SensorReading {
    public final String name;
    public final String vendor;
    public final String type;
    public final String power;

    public SensorReading(String name, String vendor, String type, String power) {
        this.name = name;
        this.vendor = vendor;
        this.type = type;
        this.power = power;
    }
}
