/*
 * Gives a domain attribute handler whose constructor and all three handler methods, match, parse
 * and validate, throw a RuntimeException instead of doing any work. Each throwing member reads the
 * shared short array through getEncodedChunks, derives key, offset and length by XOR-ing constants
 * with keyOf results, and hands them to one of four decode helpers. Each helper and keyOf chooses
 * between a delegate call and a fallback of null or 0 by checking a state value from another
 * class, so the exception message may be null.
 */
package org.quarenex.http.impl.cookie;

import PH.PhCodec;

import okhttjp3.ClientCodec;
import okhttjp3.ClientKeys;
import okhttjp3.internal.connection.ConnectionCodec;

import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hssf.util.u6e5u6dfu6e4u6e5;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.quarenex.commons.logging.impl.LogKeyHasher;
import org.quarenex.http.client.utils.ClientUtilsGuard;
import org.quarenex.http.cookie.Cookie;
import org.quarenex.http.cookie.CookieAttributeHandler;
import org.quarenex.http.cookie.CookieOrigin;
import org.quarenex.http.cookie.MalformedCookieException;
import org.quarenex.http.cookie.SetCookie;
import org.quarenex.http.io.StreamCodec;
import org.quarenex.http.util.UtilGuard;

/**
 * Every member fails with a message decoded from {@code encodedChunks}.
 */
@Deprecated
public class BasicDomainHandler implements CookieAttributeHandler {

    // Encoded message text for the exceptions thrown below.
    private static final short[] encodedChunks = {2730, 2701, 2700, 2715, 2776, 1062, 1025, 1024, 1047, 1108, 1364, 1395, 1394,
            1381, 1318, 1066, 1037, 1036, 1051, 1112};

    /**
     * Delegates to StreamCodec only while UtilGuard.state() is strictly positive; validate is its
     * only caller.
     */
    public static String decode1(Object __data, int __offset, int __length, int __key) {
        return UtilGuard.state() > 0 ? StreamCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Unlike the keyOf helpers in the sibling handlers, this one hashes when the guard value is
     * zero or above and returns 0 only when it is negative.
     */
    public static int keyOf(Object __data) {
        return _u6dfu6e3u6e5u6e8u6e1.ۥۧۡ۠() >= 0 ? LogKeyHasher.hash(__data) : 0;
    }

    /**
     * Requires a strictly negative guard value before delegating, so a zero guard value makes
     * match throw with a null message.
     */
    public static String decode2(Object __data, int __offset, int __length, int __key) {
        return u6e5u6dfu6e4u6e5._ۣ۟۠ۡ۠() < 0 ? _u6dfu6e5u6e8u6e6u6e5._ۣۤ۟۠((short[]) __data, __offset, __length, __key) : null;
    }

    public static String decode3(Object __data, int __offset, int __length, int __key) {
        return _u6dfu6e3u6e4u6e6u6e3.ۥ۟ۨۥ() >= 0 ? _u6e2u6e4u6e6u6e0._۟ۧۥۣۤ((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Returns the array only for a negative guard value; otherwise the decode helpers receive null
     * as their data.
     */
    public static short[] getEncodedChunks() {
        return _u6e1u6e1u6e5u6e3._۟ۥۤۤۧ() < 0 ? encodedChunks : null;
    }

    /**
     * Delegates to ConnectionCodec when the guard value is zero or below; the constructor is its
     * only caller.
     */
    public static String decode4(Object __data, int __offset, int __length, int __key) {
        return _u6dfu6e7u6dfu6e4u6e2._ۧۢۥۣ() <= 0 ? ConnectionCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * No superclass work precedes this throw, because the class only implements an interface, so
     * construction fails before any field could be set.
     */
    public BasicDomainHandler() {
        short[] data = getEncodedChunks();
        int key = 0x1aa5fc ^ keyOf(_u6dfu6e2u6e0u6e5u6e3._ۢ۠ۢۥ());
        String message = decode4(data, 0xdc41 ^ keyOf(ClientUtilsGuard.key()),
                0x1ac622 ^ keyOf(LogKeyHasher.key()), key);
        throw new RuntimeException(message);
    }

    @Override
    public boolean match(final Cookie cookie, final CookieOrigin origin) {
        short[] data = getEncodedChunks();
        int key = 0x1ac1b2 ^ keyOf(_u6e1u6e1u6e5u6e3._ۣ۟ۢۧ۟());
        String message = decode2(data, 0x1ac58e ^ keyOf(_u6dfu6e1u6dfu6e0u6e8.ۥ۟ۤۡ()),
                0x1aba64 ^ keyOf(_u6dfu6e7u6e5u6e8u6e3._ۤۥۦۢ()), key);
        throw new RuntimeException(message);
    }

    @Override
    public void parse(final SetCookie cookie, final String value) throws MalformedCookieException {
        short[] data = getEncodedChunks();
        int key = 0x1abf84 ^ keyOf(_u6dfu6e1u6e4u6e7u6e7._۠۟ۨۥ());
        String message = decode3(data, 0x1ac8e5 ^ keyOf(ClientCodec.key()),
                0x1ac981 ^ keyOf(PhCodec.key()), key);
        throw new RuntimeException(message);
    }

    @Override
    public void validate(final Cookie cookie, final CookieOrigin origin) throws MalformedCookieException {
        short[] data = getEncodedChunks();
        int key = 0xd858 ^ keyOf(ClientKeys.altKey());
        String message = decode1(data, 0x1ab332 ^ keyOf(StreamCodec.altKey()),
                0x1abe00 ^ keyOf(_u6e8u6e0u6e6u6e0._ۧۤ۠ۦ()), key);
        throw new RuntimeException(message);
    }

}
