/*
 * Holds one shared table of encoded values and, when the interface is initialised, derives two
 * string constants from it. Each constant comes from passing the table and three masked integers
 * to a different decoder.
 */
package org.quarenex.http.cookie.params;

import okhttjp3.internal.io.ByteStringDecoder;

import org.quarenex.commons.logging.impl.KeyMaskUtil;
import org.quarenex.http.auth.params.ObfuscatedStrings;

@Deprecated
public interface CookieSpecPNames {

    /**
     * Both decoders below read this table. It is declared before the two constants, so Java's
     * textual initialisation order assigns it before either decoder runs; a decoder placed above
     * it would see null.
     */
    short[] ENCODED_CHARS = {1630, 1602, 1602, 1606, 1560, 1606, 1604, 1625,
            1602, 1625, 1621, 1625, 1626, 1560, 1621, 1625, 1625, 1629,
            1631, 1619, 1563, 1618, 1623, 1602, 1619, 1606, 1623, 1602,
            1602, 1619, 1604, 1624, 1605, 3016, 3028, 3028, 3024, 2958,
            3024, 3026, 3023, 3028, 3023, 3011, 3023, 3020, 2958, 3027,
            3017, 3022, 3015, 3020, 3013, 2957, 3011, 3023, 3023, 3019,
            3017, 3013, 2957, 3016, 3013, 3009, 3012, 3013, 3026};

    static final String DATE_PATTERNS = decodeDatePatterns();

    static String decodeDatePatterns() {
        // The last decoder argument is computed first into i. Every integer here is a hex literal
        // XORed with a mask looked up from a short string.
        int i = 0x1aade9 ^ KeyMaskUtil.maskOf("\u06e0\u06e8\u06e7");
        return ObfuscatedStrings.decode(ENCODED_CHARS,
                0x1abe85 ^ KeyMaskUtil.maskOf("\u06e5\u06e7\u06e7"),
                0x1ab2a3 ^ KeyMaskUtil.maskOf("\u06e2\u06e1\u06e1"), i);
    }

    static final String SINGLE_COOKIE_HEADER = decodeSingleCookieHeader();

    static String decodeSingleCookieHeader() {
        int i = 0x1acac7 ^ KeyMaskUtil.maskOf("\u06e6\u06e0\u06e1");
        // Same table and argument shape as decodeDatePatterns, but with different literals, mask
        // strings and decoder.
        return ByteStringDecoder.decode(ENCODED_CHARS,
                0x1aaf65 ^ KeyMaskUtil.maskOf("\u06e1\u06e5\u06e8"),
                0xdbca ^ KeyMaskUtil.maskOf("\u06df\u06e7"), i);
    }

}
