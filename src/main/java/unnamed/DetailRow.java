package unnamed;

/** One label/value line of the device report. */
public final class DetailRow {
    public final String label;
    public final String value;
    public final Severity severity;

    public DetailRow(String label, String value, Severity severity) {
        this.label = label;
        this.value = value == null ? "" : value;
        this.severity = severity;
    }

    public DetailRow(String label, String value) {
        this(label, value, Severity.NORMAL);
    }
}
