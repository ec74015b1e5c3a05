package unnamed;

/** Values the floating monitor can show, each switched on by its "monitor_prefs" key. */
public enum MonitorType {
    FPS("show_fps"),
    RAM_USED("show_ram_used"),
    RAM_FREE("show_ram_free"),
    BATTERY_CURRENT("show_battery_current"),
    BATTERY_POWER("show_battery_power");

    public final String prefKey;

    MonitorType(String prefKey) {
        this.prefKey = prefKey;
    }
}
