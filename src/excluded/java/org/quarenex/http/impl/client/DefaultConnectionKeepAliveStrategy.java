/*
 * Keep-alive strategy that never produces a duration: both the constructor and
 * getKeepAliveDuration fetch a short table through chars(), decode it into a message and throw a
 * RuntimeException with that message. Each decoder argument is a fixed constant XORed with keyOf
 * of some value. The constructor decodes through decodeCodec and the method through decodeScheme.
 */
package org.quarenex.http.impl.client;

import okhttjp3.internal.io.IoState;

import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.quarenex.commons.codec.CodecDecoder;
import org.quarenex.commons.logging.impl.LogCodec;
import org.quarenex.http.HttpResponse;
import org.quarenex.http.conn.ConnectionKeepAliveStrategy;
import org.quarenex.http.conn.params.ParamKeys;
import org.quarenex.http.conn.scheme.SchemeDecoder;
import org.quarenex.http.protocol.HttpContext;

/**
 * Stub strategy: construction and every call throw a {@link RuntimeException}
 * whose message is decoded at runtime from {@link #encodedChars}.
 */
@Deprecated
public class DefaultConnectionKeepAliveStrategy implements ConnectionKeepAliveStrategy {

    public DefaultConnectionKeepAliveStrategy() {
        short[] chars = chars();
        // When IoState.level() is not positive, keyOf returns 0, so count equals the constant
        // unchanged.
        int count = 0x1abff2 ^ keyOf(_u6e3u6e4u6e2u6e4._۟ۢۤۤۦ());
        String message = decodeCodec(chars, 0x1aaf41 ^ keyOf(_u6dfu6e3u6e4u6e6u6e3._۟۟ۦۦ۠()),
                0x1ab2a6 ^ keyOf(_u6dfu6e5u6e8u6e6u6e5.ۦۡۢۥ()), count);
        throw new RuntimeException(message);
    }

    /**
     * Converts value through LogCodec.toInt only while IoState.level() is positive; otherwise
     * returns 0, which leaves any XORed constant as is.
     */
    public static int keyOf(Object value) {
        return IoState.level() > 0 ? LogCodec.toInt(value) : 0;
    }

    /**
     * Casts chars to short[] for SchemeDecoder only when the guard is at most zero, and returns
     * null otherwise.
     */
    public static String decodeScheme(Object chars, int offset, int key, int count) {
        return _u6dfu6e2u6e0u6e5u6e3._۠ۥۣۧ() <= 0 ? SchemeDecoder.decode((short[]) chars, offset, key, count) : null;
    }

    /**
     * Hands out the shared table only when the guard is negative; otherwise returns null.
     */
    public static short[] chars() {
        return _u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ() < 0 ? encodedChars : null;
    }

    /**
     * Same gating as decodeScheme, but delegates to CodecDecoder.
     */
    public static String decodeCodec(Object chars, int offset, int key, int count) {
        return _u6dfu6e0u6e7u6e0u6e6._ۣۧۥۧ() <= 0 ? CodecDecoder.decode((short[]) chars, offset, key, count) : null;
    }

    /**
     * Never returns; every call ends in a throw.
     */
    @Override
    public long getKeepAliveDuration(
            final HttpResponse response,
            final HttpContext context) {
        short[] chars = chars();
        int count = 0x1ab823 ^ keyOf(_u6dfu6e5u6dfu6dfu6e6._ۨۡ۠۟());
        String message = decodeScheme(chars, 0x1aba9b ^ keyOf(ParamKeys.key()),
                0xdbec ^ keyOf(_u6dfu6e2u6e0u6e5u6e3._۟ۡ۠ۡ۠()), count);
        throw new RuntimeException(message);
    }

    /**
     * Ten-element table shared by both decoding paths through chars().
     */
    private static final short[] encodedChars = {1643, 1612, 1613, 1626, 1561, 1651, 1620, 1621, 1602, 1537};

}
