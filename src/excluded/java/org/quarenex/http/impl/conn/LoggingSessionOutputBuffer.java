/*
 * Implements SessionOutputBuffer so that its constructor and every interface method end by
 * throwing a RuntimeException whose message is built at run time. Each of these methods gets the
 * shared short table from messageTable and derives three ints, each by XORing a constant with
 * keyOf of some token. It then hands the table and the ints to its own static helper. Each helper
 * checks a guard value from another class and either passes everything to a decoder or returns
 * null, so an exception may carry a null message.
 */
package org.quarenex.http.impl.conn;

import java.io.IOException;

import okhttjp3.internal.cache.CacheTokens;
import okhttjp3.internal.connection.ConnectionTokens;
import okhttjp3.internal.io.IoTokens;

import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hpsf._u6e7u6dfu6e2u6e1;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.hssf.util.u6e5u6dfu6e4u6e5;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.CodecTokens;
import org.quarenex.commons.codec.CodecValues;
import org.quarenex.commons.codec.language.LanguageTokens;
import org.quarenex.commons.logging.LoggingTokens;
import org.quarenex.commons.logging.impl.TokenHasher;
import org.quarenex.http.HttpGuards;
import org.quarenex.http.auth.params.AuthParamsDecoder;
import org.quarenex.http.impl.auth.AuthDecoder;
import org.quarenex.http.impl.conn.tsccm.PoolTokens;
import org.quarenex.http.impl.cookie.CookieTokens;
import org.quarenex.http.io.HttpTransportMetrics;
import org.quarenex.http.io.SessionOutputBuffer;
import org.quarenex.http.io.IoBufferTokens;
import org.quarenex.http.util.CharArrayBuffer;
import org.quarenex.http.util.UtilDecoder;
import org.quarenex.http.util.UtilTokens;

/**
 * Stub implementation of {@link SessionOutputBuffer}: every constructor
 * and method throws a {@link RuntimeException} carrying an encoded message.
 */
@Deprecated
public class LoggingSessionOutputBuffer implements SessionOutputBuffer {

    /**
     * Reached only through messageTable, which hands out this same array rather than a copy, so
     * changing an entry changes every message built afterwards.
     */
    private static final short[] encodedMessages = {
        2564, 2595, 2594, 2613, 2678, 2814, 2777, 2776, 2767, 2700, 2440, 2479, 2478, 2489, 2554, 1420, 1451, 1450, 1469, 1534, 2962, 2997, 2996, 2979, 3040, 2526, 2553, 2552, 2543, 2476, 774, 801, 800, 823, 884, 1695, 1720, 1721, 1710, 1773
    };

    /**
     * Calls the decoder only while HttpGuards.guard() is positive, otherwise returns null; the
     * cast to short[] happens inside that branch, so a non-array argument fails with
     * ClassCastException only when the guard passes.
     */
    public static String flushMessage(Object arg0, int arg1, int arg2, int arg3) {
        if (HttpGuards.guard() > 0) {
            return AuthParamsDecoder.decode((short[])arg0, arg1, arg2, arg3);
        }
        return null;
    }

    /**
     * Same shape as flushMessage, but the decoder runs when the guard is zero or negative, and
     * null comes back when it is positive.
     */
    public static String writeRangeMessage(Object arg0, int arg1, int arg2, int arg3) {
        if (_u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ() <= 0) {
            return _u6dfu6e7u6e5u6e8u6e3.ۥۣ۠ۢ((short[])arg0, arg1, arg2, arg3);
        }
        return null;
    }

    /**
     * Shares its guard call with writeRangeMessage, so both return null or both decode for the
     * same guard result; only the decoder differs.
     */
    public static String writeLineMessage(Object arg0, int arg1, int arg2, int arg3) {
        if (_u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ() <= 0) {
            return UtilDecoder.decode((short[])arg0, arg1, arg2, arg3);
        }
        return null;
    }

    /**
     * Decodes when its guard is zero or below, else null.
     */
    public static String writeByteMessage(Object arg0, int arg1, int arg2, int arg3) {
        if (_u6e1u6e1u6e5u6e3._۟ۥۤۤۧ() <= 0) {
            return AuthDecoder.decode((short[])arg0, arg1, arg2, arg3);
        }
        return null;
    }

    /**
     * Decodes when its guard is zero or below, else null.
     */
    public static String metricsMessage(Object arg0, int arg1, int arg2, int arg3) {
        if (_u6dfu6e0u6e7u6e0u6e6._ۣۧۥۧ() <= 0) {
            return ConnectionTokens.decode((short[])arg0, arg1, arg2, arg3);
        }
        return null;
    }

    /**
     * Returns TokenHasher's hash when its guard is zero or below, else 0; with 0 each caller's XOR
     * leaves the bare constant, e.g. 0x1ac851 ^ 0 stays 0x1ac851.
     */
    public static int keyOf(Object arg0) {
        if (u6e5u6dfu6e4u6e5._ۣ۟۠ۡ۠() <= 0) {
            return TokenHasher.hash(arg0);
        }
        return 0;
    }

    /**
     * Needs a strictly negative guard, so a guard of zero yields null here, unlike most siblings,
     * which decode on zero.
     */
    public static String writeBufferLineMessage(Object arg0, int arg1, int arg2, int arg3) {
        if (CodecTokens.guard() < 0) {
            return _u6e3u6e4u6e2u6e4.ۥۧۥ((short[])arg0, arg1, arg2, arg3);
        }
        return null;
    }

    /**
     * The guard and the decoder both come from the same class.
     */
    public static String writeArrayMessage(Object arg0, int arg1, int arg2, int arg3) {
        if (_u6e3u6e7u6e6u6df._ۣۤۤۤ() <= 0) {
            return _u6e3u6e7u6e6u6df._ۢۥۣۦ((short[])arg0, arg1, arg2, arg3);
        }
        return null;
    }

