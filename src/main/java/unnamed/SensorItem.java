/*
 * Keeps the display strings and raw sensor values of one sensor; the numbers and flags are boxed
 * so each can be null, and nothing here checks for null.
 */
package unnamed;

/** One row of the sensors tab (built by DeviceProbeTask kind 22, shown by ThermalAdapter kind 3). */
public final class SensorItem {
    public final String vendor;
    public final String name;
    public final String vendorLine;
    public final String typeLine;
    public final String power;
    public final Integer icon;
    public final Integer type;
    public final Float resolution;
    public final Float maximumRange;
    public final Boolean wakeUpSensor;
    public final Boolean dynamicSensor;

    /**
     * The vendor comes before the name here, the reverse of SensorReading's constructor, which
     * also takes only strings.
     */
    public SensorItem(String vendor, String name, String vendorLine, String typeLine, String power, Integer icon, Integer type,
            Float resolution, Float maximumRange, Boolean wakeUpSensor, Boolean dynamicSensor) {
        this.vendor = vendor;
        this.name = name;
        this.vendorLine = vendorLine;
        this.typeLine = typeLine;
        this.power = power;
        this.icon = icon;
        this.type = type;
        this.resolution = resolution;
        this.maximumRange = maximumRange;
        this.wakeUpSensor = wakeUpSensor;
        this.dynamicSensor = dynamicSensor;
    }
}
