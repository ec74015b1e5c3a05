/*
 * Static tables and one helper for recognising devices on a network. The tables are a list of web
 * ports, two regular expressions anchored at the start of a name that match printer and router
 * model prefixes, and a map from port number to a short service label. All are built once in the
 * static initializer and read through public static fields. formatMacAddress accepts only a bare
 * 12-hex-digit MAC that is not all zeros and returns it as uppercase colon-separated pairs, or
 * null otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class DeviceFingerprints {

    public static final List webPorts;
    public static final Pattern printerModelPattern;
    public static final Pattern routerModelPattern;
    public static final Map portServiceNames;

    static {
        // Sixteen port/name pairs fill this array in full before it is turned into the lookup map.
        Pair[] pairs = new Pair[16];
        Integer[] integerArray = new Integer[4];
        integerArray[0] = 80;
        integerArray[1] = 443;
        integerArray[2] = 8080;
        integerArray[3] = 8443;
        webPorts = java.util.Arrays.asList(integerArray);
        // Each alternative is a fixed vendor-style prefix followed by exactly 6 or 12 hex digits,
        // so a name like a prefix plus six hex characters matches.
        printerModelPattern = Pattern.compile("^(CANON|EPSON)[0-9A-F]{6}|^BR[NW][0-9A-F]{12}|^(NPI|HP)[0-9A-F]{6}|^(RNP|XRX|SEC)[0-9A-F]{12}|^KM[0-9A-F]{6}");
        routerModelPattern = Pattern.compile("^(RT|GT|RP|TUF)-?(A[CX]|BE|N)\\d|^ZENWIFI|^(ARCHER|DECO)[-_ ]?[A-Z]{0,3}\\d|^(ORBI|NIGHTHAWK|LINKSYS|VELOP|MIKROTIK)|^(RBR|RBS|RAX)\\d|^(UAP|U6|U7)[-_]");
        pairs[0] = new Pair(22, "SSH");
        pairs[1] = new Pair(53, "DNS");
        pairs[2] = new Pair(80, "HTTP");
        pairs[3] = new Pair(139, "NetBIOS");
        pairs[4] = new Pair(443, "HTTPS");
        pairs[5] = new Pair(445, "SMB");
        pairs[6] = new Pair(554, "RTSP");
        pairs[7] = new Pair(631, "IPP");
        pairs[8] = new Pair(3389, "RDP");
        pairs[9] = new Pair(5000, "UPnP");
        pairs[10] = new Pair(7000, "AirPlay");
        pairs[11] = new Pair(8009, "Cast");
        pairs[12] = new Pair(8080, "HTTP");
        pairs[13] = new Pair(8443, "HTTPS");
        pairs[14] = new Pair(9100, "JetDirect");
        pairs[15] = new Pair(62078, "Apple");
        // Ports 80/8080 and 443/8443 share the labels HTTP and HTTPS, so labels are not unique,
        // while every port key is distinct.
        portServiceNames = MapsKt.mapOf(pairs);
    }

    public static final String formatMacAddress(String mac) {
        // Any other length, including separators already present such as "AA:BB:...", is rejected
        // with null.
        if (mac.length() != 12) return null;
        for (int i = 0; i < mac.length(); i++) {
            char c = mac.charAt(i);
            int digit = Character.digit((int) c, 16);
            Integer number = digit;
            // Character.digit returns -1 for a character that is not a hex digit, which here
            // becomes null and rejects the whole string.
            if (digit < 0) number = null;
            if (number == null) return null;
        }
        // An address made only of zeros is treated as missing
        boolean allZeros = true;
        for (int i = 0; i < mac.length(); i++) {
            if (mac.charAt(i) != '0') {
                allZeros = false;
                break;
            }
        }
        if (allZeros) return null;
        // Locale.ROOT keeps the hex letters A to F from being changed by locale-specific case
        // rules.
        String uppercase = mac.toUpperCase(Locale.ROOT);
        int length = uppercase.length();
        // The capacity rounds up for an odd length, but after the length check it is always 6.
        int chunkCount = length / 2;
        int startIndex = chunkCount;
        if (length % 2 != 0) startIndex++;
        int index = 0;
        List result = new ArrayList(startIndex);
        while (index >= 0 && index < length) {
            int endIndex = index + 2;
            int safeEnd = endIndex;
            // The end is clamped to the string length, so a trailing odd character would form its
            // own chunk; for "a1b2c3d4e5f6" the chunks are A1, B2, C3, D4, E5, F6, joined as
            // "A1:B2:C3:D4:E5:F6".
            if (endIndex < 0 || safeEnd > length) safeEnd = length;
            result.add(uppercase.subSequence(index, safeEnd).toString());
            index = endIndex;
        }
        List list = result;
        return String.join(":", list);
    }
}
