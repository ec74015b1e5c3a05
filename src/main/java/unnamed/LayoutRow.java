package unnamed;

/** A laid-out label/value row of the PDF appendix and its height. */
public final class LayoutRow {
    public final Object label;
    public final Object value;
    public final Object height;

    public LayoutRow(Object label, Object value, Object height) {
        this.label = label;
        this.value = value;
        this.height = height;
    }
}
