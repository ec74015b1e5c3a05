/*
 * Builds readable descriptions of the device's audio and video codecs from Android's
 * MediaCodecList. Static tables map known MIME types to display names, abbreviations and a fixed
 * list position. The static initializer fills them once, before any method runs. describeCodec
 * finds a codec by exact name and checks that it supports the requested MIME type. It then turns
 * the codec into a CodecInfo via createCodecInfo and reads its capabilities into detail rows,
 * highlight rows, per-resolution frame rates, profile names and color format names. getCodecInfos
 * keeps the codec list in a volatile cache shared by all callers, and the format helpers render
 * bitrates and sample rates with locale-aware decimals.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Range;

import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public abstract class CodecUtils {
    /**
     * Each entry holds a MIME type, a display name and an abbreviation. The list order is the
     * position stored in mimeToShortName, so reordering entries changes those positions. MIME
     * types are unique here, but abbreviations are not: the two DTS entries share "DTS" and both
     * G.711 entries share "G711". Only the MIME type can serve as a key.
     */
    public static final List codecDefinitions = CollectionsKt.listOf(new CodecDefinition[]{new CodecDefinition("video/av01", "AV1", "AV1"), new CodecDefinition("video/hevc", "HEVC (H.265)", "HEVC"), new CodecDefinition("video/x-vnd.on2.vp9", "VP9", "VP9"), new CodecDefinition("video/avc", "H.264 (AVC)", "AVC"), new CodecDefinition("video/dolby-vision", "Dolby Vision", "DV"), new CodecDefinition("video/vvc", "VVC (H.266)", "VVC"), new CodecDefinition("video/apv", "APV", "APV"), new CodecDefinition("video/x-vnd.on2.vp8", "VP8", "VP8"), new CodecDefinition("video/mp4v-es", "MPEG-4", "MP4V"), new CodecDefinition("video/mpeg2", "MPEG-2", "MPG2"), new CodecDefinition("video/3gpp", "H.263", "H263"), new CodecDefinition("audio/mp4a-latm", "AAC", "AAC"), new CodecDefinition("audio/opus", "Opus", "OPUS"), new CodecDefinition("audio/flac", "FLAC", "FLAC"), new CodecDefinition("audio/alac", "ALAC", "ALAC"), new CodecDefinition("audio/mpeg", "MP3", "MP3"), new CodecDefinition("audio/vorbis", "Vorbis", "OGG"), new CodecDefinition("audio/ac3", "Dolby Digital", "AC3"), new CodecDefinition("audio/eac3", "Dolby Digital Plus", "EAC3"), new CodecDefinition("audio/eac3-joc", "Dolby Atmos", "JOC"), new CodecDefinition("audio/ac4", "Dolby AC-4", "AC4"), new CodecDefinition("audio/vnd.dts", "DTS", "DTS"), new CodecDefinition("audio/vnd.dts.hd", "DTS-HD", "DTS"), new CodecDefinition("audio/vnd.dts.uhd", "DTS:X", "DTSX"), new CodecDefinition("audio/mpeg-L2", "MP2", "MP2"), new CodecDefinition("audio/3gpp", "AMR-NB", "AMR"), new CodecDefinition("audio/amr-wb", "AMR-WB", "AMRW"), new CodecDefinition("audio/g711-alaw", "G.711 A-law", "G711"), new CodecDefinition("audio/g711-mlaw", "G.711 μ-law", "G711"), new CodecDefinition("audio/raw", "PCM", "PCM")});

    /**
     * Lookup from lower-case MIME type to its CodecDefinition, filled in list order by the static
     * initializer. createCodecInfo queries it with an already lower-cased MIME, so keys must stay
     * lower case to match.
     */
    public static final LinkedHashMap codecsByMime;

    // Maps each MIME type to its position in codecDefinitions
    public static final LinkedHashMap mimeToShortName;

    /**
     * Maps six video MIME types to short labels, from AV1 through VVC. The map is filled in the
     * static initializer.
     */
    public static final LinkedHashMap mimeToMaxResolutionName = new LinkedHashMap();

    /**
     * Resolution presets as (label, (width, height)) pairs, in ascending size from 720p to 8K.
     * describeCodec relies on this ascending order: it takes the last supported preset as the top
     * frame-rate highlight.
     */
    public static final List resolutionPresets;
    /**
     * Holds the codec list once a non-empty result has been read. It is volatile so that a list
     * published by one thread is seen fully by others. Two threads racing on an empty cache may
     * both query the platform, and the last write is kept.
     */
    public static volatile List<MediaCodecInfo> cachedCodecInfos;
    public static volatile List<MediaCodecInfo> cachedDecoderInfos;

    static {
        // Builds codecsByMime keyed by MIME in list order; with unique MIME keys, no entry
        // overwrites another.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = codecDefinitions.iterator();
        while (it.hasNext()) {
            CodecDefinition codecDefinition = (CodecDefinition) it.next();
            linkedHashMap.put(codecDefinition.mime, codecDefinition);
        }
        codecsByMime = linkedHashMap;
        LinkedHashMap indexByMime = new LinkedHashMap();
        for (int index = 0; index < codecDefinitions.size(); index++) {
            indexByMime.put(((CodecDefinition) codecDefinitions.get(index)).mime, index);
        }
        mimeToShortName = indexByMime;
        MapsKt.putAll(mimeToMaxResolutionName, new Pair[]{new Pair("video/av01", "AV1"), new Pair("video/hevc", "HEVC"), new Pair("video/x-vnd.on2.vp9", "VP9"), new Pair("video/avc", "H.264"), new Pair("video/dolby-vision", "DV"), new Pair("video/vvc", "VVC")});
        resolutionPresets = CollectionsKt.listOf(new Pair[]{new Pair("720p", new Pair(1280, 720)), new Pair("1080p", new Pair(1920, 1080)), new Pair("1440p", new Pair(2560, 1440)), new Pair("4K", new Pair(3840, 2160)), new Pair("8K", new Pair(7680, 4320))});
    }

    /**
     * Returns null when no codec has exactly this name, when it does not list the MIME type, when
     * the type is neither audio nor video, or when its capabilities cannot be read. Otherwise it
     * returns one CodecDetail. The CodecDetail combines details as (label, value) pairs and
     * highlights as (value, label) pairs, plus frame rates, profiles and color formats. Every
     * section reads the same CodecCapabilities object.
     */
    public static CodecDetail describeCodec(Context context, final String codecName, final String mime) {
        List codecInfos = getCodecInfos();
        MediaCodecInfo mediaCodecInfo = null;
        Iterator it = codecInfos.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (Objects.equals(((MediaCodecInfo) next).getName(), codecName)) {
                mediaCodecInfo = (MediaCodecInfo) next;
                break;
            }
        }
        if (mediaCodecInfo == null) {
            return null;
        }
        String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
        String supportedType = null;
        for (String type : supportedTypes) {
            // MIME matching ignores case, but the codec's own spelling is kept so
            // getCapabilitiesForType is asked with the exact string the codec reported.
            if (StringsKt.equals(type, mime, true)) {
                supportedType = type;
                break;
            }
        }
        if (supportedType == null) {
            return null;
        }
        // All codec names, collected so createCodecInfo can tell whether a sibling named
        // "<name>.secure" exists.
        HashSet codecNames = new HashSet();
        Iterator it2 = codecInfos.iterator();
        while (it2.hasNext()) {
            codecNames.add(((MediaCodecInfo) it2.next()).getName());
        }
        CodecInfo codecInfo = createCodecInfo(mediaCodecInfo, supportedType, codecNames);
        if (codecInfo == null) {
            return null;
        }
        MediaCodecInfo.CodecCapabilities capabilities;
        // getCapabilitiesForType may throw for a type the codec cannot describe; the failure is
        // treated the same as missing capabilities and yields null.
        try {
            capabilities = mediaCodecInfo.getCapabilitiesForType(supportedType);
        } catch (Throwable th) {
            capabilities = null;
        }
        if (capabilities == null) {
            return null;
        }
        Locale locale = AccessChecker.getLocale(context);
        ArrayList details = new ArrayList();
        // Detail rows are appended in display order: type, acceleration, MIME, provider, then the
        // video, audio and encoder specific rows.
        details.add(new Pair(context.getString(R.string.type), context.getString(codecInfo.isEncoder ? R.string.codec_encoder : R.string.codec_decoder)));
        details.add(new Pair(context.getString(R.string.codec_acceleration), context.getString(codecInfo.isHardwareAccelerated ? R.string.Hardware : R.string.codec_software)));
        details.add(new Pair(context.getString(R.string.codec_mime_type), codecInfo.mimeType));
        details.add(new Pair(context.getString(R.string.codec_provider), context.getString(codecInfo.isVendor ? R.string.vendor : R.string.platform)));
        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
        if (videoCapabilities != null) {
            // The max-resolution row is skipped when getMaxVideoResolution fails, but the bitrate
            // range row is still added.
            Pair maxVideoResolution = getMaxVideoResolution(videoCapabilities);
            if (maxVideoResolution != null) {
                int width = ((Number) maxVideoResolution.getFirst()).intValue();
                int height = ((Number) maxVideoResolution.getSecond()).intValue();
                details.add(new Pair(context.getString(R.string.codec_max_resolution), width + " × " + height));
            }
            details.add(new Pair(context.getString(R.string.codec_bitrate_range), formatBitrateRange(videoCapabilities.getBitrateRange(), locale)));
        }
        MediaCodecInfo.AudioCapabilities audioCapabilities = capabilities.getAudioCapabilities();
        if (audioCapabilities != null) {
            details.add(new Pair(context.getString(R.string.codec_bitrate_range), formatBitrateRange(audioCapabilities.getBitrateRange(), locale)));
            details.add(new Pair(context.getString(R.string.codec_max_channels), String.valueOf(audioCapabilities.getMaxInputChannelCount())));
            int[] supportedSampleRates = audioCapabilities.getSupportedSampleRates();
            String sampleRates;
            // Discrete sample rates are preferred; only when that array is null or empty are the
            // continuous ranges used. The limit of -1 means the list is never cut short, so the
            // "..." marker never appears. An empty joined string becomes null so that no empty row
            // is added.
            if (supportedSampleRates != null && supportedSampleRates.length != 0) {
                sampleRates = CollectionsKt.joinToString(ArraysKt.asList(supportedSampleRates), ", ", "", "", -1, "...", new LocaleFormatter(locale, (byte) 0));
            } else {
                Range<Integer>[] supportedSampleRateRanges = audioCapabilities.getSupportedSampleRateRanges();
                if (supportedSampleRateRanges != null) {
                    sampleRates = ArraysKt.joinToString(supportedSampleRateRanges, ", ", "", "", -1, "...", new LocaleFormatter(locale, (byte) 1));
                    if (sampleRates.length() == 0) {
                        sampleRates = null;
                    }
                } else {
                    sampleRates = null;
                }
            }
            if (sampleRates != null) {
                details.add(new Pair(context.getString(R.string.codec_sample_rates), sampleRates));
            }
        }
        MediaCodecInfo.EncoderCapabilities encoderCapabilities = capabilities.getEncoderCapabilities();
        if (encoderCapabilities != null) {
            ArrayList<String> bitrateModes = new ArrayList<>();
            // Arguments 0, 1 and 2 are the EncoderCapabilities bitrate-mode constants for CQ, VBR
            // and CBR. Each supported mode adds its label in that fixed order.
            if (encoderCapabilities.isBitrateModeSupported(0)) {
                bitrateModes.add("CQ");
            }
            if (encoderCapabilities.isBitrateModeSupported(1)) {
                bitrateModes.add("VBR");
            }
            if (encoderCapabilities.isBitrateModeSupported(2)) {
                bitrateModes.add("CBR");
            }
            // The CBR-FD mode constant 3 is only queried from Android S (API 31) onward, where
            // that mode exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && encoderCapabilities.isBitrateModeSupported(3)) {
                bitrateModes.add("CBR-FD");
            }
            List<String> supportedModes = bitrateModes;
            if (!supportedModes.isEmpty()) {
                // With no supported mode, the row is omitted rather than shown empty.
                details.add(new Pair(context.getString(R.string.codec_bitrate_modes), String.join(", ", supportedModes)));
            }
        }
        details.add(new Pair(context.getString(R.string.codec_max_instances), String.valueOf(capabilities.getMaxSupportedInstances())));
        // The secure name is rebuilt with the same ".secure" suffix that createCodecInfo looked
        // up, so the displayed name is one that exists in the codec list.
        if (codecInfo.hasSecureVariant) {
            details.add(new Pair(context.getString(R.string.codec_secure_variant), codecInfo.name.concat(".secure")));
        }
        MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
        // A null profileLevels array is treated as having no profiles.
        List levelList = profileLevels != null ? ArraysKt.toList(profileLevels) : null;
        List levels = levelList == null ? CollectionsKt.emptyList() : levelList;
        ArrayList profileNames = new ArrayList();
        for (Object levelObject : levels) {
            int profile = ((MediaCodecInfo.CodecProfileLevel) levelObject).profile;
            String profileName;
            // Names are assigned only for six MIME types; every other type hits continue, so for
            // example a VP8 or Opus codec ends with an empty profile list. Within a listed type,
            // an unmapped value falls back to "Profile N". For instance, an HEVC profile value of
            // 16 becomes "Profile 16".
            switch (codecInfo.mimeType) {
                case "video/dolby-vision":
                    switch (profile) {
                        case 1: profileName = "Profile 0"; break;
                        case 2: profileName = "Profile 1"; break;
                        case 4: profileName = "Profile 2"; break;
                        case 8: profileName = "Profile 3"; break;
                        case 16: profileName = "Profile 4"; break;
                        case 32: profileName = "Profile 5"; break;
                        case 64: profileName = "Profile 6"; break;
                        case 128: profileName = "Profile 7"; break;
                        case 256: profileName = "Profile 8"; break;
                        case 512: profileName = "Profile 9"; break;
                        case 1024: profileName = "Profile 10"; break;
                        default: profileName = null; break;
                    }
                    break;
                case "video/av01":
                    switch (profile) {
                        case 1: profileName = "Main 8-bit"; break;
                        case 2: profileName = "Main 10-bit"; break;
                        case 4096: profileName = "Main 10 HDR10"; break;
                        case 8192: profileName = "Main 10 HDR10+"; break;
                        default: profileName = null; break;
                    }
                    break;
                case "video/hevc":
                    switch (profile) {
                        case 1: profileName = "Main"; break;
                        case 2: profileName = "Main 10"; break;
                        case 4: profileName = "Main Still"; break;
                        case 4096: profileName = "Main 10 HDR10"; break;
                        case 8192: profileName = "Main 10 HDR10+"; break;
                        default: profileName = null; break;
                    }
                    break;
                case "audio/mp4a-latm":
                    switch (profile) {
                        case 1: profileName = "Main"; break;
                        case 2: profileName = "LC"; break;
                        case 3: profileName = "SSR"; break;
                        case 4: profileName = "LTP"; break;
                        case 5: profileName = "HE-AAC"; break;
                        case 6: profileName = "Scalable"; break;
                        case 17: profileName = "ER-LC"; break;
                        case 20: profileName = "ER Scalable"; break;
                        case 23: profileName = "LD"; break;
                        case 29: profileName = "HE-AAC v2"; break;
                        case 39: profileName = "ELD"; break;
                        case 42: profileName = "xHE-AAC"; break;
                        default: profileName = null; break;
                    }
                    break;
                case "video/avc":
                    switch (profile) {
                        case 1: profileName = "Baseline"; break;
                        case 2: profileName = "Main"; break;
                        case 4: profileName = "Extended"; break;
                        case 8: profileName = "High"; break;
                        case 16: profileName = "High 10"; break;
                        case 32: profileName = "High 4:2:2"; break;
                        case 64: profileName = "High 4:4:4"; break;
                        case 65536: profileName = "Constrained Baseline"; break;
                        case 524288: profileName = "Constrained High"; break;
                        default: profileName = null; break;
                    }
                    break;
                case "video/x-vnd.on2.vp9":
                    switch (profile) {
                        case 1: profileName = "Profile 0"; break;
                        case 2: profileName = "Profile 1"; break;
                        case 4: profileName = "Profile 2"; break;
                        case 8: profileName = "Profile 3"; break;
                        case 4096: profileName = "Profile 2 HDR"; break;
                        case 8192: profileName = "Profile 3 HDR"; break;
                        case 16384: profileName = "Profile 2 HDR10+"; break;
                        case 32768: profileName = "Profile 3 HDR10+"; break;
                        default: profileName = null; break;
                    }
                    break;
                default:
                    // Profiles of other MIME types are not listed
                    continue;
            }
            if (profileName == null) {
                profileName = "Profile " + profile;
            }
            profileNames.add(profileName);
        }
        // profileLevels holds one entry per profile and level pair, so the same profile repeats
        // across levels. distinct keeps the first occurrence and preserves order.
        List profiles = CollectionsKt.distinct(profileNames);
        List colorFormatNames;
        // Color formats are only gathered for video codecs; audio codecs get an empty list.
        if (codecInfo.isVideo) {
            int[] colorFormats = capabilities.colorFormats;
            ArrayList formatNames = new ArrayList();
            if (colorFormats != null) {
                for (int colorFormat : colorFormats) {
                    String formatName;
                    switch (colorFormat) {
                        case 19: formatName = "YUV420 Planar"; break;
                        case 20: formatName = "YUV420 Packed Planar"; break;
                        case 21: formatName = "YUV420 Semi-Planar"; break;
                        case 39: formatName = "YUV420 Packed Semi-Planar"; break;
                        case 54: formatName = "P010 (10-bit)"; break;
                        case 2130708361: formatName = "Surface"; break;
                        case 2130747392: formatName = "ABGR 8888"; break;
                        case 2130750114: formatName = "ABGR 2101010 (10-bit)"; break;
                        case 2134288520: formatName = "RGBA Flexible"; break;
                        case 2134292616: formatName = "RGB Flexible"; break;
                        case 2135033992: formatName = "YUV420 Flexible"; break;
                        case 2135042184: formatName = "YUV422 Flexible"; break;
                        case 2135181448: formatName = "YUV444 Flexible"; break;
                        case 2141391872: formatName = "QCOM YUV420 Semi-Planar"; break;
                        // Unmapped color format codes are shown as upper-case hex with Locale.US,
                        // e.g. 100 becomes "0x64".
                        default: formatName = String.format(Locale.US, "0x%X", colorFormat); break;
                    }
                    formatNames.add(formatName);
                }
            }
            colorFormatNames = CollectionsKt.distinct(formatNames);
        } else {
            colorFormatNames = CollectionsKt.emptyList();
        }
        MediaCodecInfo.VideoCapabilities frameRateCapabilities = capabilities.getVideoCapabilities();
        ArrayList frameRates = null;
        // For each preset, the landscape size is tried and then the portrait size. The first
        // orientation that is supported and answers a frame-rate query gives the preset's rate. A
        // preset for which neither orientation works is left out of the list.
        if (frameRateCapabilities != null) {
            frameRates = new ArrayList();
            Iterator presets = resolutionPresets.iterator();
            while (presets.hasNext()) {
                Pair preset = (Pair) presets.next();
                String label = (String) preset.getFirst();
                Pair size = (Pair) preset.getSecond();
                int width = ((Number) size.getFirst()).intValue();
                int height = ((Number) size.getSecond()).intValue();
                Integer maxFrameRate = null;
                // Try landscape first, then portrait
                Iterator orientations = CollectionsKt.listOf(new Pair[]{new Pair(width, height), new Pair(height, width)}).iterator();
                while (orientations.hasNext()) {
                    Pair dimensions = (Pair) orientations.next();
                    int candidateWidth = ((Number) dimensions.getFirst()).intValue();
                    int candidateHeight = ((Number) dimensions.getSecond()).intValue();
                    Integer frameRate;
                    // getSupportedFrameRatesFor can throw for sizes the codec rejects, so any
                    // failure just counts as no rate for that orientation.
                    try {
                        if (frameRateCapabilities.isSizeSupported(candidateWidth, candidateHeight)) {
                            Double upper = frameRateCapabilities.getSupportedFrameRatesFor(candidateWidth, candidateHeight).getUpper();
                            // The upper frame-rate bound is rounded to the nearest integer, e.g.
                            // 59.94 becomes 60 and 29.4 becomes 29.
                            frameRate = MathKt.roundToInt(upper.doubleValue());
                        } else {
                            frameRate = null;
                        }
                    } catch (Throwable th) {
                        frameRate = null;
                    }
                    if (frameRate != null) {
                        maxFrameRate = frameRate;
                        break;
                    }
                }
                if (maxFrameRate != null) {
                    frameRates.add(new Pair(label, maxFrameRate));
                }
            }
        }
        // Audio codecs end up with an empty frame-rate list rather than null.
        List frameRateList = frameRates == null ? CollectionsKt.emptyList() : frameRates;
        ArrayList highlights = new ArrayList();
        MediaCodecInfo.VideoCapabilities highlightVideoCapabilities = capabilities.getVideoCapabilities();
        if (highlightVideoCapabilities != null) {
            Pair resolution = getMaxVideoResolution(highlightVideoCapabilities);
            if (resolution != null) {
                int width = ((Number) resolution.getFirst()).intValue();
                int height = ((Number) resolution.getSecond()).intValue();
                // The label is chosen from the larger and smaller sides, so portrait and landscape
                // sizes get the same label. For example, 1920×1088 has max 1920 and gives "1080p",
                // and 2160×3840 has max 3840 and gives "4K". Sizes below 1280 use the short side,
                // so 640×480 gives "480p".
                int max = Math.max(width, height);
                int min = Math.min(width, height);
                String resolutionLabel;
                if (max >= 7680 || min >= 4320) {
                    resolutionLabel = "8K";
                } else if (max >= 3840 || min >= 2160) {
                    resolutionLabel = "4K";
                } else if (max >= 2560) {
                    resolutionLabel = "1440p";
                } else if (max >= 1920) {
                    resolutionLabel = "1080p";
                } else if (max >= 1280) {
                    resolutionLabel = "720p";
                } else {
                    resolutionLabel = min + "p";
                }
                highlights.add(new Pair(resolutionLabel, context.getString(R.string.codec_max_resolution)));
            }
            // Because presets are ascending and unsupported ones are dropped, the last entry is
            // the largest supported preset. For a codec handling up to 4K but not 8K, this
            // highlights the 4K rate.
            Pair topFrameRate = (Pair) CollectionsKt.lastOrNull(frameRateList);
            if (topFrameRate != null) {
                Object[] formatArgs = {(String) topFrameRate.getFirst()};
                String fps = ((Number) topFrameRate.getSecond()).intValue() + " " + context.getString(R.string.fps);
                // The preset label is passed as the format argument of codec_at_resolution, and
                // the value part reads like "60 fps".
                highlights.add(new Pair(fps, context.getString(R.string.codec_at_resolution, formatArgs)));
            }
            String maxBitrate = formatBitrate(highlightVideoCapabilities.getBitrateRange().getUpper(), locale);
            highlights.add(new Pair(maxBitrate, context.getString(R.string.codec_max_bitrate)));
        }
        MediaCodecInfo.AudioCapabilities highlightAudioCapabilities = capabilities.getAudioCapabilities();
        if (highlightAudioCapabilities != null) {
            highlights.add(new Pair(String.valueOf(highlightAudioCapabilities.getMaxInputChannelCount()), context.getString(R.string.codec_max_channels)));
            int[] supportedSampleRates = highlightAudioCapabilities.getSupportedSampleRates();
            Integer maxSampleRate = null;
            // Finds the largest discrete sample rate; for rates {8000, 48000, 44100} this gives
            // 48000, shown as "48 kHz".
            if (supportedSampleRates != null && supportedSampleRates.length != 0) {
                int max = supportedSampleRates[0];
                for (int index = 1; index < supportedSampleRates.length; index++) {
                    if (max < supportedSampleRates[index]) {
                        max = supportedSampleRates[index];
                    }
                }
                maxSampleRate = max;
            }
            // Without discrete rates, the highest upper bound across the ranges is used. If
            // neither source yields a value, the sample-rate highlight is skipped.
            if (maxSampleRate == null) {
                Range<Integer>[] supportedSampleRateRanges = highlightAudioCapabilities.getSupportedSampleRateRanges();
                if (supportedSampleRateRanges != null && supportedSampleRateRanges.length != 0) {
                    Integer upper = supportedSampleRateRanges[0].getUpper();
                    for (int index = 1; index < supportedSampleRateRanges.length; index++) {
                        Integer nextUpper = supportedSampleRateRanges[index].getUpper();
                        if (upper.compareTo(nextUpper) < 0) {
                            upper = nextUpper;
                        }
                    }
                    maxSampleRate = upper;
                }
            }
            if (maxSampleRate != null) {
                highlights.add(new Pair(formatSampleRate(maxSampleRate.intValue(), locale), context.getString(R.string.codec_max_sample_rate)));
            }
            String maxBitrate = formatBitrate(highlightAudioCapabilities.getBitrateRange().getUpper(), locale);
            highlights.add(new Pair(maxBitrate, context.getString(R.string.codec_max_bitrate)));
        }
        // Audio-only codecs return an empty frame-rate list and empty color formats.
        return new CodecDetail(codecInfo, highlights, details, frameRateList, profiles, colorFormatNames);
    }

    /**
     * Reads every codec from a MediaCodecList built with kind 1 (ALL_CODECS). Any failure yields
     * an empty list.
     */
    public static List getCodecInfos() {
        List list;
        List list2 = cachedCodecInfos;
        if (list2 != null) {
            return list2;
        }
        try {
            list = ArraysKt.toList(new MediaCodecList(1).getCodecInfos());
        } catch (Throwable th) {
            list = CollectionsKt.emptyList();
        }
        // Only a non-empty result is cached, so an empty or failed query is retried on the next
        // call instead of being remembered.
        if (!list.isEmpty()) {
            cachedCodecInfos = list;
        }
        return list;
    }

    /**
     * Values of at least one million are shown in Mbps, values of at least one thousand in kbps,
     * and smaller ones in plain bps. Decimal units use one fractional digit. For example, 1500000
     * gives "1.5 Mbps", 1234 gives "1.2 kbps" and 999 gives "999 bps". A value of 999999 rounds to
     * "1000.0", shown as "1000 kbps".
     */
    public static String formatBitrate(int i, Locale locale) {
        String str;
        String format;
        if (i >= 1000000) {
            double d = i / 1000000.0d;
            format = String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
            str = " Mbps";
        } else {
            if (i >= 1000) {
                double d2 = i / 1000.0d;
                format = String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d2)}, 1));
                str = " kbps";
            } else {
                return i + " bps";
            }
        }
        // A trailing zero decimal is removed for both decimal separators: "2.0" in an English
        // locale and "2,0" in a comma locale both become "2".
        return StringsKt.removeSuffix(StringsKt.removeSuffix(format, ".0"), ",0") + str;
    }

    /**
     * Joins the formatted lower and upper bounds with an en dash. For example, a range of 1 to
     * 240000000 gives "1 bps – 240 Mbps".
     */
    public static String formatBitrateRange(Range range, Locale locale) {
        return formatBitrate(((Number) range.getLower()).intValue(), locale) + " – " + formatBitrate(((Number) range.getUpper()).intValue(), locale);
    }

    /**
     * Rates of at least 1000 are shown in kHz with one decimal and a trailing zero removed. For
     * example, 44100 gives "44.1 kHz" and 48000 gives "48 kHz". Smaller values keep Hz, e.g. 500
     * gives "500 Hz".
     */
    public static String formatSampleRate(int i, Locale locale) {
        if (i >= 1000) {
            double d = i / 1000.0d;
            String format = String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
            return StringsKt.removeSuffix(StringsKt.removeSuffix(format, ".0"), ",0") + " kHz";
        }
        return i + " Hz";
    }

    /**
     * Matches the name against known software-codec prefixes and a ".sw" segment or suffix. For
     * example, "c2.android.avc.decoder" is software and "c2.hw.avc.decoder" is not. Lower-casing
     * with Locale.US keeps the prefix checks independent of the device locale.
     */
    public static boolean isSoftwareCodec(String str) {
        String lowerCase = str.toLowerCase(Locale.US);
        return lowerCase.startsWith("omx.google.") || lowerCase.startsWith("c2.android.") || lowerCase.startsWith("c2.google.") || lowerCase.startsWith("omx.ffmpeg.") || lowerCase.contains(".sw.") || lowerCase.endsWith(".sw");
    }

    /**
     * Takes the largest supported width, then the largest height allowed for that width. If the
     * per-width query throws, the overall maximum height is used, so the pair then combines two
     * separate maxima. Any other failure returns null, and callers skip the resolution rows.
     */
    public static Pair getMaxVideoResolution(MediaCodecInfo.VideoCapabilities videoCapabilities) {
        try {
            Integer width = videoCapabilities.getSupportedWidths().getUpper();
            Integer height;
            try {
                height = videoCapabilities.getSupportedHeightsFor(width).getUpper();
            } catch (Throwable th) {
                // Fall back to the overall height range
                height = videoCapabilities.getSupportedHeights().getUpper();
            }
            return new Pair(width, height);
        } catch (Throwable th2) {
            return null;
        }
    }

    public static CodecInfo createCodecInfo(MediaCodecInfo mediaCodecInfo, String str, HashSet hashSet) {
        Locale locale = Locale.US;
        String lowerCase = str.toLowerCase(locale);
        // The MIME is lower-cased once, and the lower-cased form is used for every lookup and
        // stored in the result. Types that are neither video/ nor audio/ give null, which
        // describeCodec treats as not describable.
        boolean isVideo = lowerCase.startsWith("video/");
        if (!isVideo && !lowerCase.startsWith("audio/")) {
            return null;
        }
        CodecDefinition codecDefinition = (CodecDefinition) codecsByMime.get(lowerCase);
        String displayName;
        if (codecDefinition != null) {
            displayName = codecDefinition.displayName;
        } else {
            // Derive a name from the MIME subtype, e.g. "video/x-vnd.on2.vp8" -> "VP8"
            int slashIndex = lowerCase.indexOf('/');
            // Takes the text after the first slash, then the part after the last dot, drops a
            // leading "x-" and upper-cases the result. For example, "audio/mpeg-l4" has no dot and
            // becomes "MPEG-L4".
            String subtype = slashIndex == -1 ? lowerCase : lowerCase.substring(slashIndex + 1, lowerCase.length());
            int dotIndex = subtype.lastIndexOf('.', subtype.length() - 1);
            displayName = StringsKt.removePrefix(dotIndex != -1 ? subtype.substring(dotIndex + 1, subtype.length()) : subtype, "x-").toUpperCase(locale);
        }
        String name = mediaCodecInfo.getName();
        // Unknown types take the first four characters of the derived display name as their
        // abbreviation, so "MPEG-L4" gives "MPEG".
        String abbreviation = codecDefinition != null ? codecDefinition.abbreviation : StringsKt.take(displayName, 4);
        boolean isEncoder = mediaCodecInfo.isEncoder();
        int i = Build.VERSION.SDK_INT;
        boolean isHardwareAccelerated;
        // From API 29 the platform flags are used. Before that, both hardware acceleration and
        // vendor origin come from the same name check, so they always agree on older devices.
        if (i >= 29) {
            isHardwareAccelerated = mediaCodecInfo.isHardwareAccelerated();
        } else {
            isHardwareAccelerated = !isSoftwareCodec(mediaCodecInfo.getName());
        }
        boolean isVendor;
        if (i >= 29) {
            isVendor = mediaCodecInfo.isVendor();
        } else {
            isVendor = !isSoftwareCodec(mediaCodecInfo.getName());
        }
        // A secure variant is assumed when the codec list contains this codec's name followed by
        // ".secure".
        boolean contains = hashSet.contains(mediaCodecInfo.getName() + ".secure");
        Integer num = (Integer) mimeToShortName.get(lowerCase);
        // The last argument is the definition's position in codecDefinitions. It is
        // Integer.MAX_VALUE for MIME types not in that list, so compared by this value, unknown
        // types come after every listed one.
        return new CodecInfo(name, lowerCase, displayName, abbreviation, isEncoder, isVideo, isHardwareAccelerated, isVendor, contains, num != null ? num.intValue() : Integer.MAX_VALUE);
    }
}