    /**
     * Returns the table when the guard is zero or positive and null when negative; callers pass
     * the result straight on without checking it.
     */
    public static short[] messageTable() {
        if (_u6e2u6e4u6e6u6e0._ۢۦ۟ۨ() >= 0) {
            return encodedMessages;
        }
        return null;
    }

    /**
     * Needs a strictly negative guard; zero or above yields null.
     */
    public static String constructorMessage(Object arg0, int arg1, int arg2, int arg3) {
        if (_u6e0u6e1u6dfu6e2.ۥۣۡۨ() < 0) {
            return _u6dfu6e2u6e2u6dfu6e8.ۥۨۥ۟((short[])arg0, arg1, arg2, arg3);
        }
        return null;
    }

    /**
     * Neither argument is read, and construction always ends in the throw, so this constructor
     * never yields an instance.
     */
    public LoggingSessionOutputBuffer(final SessionOutputBuffer out, final Wire wire) {
        short[] ss = messageTable();
        // The int computed here is passed last; the second and third helper arguments are built
        // inline from other tokens.
        int i = 0x1ac851 ^ keyOf(PoolTokens.keyToken());
        String s = constructorMessage(ss, 0x1aab81 ^ keyOf(ConnectionTokens.offsetToken()),
                0x1aa7ff ^ keyOf(LanguageTokens.lengthToken()), i);
        throw new RuntimeException(s);
    }

    // non-javadoc, see interface SessionOutputBuffer
    @Override
    public void flush() throws IOException {
        short[] ss = messageTable();
        int i = 0x1acb65 ^ keyOf(IoTokens.keyToken());
        String s = flushMessage(ss, 0x1aa7de ^ keyOf(_u6dfu6e1u6e4u6e7u6e7._۟۟۠ۥ۟()),
                0x1ac8ce ^ keyOf(CodecValues.lengthToken()), i);
        throw new RuntimeException(s);
    }

    // non-javadoc, see interface SessionOutputBuffer
    @Override
    public HttpTransportMetrics getMetrics() {
        // No metrics object is ever returned; the throw is the method's only exit.
        short[] ss = messageTable();
        int i = 0x1aae59 ^ keyOf(_u6e1u6e1u6e5u6e3._۟ۧۦۨۥ());
        String s = metricsMessage(ss, 0x1ac62a ^ keyOf(LoggingTokens.offsetToken()),
                0x1aa77a ^ keyOf(_u6dfu6e6u6e1u6e5u6e8._ۤ۟ۢۤ()), i);
        throw new RuntimeException(s);
    }

    // non-javadoc, see interface SessionOutputBuffer
    @Override
    public void write(int b) throws IOException {
        // The byte argument is never read; only the token hashes and constants decide the message.
        short[] ss = messageTable();
        int i1 = 0x1ab740 ^ keyOf(ConnectionTokens.keyToken());
        String s = writeByteMessage(ss, 0x1aba0b ^ keyOf(IoBufferTokens.offsetToken()),
                0x1ac549 ^ keyOf(IoBufferTokens.lengthToken()), i1);
        throw new RuntimeException(s);
    }

    // non-javadoc, see interface SessionOutputBuffer
    @Override
    public void write(byte[] b) throws IOException {
        // The array argument is not read or checked, so a null array reaches the same throw.
        short[] ss = messageTable();
        int i = 0x1abde3 ^ keyOf(_u6e3u6e7u6e6u6df._ۨۦۨ۟());
        String s = writeArrayMessage(ss, 0x1aa7cb ^ keyOf(CookieTokens.offsetToken()),
                0x1aaf00 ^ keyOf(_u6dfu6e2u6e0u6e5u6e3._ۢ۠ۢۥ()), i);
        throw new RuntimeException(s);
    }

    // non-javadoc, see interface SessionOutputBuffer
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // None of b, off or len is checked or used, so out-of-range offsets cause no exception
        // other than the RuntimeException.
        short[] ss = messageTable();
        int i2 = 0xd5ce ^ keyOf(_u6e0u6e1u6e5u6e8._۟۟۟ۦۧ());
        String s = writeRangeMessage(ss, 0x1ab61c ^ keyOf(CodecTokens.offsetToken()),
                0x1abe07 ^ keyOf(_u6e7u6dfu6e2u6e1._۟ۥۣۣ۟()), i2);
        throw new RuntimeException(s);
    }

    // non-javadoc, see interface SessionOutputBuffer
    @Override
    public void writeLine(final String s) throws IOException {
        // The line text is ignored, and the result goes into s1 because the parameter already uses
        // the name s.
        short[] ss = messageTable();
        int i = 0x1ac696 ^ keyOf(_u6dfu6e5u6e7u6e2u6e5._۟۟ۤ۟ۡ());
        String s1 = writeLineMessage(ss, 0x1aaf3d ^ keyOf(CacheTokens.offsetToken()),
                0x1ac90b ^ keyOf(UtilTokens.lengthToken()), i);
        throw new RuntimeException(s1);
    }

    // non-javadoc, see interface SessionOutputBuffer
    @Override
    public void writeLine(final CharArrayBuffer s) throws IOException {
        // As with the String overload, the buffer contents play no part in the thrown message.
        short[] ss = messageTable();
        int i = 0xdab1 ^ keyOf(_u6e3u6e4u6e2u6e4.ۥۣۤ());
        String s1 = writeBufferLineMessage(ss, 0xdc5d ^ keyOf(_u6dfu6e5u6dfu6dfu6e6._ۣ۟ۧۡۥ()),
                0x1ab6a7 ^ keyOf(CacheTokens.lengthToken()), i);
        throw new RuntimeException(s1);
    }

}
