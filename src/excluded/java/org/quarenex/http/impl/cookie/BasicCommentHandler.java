/*
 * Gives a comment attribute handler that always fails: its constructor calls the superclass
 * constructor and then throws a RuntimeException, and parse does the same. Both build the
 * exception message the same way. They fetch the shared short array, XOR constants with keyOf
 * results to form key, offset and length, and pass these to decode1 or decode2, which return null
 * when their guard check fails.
 */
package org.quarenex.http.impl.cookie;

import okhttjp3.internal.cache.CacheKeys;
import okhttjp3.internal.io.IoCodec;
import okhttjp3.internal.io.IoTextCodec;

import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpsf._u6e7u6dfu6e2u6e1;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.quarenex.commons.logging.impl.LogKeyHasher;
import org.quarenex.http.cookie.MalformedCookieException;
import org.quarenex.http.cookie.SetCookie;
import org.quarenex.http.impl.io.ImplIoKeys;
import org.quarenex.http.protocol.ProtocolGuard;
import org.quarenex.http.util.UtilCodec;

/**
 * Every member fails with a message decoded from {@code encodedChunks}.
 */
@Deprecated
public class BasicCommentHandler extends AbstractCookieAttributeHandler {

    // Encoded message text for the exceptions thrown below.
    private static final short[] encodedChunks = {684, 651, 650, 669, 734, 2319, 2344, 2345, 2366, 2429};

    /**
     * Returns the array only while the guard value is zero or below, otherwise null.
     */
    public static short[] getEncodedChunks() {
        return _u6e7u6dfu6e2u6e1._۟ۨۥ۟() <= 0 ? encodedChunks : null;
    }

    /**
     * Delegates to IoTextCodec only when CookieGuard.state() is strictly positive; parse is its
     * only caller.
     */
    public static String decode1(Object __data, int __offset, int __length, int __key) {
        return CookieGuard.state() > 0 ? IoTextCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    public static String decode2(Object __data, int __offset, int __length, int __key) {
        return ProtocolGuard.state() >= 0 ? UtilCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Falls back to 0 unless the guard value is negative, and then each constant XOR-ed with it is
     * used unchanged.
     */
    public static int keyOf(Object __data) {
        return _u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ() < 0 ? LogKeyHasher.hash(__data) : 0;
    }

    public BasicCommentHandler() {
        // The superclass constructor completes before the throw below, so any work it does still
        // runs.
        super();
        short[] data = getEncodedChunks();
        int key = 0x1ac7b1 ^ keyOf(_u6e1u6e1u6e5u6e3._۟ۢ۟ۤۦ());
        String message = decode2(data, 0x1ab6fc ^ keyOf(IoCodec.key()),
                0x1aaf26 ^ keyOf(CacheKeys.key()), key);
        throw new RuntimeException(message);
    }

    @Override
    public void parse(final SetCookie cookie, final String value) throws MalformedCookieException {
        short[] data = getEncodedChunks();
        int key = 0x1ab4b5 ^ keyOf(_u6e3u6e4u6e2u6e4._۟ۦۥۡۨ());
        String message = decode1(data, 0x1ab725 ^ keyOf(ImplIoKeys.key()),
                0x1ab9e9 ^ keyOf(_u6dfu6e3u6e5u6e8u6e1._۟۠ۨۡۨ()), key);
        throw new RuntimeException(message);
    }

}
