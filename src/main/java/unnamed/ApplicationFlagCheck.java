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

/**
 * kind selects the behaviour. Each case casts input to its own type, so a mismatched kind throws
 * ClassCastException, and getClass() makes null input throw NullPointerException.
 */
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
                return name.endsWith(".secure");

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

            case 21:
                return (LanDevice) input;

            case 22:
                String s5 = (String) input;
                s5.getClass();
                // Splits on '-', passes each part through kind 23, and rejoins with '-'. For
                // example "WIFI-MODULE" becomes "Wifi-Module".
                return Arrays.stream(s5.split("-", -1))
                        .map(part -> (String) new ApplicationFlagCheck((byte) 23).invoke(part))
                        .collect(Collectors.joining("-"));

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
                    lower2 = String.valueOf(lower2.charAt(0)).toUpperCase(Locale.ROOT) + lower2.substring(1);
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
                // Network mapper order: this device first,
                return !d2.isSelf;

            case 26:
                LanDevice d3 = (LanDevice) input;
                d3.getClass();
                // then the hosts that answered,
                return d3.latencyMs == null;

            case 27:
                LanDevice d4 = (LanDevice) input;
                d4.getClass();
                // the gateway after the others.
                return d4.isGateway;

            case 28:
                String s7 = (String) input;
                s7.getClass();
                // Kind 28 tests for "cpu", and every kind above 28 falls to the "gpu" test.
                return StringsKt.contains(s7, "cpu", true);

            default:
                String s8 = (String) input;
                s8.getClass();
                return StringsKt.contains(s8, "gpu", true);

        }
    }
}
