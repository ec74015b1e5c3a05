package unnamed;

/** One codec for one media type, as CodecUtils.createCodecInfo reads it from MediaCodecList. */
public final class CodecInfo {
    public final String name;
    public final String mimeType;
    /** The format's display name, e.g. "H.264 (AVC)". */
    public final String format;
    public final String abbreviation;
    public final boolean isEncoder;
    public final boolean isVideo;
    public final boolean isHardwareAccelerated;
    public final boolean isVendor;
    public final boolean hasSecureVariant;
    /** Position of the format in CodecUtils.codecDefinitions (Integer.MAX_VALUE when unlisted). */
    public final int sortIndex;

    public CodecInfo(String name, String mimeType, String format, String abbreviation, boolean isEncoder, boolean isVideo,
            boolean isHardwareAccelerated, boolean isVendor, boolean hasSecureVariant, int sortIndex) {
        this.name = name;
        this.mimeType = mimeType;
        this.format = format;
        this.abbreviation = abbreviation;
        this.isEncoder = isEncoder;
        this.isVideo = isVideo;
        this.isHardwareAccelerated = isHardwareAccelerated;
        this.isVendor = isVendor;
        this.hasSecureVariant = hasSecureVariant;
        this.sortIndex = sortIndex;
    }
}
