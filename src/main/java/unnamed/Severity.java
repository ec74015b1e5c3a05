package unnamed;

/** How a report value reads; PdfReportWriter picks its colours by ordinal (normal, good, warning, muted). */
public enum Severity {
    NORMAL,
    GOOD,
    WARN,
    MUTED
}
