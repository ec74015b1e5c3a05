package unnamed;

/** A small label/value badge of the report (security state, network details). */
public final class StatusItem {
    public final String label;
    public final String value;
    public final Severity severity;

    public StatusItem(String label, String value, Severity severity) {
        this.label = label;
        this.value = value == null ? "" : value;
        this.severity = severity;
    }

    public StatusItem(String label, String value) {
        this(label, value, Severity.NORMAL);
    }
}
