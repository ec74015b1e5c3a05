/*
 * Satisfies the retry-handler interface in form only. Every constructor and interface method ends
 * in a throw, so none returns. Each one fetches the shared table, builds a key and two bounds by
 * XORing a fixed constant with hashOf of some token, and hands them to one decodeWith helper. It
 * then throws a RuntimeException carrying that helper's result. Each helper and getMessageTable
 * first compares a state value from another class and yields null when that comparison fails, so
 * the thrown message can be null.
 */
package org.quarenex.http.impl.client;

import java.io.IOException;

import okhttjp3.RequestGate;
import okhttjp3.ResponseGate;
import okhttjp3.internal.cache2.CacheSeed;
import okhttjp3.internal.io.IoSeed;

import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.quarenex.commons.codec.CodecGate;
import org.quarenex.commons.codec.CodecDecoder;
import org.quarenex.commons.codec.binary.BinarySeed;
import org.quarenex.commons.codec.language.LanguageGate;
import org.quarenex.commons.logging.LogGate;
import org.quarenex.commons.logging.impl.LogHasher;
import org.quarenex.http.client.HttpRequestRetryHandler;
import org.quarenex.http.conn.params.ConnParamSeed;
import org.quarenex.http.impl.conn.tsccm.PoolDecoder;
import org.quarenex.http.io.BufferSeed;
import org.quarenex.http.io.SessionSeed;
import org.quarenex.http.protocol.HttpContext;

/**
 * Every constructor and method throws a RuntimeException whose message is
 * decoded from {@code messageTable}.
 */
@Deprecated
public class DefaultHttpRequestRetryHandler implements HttpRequestRetryHandler {

    /**
     * Passed whole to a decoder together with the start, end and key values each caller computes;
     * how those values are applied to it is decided inside the decoder.
     */
    private static final short[] messageTable = {3157, 3186, 3187, 3172, 3111, 2449, 2486, 2487, 2464, 2531, 541, 570,
            571, 556, 623, 1855, 1816, 1817, 1806, 1869, 1604, 1635, 1634, 1653, 1590};

    /**
     * No instance can be created this way: the body always ends in a throw, so any new expression
     * on this class raises a RuntimeException.
     */
    public DefaultHttpRequestRetryHandler() {
        short[] table = getMessageTable();
        // When hashOf falls back to 0 because its gate fails, the key is just the constant
        // 0x1ab1e1.
        int key = 0x1ab1e1 ^ hashOf(PoolDecoder.token());
        // If the property decoder's own gate fails it returns null, and the exception below is
        // still thrown, only with a null message.
        String message = decodeWithProperty(table, 0x1aba0a ^ hashOf(BinarySeed.token()),
                0x1abe06 ^ hashOf(_u6dfu6e5u6dfu6dfu6e6._ۨۡ۠۟()), key);
        throw new RuntimeException(message);
    }

    /**
     * The retry count and flag are never read; construction fails the same way as the no-argument
     * form, but through the codec decoder.
     */
    public DefaultHttpRequestRetryHandler(final int retryCount, final boolean requestSentRetryEnabled) {
        short[] table = getMessageTable();
        int key = 0x1aa320 ^ hashOf(_u6dfu6e7u6dfu6e4u6e2.ۦۦۨۢ());
        String message = decodeWithCodec(table, 0x1ac168 ^ hashOf(_u6dfu6e7u6e5u6e8u6e3._ۧ۟ۨۥ()),
                0x1aaee1 ^ hashOf(IoSeed.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * Every decodeWith helper follows this pattern: when its gate passes, the table is cast to
     * short[] and forwarded with start, end and key, otherwise null is returned. A non-null table
     * that is not a short[] fails with ClassCastException once the gate passes.
     */
    public static String decodeWithProperty(Object table, int start, int end, int key) {
        return _u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() > 0 ? _u6dfu6e1u6dfu6e0u6e8._۟ۧۡۤۥ((short[]) table, start, end, key) : null;
    }

    public static String decodeWithStream(Object table, int start, int end, int key) {
        return _u6e8u6e0u6e6u6e0._ۣ۟۠ۤۢ() < 0 ? _u6dfu6e3u6e5u6e8u6e1._ۣۦۣ۠((short[]) table, start, end, key) : null;
    }

    public static String decodeWithRecord(Object table, int start, int end, int key) {
        return RequestGate.state() > 0 ? _u6dfu6e2u6e2u6dfu6e8.ۥۨۥ۟((short[]) table, start, end, key) : null;
    }

    public static String decodeWithCodec(Object table, int start, int end, int key) {
        return LogGate.state() <= 0 ? CodecDecoder.decode((short[]) table, start, end, key) : null;
    }

    /**
     * Returns the table only while the gate value is negative; otherwise null is what the caller
     * forwards to its decoder.
     */
    public static short[] getMessageTable() {
        return _u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ() < 0 ? messageTable : null;
    }

    /**
     * Used for every key and bound, and accepts any object. When the gate fails it returns 0, so
     * an expression such as 0x1aaea8 ^ hashOf(...) becomes the constant 0x1aaea8.
     */
    public static int hashOf(Object element) {
        return CodecGate.state() < 0 ? LogHasher.hash(element) : 0;
    }

    public static String decodeWithPool(Object table, int start, int end, int key) {
        return _u6e3u6e7u6e6u6df._ۣۤۤۤ() <= 0 ? PoolDecoder.decode((short[]) table, start, end, key) : null;
    }

    /**
     * Never returns a count; the message comes from the record decoder and is thrown.
     */
    public int getRetryCount() {
        short[] table = getMessageTable();
        int key = 0x1aac8f ^ hashOf(BufferSeed.token());
        String message = decodeWithRecord(table, 0x1aaea8 ^ hashOf(BufferSeed.marker()),
                0x1ac22d ^ hashOf(SessionSeed.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * Same shape as getRetryCount but routed through the stream decoder, whose gate needs a
     * negative state value.
     */
    public boolean isRequestSentRetryEnabled() {
        short[] table = getMessageTable();
        int key = 0x1aadab ^ hashOf(_u6dfu6e1u6dfu6e0u6e8._۟ۤ۟ۧ());
        String message = decodeWithStream(table, 0x1aa7b6 ^ hashOf(CacheSeed.token()),
                0x1abac0 ^ hashOf(ConnParamSeed.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * The exception, executionCount and context are ignored. A caller expecting a retry decision
     * receives a RuntimeException instead.
     */
    @Override
    public boolean retryRequest(
            final IOException exception,
            int executionCount,
            final HttpContext context) {
        short[] table = getMessageTable();
        int key = 0x1ab855 ^ hashOf(_u6dfu6e2u6e2u6dfu6e8._۟ۧۧۦ۠());
        // The pool decoder runs only when its gate value is zero or below.
        String message = decodeWithPool(table, 0x1aaef4 ^ hashOf(LanguageGate.token()),
                0x1ac163 ^ hashOf(ResponseGate.token()), key);
        throw new RuntimeException(message);
    }
}
