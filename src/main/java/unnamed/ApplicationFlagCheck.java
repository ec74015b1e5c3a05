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

/**
 * kind selects the behaviour. Each case casts input to its own type, so a mismatched kind throws
 * ClassCastException, and getClass() makes null input throw NullPointerException.
 */
public final class ApplicationFlagCheck implements PackageInfoFunction {
    public final byte kind;

    public ApplicationFlagCheck(byte kind) {
        this.kind = kind;
    }

    /**
     * This constructor always selects kind 20 and does not keep its argument.
     */
    public ApplicationFlagCheck(SessionTimeUtils sessionTimeUtils) {
        this.kind = 20;
    }

    @Override
    public final Object invoke(Object input) {
        Integer key;
        byte type = this.kind;

        switch (type) {
            // Cases 0–5 return a PackageInfo array length. A null array gives null, which stays
            // distinct from 0 for an empty array.
            case 0:
                PackageInfo p1 = (PackageInfo) input;
                p1.getClass();
                if (p1.reqFeatures != null) {
                    key = Integer.valueOf(p1.reqFeatures.length);
                } else {
                    key = null;
                }
                return key;

            case 1:
                PackageInfo p2 = (PackageInfo) input;
                p2.getClass();
                if (p2.requestedPermissions != null) {
                    key = Integer.valueOf(p2.requestedPermissions.length);
                } else {
                    key = null;
                }
                return key;

            case 2:
                PackageInfo p3 = (PackageInfo) input;
                p3.getClass();
                if (p3.activities != null) {
                    key = Integer.valueOf(p3.activities.length);
                } else {
                    key = null;
                }
                return key;

            case 3:
                PackageInfo p4 = (PackageInfo) input;
                p4.getClass();
                if (p4.services != null) {
                    key = Integer.valueOf(p4.services.length);
                } else {
                    key = null;
                }
                return key;

            case 4:
                PackageInfo p5 = (PackageInfo) input;
                p5.getClass();
                if (p5.providers != null) {
                    key = Integer.valueOf(p5.providers.length);
                } else {
                    key = null;
                }
                return key;

            case 5:
                PackageInfo p6 = (PackageInfo) input;
                p6.getClass();
                if (p6.receivers != null) {
                    key = Integer.valueOf(p6.receivers.length);
                } else {
                    key = null;
                }
                return key;

            case 6:
                CodecInfo c1 = (CodecInfo) input;
                c1.getClass();
                return c1.codecId;

            case 7:
                CodecInfo c2 = (CodecInfo) input;
                c2.getClass();
                return c2.vendor;

            case 8:
                CodecInfo c3 = (CodecInfo) input;
                c3.getClass();
                return c3.profile;

            case 9:
                CodecInfo c4 = (CodecInfo) input;
                c4.getClass();
                // Inverted: true for codecs that are not hardware.
                return !c4.hardware;

            case 10:
                CodecInfo c5 = (CodecInfo) input;
                c5.getClass();
                return c5.name;

            case 11:
                MediaCodecInfo m1 = (MediaCodecInfo) input;
                m1.getClass();
                // isAlias exists only from API 29. Earlier versions return false without calling
                // it.
                return (Build.VERSION.SDK_INT >= 29) && m1.isAlias();

            case 12:
                MediaCodecInfo m2 = (MediaCodecInfo) input;
                m2.getClass();
                String name = m2.getName();
                name.getClass();
                return StringUtils.endsWith(name, ".secure", false);

            case 13:
                CodecInfo c6 = (CodecInfo) input;
                c6.getClass();
                // Builds a key like "name|mime".
                return ReflectionUtils.concat3(c6.name, "|", c6.mimeType);

            case 14:
                CodecInfo c7 = (CodecInfo) input;
                c7.getClass();
                // Inverted: true for decoders.
                return !c7.encoder;

            case 15:
                Descriptor d1 = (Descriptor) input;
                if (d1 instanceof BoundDescriptor) {
                    return (BoundDescriptor) d1;
                }
                return null;

            case 16:
                Map.Entry e1 = (Map.Entry) input;
                e1.getClass();
                String k = (String) e1.getKey();
                Object v = e1.getValue();
                // Arrays are printed element by element, e.g. "k : [a, b]", rather than as an
                // object reference.
                if (v instanceof Object[]) v = Arrays.toString((Object[]) v);
                return k + " : " + v;

            case 17:
                return Boolean.FALSE;

            case 18:
                String s1 = (String) input;
                s1.getClass();
                // Locale.ROOT keeps the result independent of device language. For example "hELLO"
                // becomes "Hello", and an empty string is returned unchanged.
                String lower = s1.toLowerCase(Locale.ROOT);
                lower.getClass();
                if (lower.length() <= 0) return lower;
                return Character.toTitleCase(lower.charAt(0)) + lower.substring(1);

            case 19:
                CorruptionException c8 = (CorruptionException) input;
                c8.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", c8);
                // A corrupted store is replaced with the default value instead of failing.
                return ProtoFieldInfo.DEFAULT;

            case 20:
                SessionConfigs s2 = (SessionConfigs) input;
                // Iterates snapshot() while changing s2 through put, flush and remove.
                Map map = s2.snapshot();
                Map mutableMap = s2.entries;
                long count = 0L;

                for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) map.entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        ConfigKey config = (ConfigKey) entry.getKey();
                        Set expiredValues = (Set) entry.getValue();

                        long now = System.currentTimeMillis();
                        String date = SessionTimeUtils.formatDate(now);

                        // A Set entry containing today's date is narrowed to just that date and
                        // counted. Otherwise its key is removed.
                        if (expiredValues.contains(date)) {
                            // Keep only today's entry for this key
                            Object[] values = {date};
                            HashSet singleton = new HashSet<>(1);
                            Object element = values[0];
                            Objects.requireNonNull(element);
                            // A new empty set cannot already hold the element, so the duplicate
                            // report runs only if add fails.
                            if (!singleton.add(element)) {
                                Errors.report(element, "duplicate element: ");
                                return null;
                            }
                            s2.put(config, Collections.unmodifiableSet(singleton));
                            count++;
                        } else {
                            config.getClass();
                            s2.flush();
                            mutableMap.remove(config);
                        }
                    }
                }

                ConfigKey defKey = SessionTimeUtils.DEFAULT_KEY;
                // DEFAULT_KEY ends up holding the count of kept keys, e.g. 2 when two keys held
                // today's date, and is removed when the count is 0.
                if (count == 0) {
                    defKey.getClass();
                    s2.flush();
                    mutableMap.remove(defKey);
                } else {
                    s2.put(defKey, count);
                }
                return null;

            case 21:
                return (LanDevice) input;

            case 22:
                String s5 = (String) input;
                s5.getClass();
                // Splits on '-', passes each part through kind 23, and rejoins with '-'. For
                // example "WIFI-MODULE" becomes "Wifi-Module".
                return CollectionUtils.join(
                        StringTrimmer.split(s5, new char[]{'-'}),
                        "-",
                        null,
                        null,
                        0,
                        new ApplicationFlagCheck((byte) 23), 30);

            case 23:
                String s6 = (String) input;
                s6.getClass();

                int alphaCount = 0;
                for (int i = 0; i < s6.length(); i++) {
                    if (Character.isLetter(s6.charAt(i))) {
                        alphaCount++;
                    }
                }

                // Parts with 3 or fewer letters (e.g. "USB") or any lowercase letter are kept as
                // is. Only longer all-caps parts are recased: "ROUTER" becomes "Router".
                if (alphaCount <= 3) {
                    return s6;
                }

                boolean hasLower = false;
                for (int i = 0; i < s6.length(); i++) {
                    if (Character.isLowerCase(s6.charAt(i))) {
                        hasLower = true;
                        break;
                    }
                }
                if (hasLower) {
                    return s6;
                }

                Locale locale = Locale.ROOT;
                locale.getClass();
                String lower2 = s6.toLowerCase(locale);
                lower2.getClass();
                if (lower2.length() > 0) {
                    lower2 = FlowUtils.toUpper(lower2.charAt(0)) + lower2.substring(1);
                }
                return lower2;

            case 24:
                int port = (Integer) input;
                Map map2 = DeviceFingerprints.portServiceNames;
                String serviceName = (String) map2.get(port);
                // An unknown port is shown as its bare number. A known one is shown as the number
                // followed by its name in parentheses.
                if (serviceName == null) {
                    return String.valueOf(port);
                } else {
                    return port + " (" + serviceName + ")";
                }

            case 25:
                LanDevice d2 = (LanDevice) input;
                d2.getClass();
                return !d2.hidden;

            case 26:
                LanDevice d3 = (LanDevice) input;
                d3.getClass();
                return !d3.reachable;

            case 27:
                LanDevice d4 = (LanDevice) input;
                d4.getClass();
                return d4.router;

            case 28:
                String s7 = (String) input;
                s7.getClass();
                // Kind 28 tests for "cpu", and every kind above 28 falls to the "gpu" test.
                return StringUtils.contains(s7, "cpu", true);

            default:
                String s8 = (String) input;
                s8.getClass();
                return StringUtils.contains(s8, "gpu", true);

        }
    }
}
