package unnamed;

/** A connectivity feature of the report and whether the device has it. */
public final class ConnectionState {
    public final String name;
    public final boolean enabled;

    public ConnectionState(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
