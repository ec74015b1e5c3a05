package unnamed;

/** A known media format: its MIME type, display name and short name. */
public final class CodecDefinition {
    public final String mime;
    public final String displayName;
    public final String abbreviation;

    public CodecDefinition(String mime, String displayName, String abbreviation) {
        this.mime = mime;
        this.displayName = displayName;
        this.abbreviation = abbreviation;
    }
}
