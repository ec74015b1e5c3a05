/*
 * A Function1 whose behaviour is picked by the kind byte, bundling small unrelated mappers. Kinds
 * 0 to 5 count an array on a PackageInfo, and 11 and 12 test a MediaCodecInfo. 16 formats a map
 * entry, 18, 22 and 23 recase words, and 24 labels a port. 25 to 27 give LanDevice ordering keys,
 * 28 tests for cpu text, and every unlisted kind tests for gpu text. Kind 22 builds a kind 23
 * instance for each hyphen-separated part.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ApplicationFlagCheck implements Function1<Object, Object> {
    public final byte kind;

    public ApplicationFlagCheck(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        Integer key;
        byte type = this.kind;

        switch (type) {
            case 0:
                PackageInfo featuresInfo = (PackageInfo) input;
                featuresInfo.getClass();
                // Kinds 0 to 5 each return the array length boxed as an Integer, or null when the
                // array field is null. An empty array therefore gives 0, not null.
                if (featuresInfo.reqFeatures != null) {
                    key = Integer.valueOf(featuresInfo.reqFeatures.length);
                } else {
                    key = null;
                }
                return key;

            case 1:
                PackageInfo permissionsInfo = (PackageInfo) input;
                permissionsInfo.getClass();
                if (permissionsInfo.requestedPermissions != null) {
                    key = Integer.valueOf(permissionsInfo.requestedPermissions.length);
                } else {
                    key = null;
                }
                return key;

            case 2:
                PackageInfo activitiesInfo = (PackageInfo) input;
                activitiesInfo.getClass();
                if (activitiesInfo.activities != null) {
                    key = Integer.valueOf(activitiesInfo.activities.length);
                } else {
                    key = null;
                }
                return key;

            case 3:
                PackageInfo servicesInfo = (PackageInfo) input;
                servicesInfo.getClass();
                if (servicesInfo.services != null) {
                    key = Integer.valueOf(servicesInfo.services.length);
                } else {
                    key = null;
                }
                return key;

            case 4:
                PackageInfo providersInfo = (PackageInfo) input;
                providersInfo.getClass();
                if (providersInfo.providers != null) {
                    key = Integer.valueOf(providersInfo.providers.length);
                } else {
                    key = null;
                }
                return key;

            case 5:
                PackageInfo receiversInfo = (PackageInfo) input;
                receiversInfo.getClass();
                if (receiversInfo.receivers != null) {
                    key = Integer.valueOf(receiversInfo.receivers.length);
                } else {
                    key = null;
                }
                return key;

            case 11:
                MediaCodecInfo aliasCodec = (MediaCodecInfo) input;
                aliasCodec.getClass();
                // isAlias exists only from API 29 (Q), so older devices get false without the
                // call.
                return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && aliasCodec.isAlias();

            case 12:
                MediaCodecInfo namedCodec = (MediaCodecInfo) input;
                namedCodec.getClass();
                String name = namedCodec.getName();
                name.getClass();
                // Case-sensitive suffix test: a name ending in ".secure" gives true, while
                // ".SECURE" does not.
                return name.endsWith(".secure");

            case 16:
                Map.Entry entry = (Map.Entry) input;
                entry.getClass();
                String k = (String) entry.getKey();
                Object v = entry.getValue();
                // Object arrays are expanded by Arrays.toString, and other values use their own
                // toString. For example, key "abi" with value {"a","b"} gives "abi : [a, b]".
                if (v instanceof Object[]) v = Arrays.toString((Object[]) v);
                return k + " : " + v;

            case 17:
                return Boolean.FALSE;

            case 18:
                String word = (String) input;
                word.getClass();
                String lower = word.toLowerCase(Locale.ROOT);
                lower.getClass();
                // Empty input is returned as is. Otherwise the rest is lowercased and the first
                // char title-cased, so "hELLO" gives "Hello".
                if (lower.length() <= 0) return lower;
                return Character.toTitleCase(lower.charAt(0)) + lower.substring(1);

            case 21:
                return (LanDevice) input;

            case 22:
                String hyphenated = (String) input;
                hyphenated.getClass();
                // Limit -1 keeps empty parts, so "a--b" splits into three parts and rejoins with
                // both hyphens intact.
                return Arrays.stream(hyphenated.split("-", -1))
                        .map(part -> (String) new ApplicationFlagCheck((byte) 23).invoke(part))
                        .collect(Collectors.joining("-"));

            case 23:
                String segment = (String) input;
                segment.getClass();

                int alphaCount = 0;
                for (int i = 0; i < segment.length(); i++) {
                    if (Character.isLetter(segment.charAt(i))) {
                        alphaCount++;
                    }
                }

                // Segments with three or fewer letters keep their case, so "USB" or "5GHZ" stay
                // unchanged.
                if (alphaCount <= 3) {
                    return segment;
                }

                // Any lowercase letter marks the segment as already mixed-case, and it is returned
                // unchanged.
                boolean hasLower = false;
                for (int i = 0; i < segment.length(); i++) {
                    if (Character.isLowerCase(segment.charAt(i))) {
                        hasLower = true;
                        break;
                    }
                }
                if (hasLower) {
                    return segment;
                }

                // Only all-caps segments with four or more letters reach here. "WIRELESS" becomes
                // "Wireless", and through kind 22 "LTE-ADVANCED" becomes "LTE-Advanced". A leading
                // non-letter stays, so "2WIRE" gives "2wire".
                Locale locale = Locale.ROOT;
                locale.getClass();
                String recased = segment.toLowerCase(locale);
                recased.getClass();
                if (recased.length() > 0) {
                    recased = String.valueOf(recased.charAt(0)).toUpperCase(Locale.ROOT) + recased.substring(1);
                }
                return recased;

            case 24:
                int port = (Integer) input;
                Map map2 = DeviceFingerprints.portServiceNames;
                // The Integer key looks up DeviceFingerprints.portServiceNames, and unknown ports
                // print as the bare number. For example, port 80 mapped to "http" gives "80
                // (http)".
                String serviceName = (String) map2.get(port);
                if (serviceName == null) {
                    return String.valueOf(port);
                } else {
                    return port + " (" + serviceName + ")";
                }

            case 25:
                // Kinds 25 to 27 return Booleans. Under Boolean's natural order false comes before
                // true, which yields the order described below.
                LanDevice rankedBySelf = (LanDevice) input;
                rankedBySelf.getClass();
                // Network mapper order: this device first,
                return !rankedBySelf.isSelf;

            case 26:
                LanDevice rankedByLatency = (LanDevice) input;
                rankedByLatency.getClass();
                // then the hosts that answered,
                return rankedByLatency.latencyMs == null;

            case 27:
                LanDevice rankedByGateway = (LanDevice) input;
                rankedByGateway.getClass();
                // the gateway after the others.
                return rankedByGateway.isGateway;

            case 28:
                String cpuCandidate = (String) input;
                cpuCandidate.getClass();
                // Case-insensitive substring test, so "CPU0" and "cpufreq" both match.
                return StringsKt.contains(cpuCandidate, "cpu", true);

            default:
                String gpuCandidate = (String) input;
                gpuCandidate.getClass();
                // Same case-insensitive test for "gpu", reached by kind 29 and by every kind
                // without its own case.
                return StringsKt.contains(gpuCandidate, "gpu", true);

        }
    }
}
