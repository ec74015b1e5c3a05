package unnamed;

/** A health card of the report: title, big value with suffix, a bar, a detail line and a badge. */
public final class StatusCard {
    public final String title;
    public final String headline;
    public final String suffix;
    public final float progress;
    public final String detail;
    public final String badge;
    public final Severity severity;

    public StatusCard(String title, String headline, String suffix, float progress, String detail, String badge, Severity severity) {
        this.title = title;
        this.headline = headline;
        this.suffix = suffix;
        this.progress = progress;
        this.detail = detail == null ? "" : detail;
        this.badge = badge;
        this.severity = severity;
    }
}
