package unnamed;

import java.util.List;

import kotlin.Pair;

/**
 * What the codec detail screen shows (CodecUtils.describeCodec): the codec, its highlight stats
 * (value, label), its properties (title, value), the top frame rate per resolution (resolution,
 * fps), its profiles and its colour formats.
 */
public final class CodecDetail {
    public final CodecInfo info;
    public final List<Pair<String, String>> stats;
    public final List<Pair<String, String>> properties;
    public final List<Pair<String, Integer>> frameRates;
    public final List<String> profiles;
    public final List<String> colorFormats;

    public CodecDetail(CodecInfo info, List<Pair<String, String>> stats, List<Pair<String, String>> properties,
            List<Pair<String, Integer>> frameRates, List<String> profiles, List<String> colorFormats) {
        this.info = info;
        this.stats = stats;
        this.properties = properties;
        this.frameRates = frameRates;
        this.profiles = profiles;
        this.colorFormats = colorFormats;
    }
}
