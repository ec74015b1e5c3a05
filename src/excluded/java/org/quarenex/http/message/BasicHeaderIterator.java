/*
 * Implements HeaderIterator as a class whose constructor and every method, including the protected
 * filterHeader and findNext hooks, end by throwing a RuntimeException. Each builds its message the
 * same way. encodedData yields the ENCODED array or null, three integers are formed by XORing
 * fixed constants with hashOf of tokens from other classes, and one of the static decodeVia
 * helpers produces the text. No shown method reads or writes the fields allHeaders, headerName or
 * currentIndex.
 */
package org.quarenex.http.message;

import java.util.NoSuchElementException;

import okhttjp3.internal.cache.CacheA;
import okhttjp3.internal.cache2.CacheB;
import okhttjp3.internal.connection.ConnectionHelper;
import okhttjp3.internal.io.IoC;
import okhttjp3.internal.io.IoHelperB;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hpbf.model.qcbits._u6e3u6dfu6e5u6e7;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.CodecB;
import org.quarenex.commons.codec.binary.BinaryA;
import org.quarenex.commons.codec.language.CodecA;
import org.quarenex.commons.codec.language.CodecC;
import org.quarenex.commons.logging.LoggingA;
import org.quarenex.commons.logging.impl.LoggingB;
import org.quarenex.http.Header;
import org.quarenex.http.HeaderIterator;
import org.quarenex.http.auth.params.AuthParams;
import org.quarenex.http.conn.params.ConnParams;
import org.quarenex.http.impl.conn.tsccm.TsccmA;
import org.quarenex.http.io.IoD;
import org.quarenex.http.io.IoB;
import org.quarenex.http.params.ParamsA;
import org.quarenex.http.util.UtilA;
import org.quarenex.http.util.UtilB;

/**
 * Stub whose constructor and methods all throw a {@link RuntimeException}
 * with a message decoded from {@link #ENCODED}.
 */

@Deprecated
public class BasicHeaderIterator implements HeaderIterator {

    /**
     * Read-only source array, passed whole to whichever decoder a member selects.
     */
    private static final short[] ENCODED = {2649, 2686, 2687, 2664, 2603, 2055, 2080, 2081, 2102, 2165, 2854, 2817, 2816,
            2839, 2900, 3305, 3278, 3279, 3288, 3227, 2516, 2547, 2546, 2533, 2470, 1209, 1182, 1183, 1160, 1227, 2619,
            2588, 2589, 2570, 2633};

    /**
     * Final and set to null at its declaration, so it can never hold the constructor's allHeaders
     * argument.
     */
    protected final Header[] allHeaders = null;

    protected String headerName;

    protected int currentIndex;

    /**
     * Neither allHeaders nor name is stored; the constructor throws before returning, so any
     * subclass constructor that calls it fails as well.
     */
    public BasicHeaderIterator(Header[] allHeaders, String name) {
        short[] data = encodedData();
        int key = 0x1ac3d5 ^ hashOf(UtilB.token());
        String message = decodeViaUtil(data, 0x1aae88 ^ hashOf(AuthParams.token()),
                0x1ac265 ^ hashOf(IoD.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * Forwards to UtilA.decode only when CodecC.state() is zero or negative; otherwise it returns
     * null, and that null becomes the exception message.
     */
    public static String decodeViaUtil(Object data, int first, int second, int third) {
        return CodecC.state() <= 0 ? UtilA.decode((short[]) data, first, second, third) : null;
    }

    /**
     * Decodes through IoB only when its guard is negative, and returns null otherwise.
     */
    public static String decodeViaIo(Object data, int first, int second, int third) {
        return _u6dfu6e1u6e4u6e7u6e7._۟۟ۤۢۦ() < 0 ? IoB.decode((short[]) data, first, second, third) : null;
    }

    /**
     * Decodes through ConnectionHelper only when its guard is negative; remove is its only caller
     * here.
     */
    public static String decodeViaConnection(Object data, int first, int second, int third) {
        return _u6e3u6dfu6e5u6e7._۟ۧۧ۠ۦ() < 0 ? ConnectionHelper.decode((short[]) data, first, second, third) : null;
    }

    /**
     * Decodes only when CodecB.state() is negative, which is the reverse of the condition
     * decodeViaCodec tests on the same call.
     */
    public static String decodeViaExceptions(Object data, int first, int second, int third) {
        return CodecB.state() < 0 ? _u6dfu6e5u6dfu6dfu6e6._ۢۥۨۦ((short[]) data, first, second, third) : null;
    }

    /**
     * Decodes through TsccmA only when IoHelperB.state() is strictly positive; filterHeader is its
     * only caller.
     */
    public static String decodeViaTsccm(Object data, int first, int second, int third) {
        return IoHelperB.state() > 0 ? TsccmA.decode((short[]) data, first, second, third) : null;
    }

    /**
     * Returns ENCODED only when CodecA.state() is positive, and null otherwise.
     */
    public static short[] encodedData() {
        return CodecA.state() > 0 ? ENCODED : null;
    }

    public static String decodeViaCodec(Object data, int first, int second, int third) {
        return CodecB.state() <= 0 ? CodecC.decode((short[]) data, first, second, third) : null;
    }

    /**
     * Returns 0 when the guard is zero or positive, leaving constants unchanged: for example,
     * 0xdc68 ^ 0 stays 0xdc68.
     */
    public static int hashOf(Object value) {
        return _u6e0u6e1u6e5u6e8.ۥۨۢۢ() < 0 ? LoggingB.hash(value) : 0;
    }

    /**
     * Ignores index and throws, so a subclass override that calls super.filterHeader fails too.
     */
    protected boolean filterHeader(int index) {
        short[] data = encodedData();
        int key = 0x1ab253 ^ hashOf(IoC.token());
        String message = decodeViaTsccm(data, 0x1ac602 ^ hashOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۠ۢۦ()),
                0x1aaec3 ^ hashOf(ConnParams.token()), key);
        throw new RuntimeException(message);
    }


    /**
     * Ignores from; it shares decodeViaCodec with hasNext but uses different constants, so the two
     * can produce different messages.
     */
    protected int findNext(int from) {
        short[] data = encodedData();
        int key = 0x1ab996 ^ hashOf(_u6dfu6e0u6e7u6e0u6e6._۟۟ۦۢ۠());
        String message = decodeViaCodec(data, 0xdc68 ^ hashOf(BinaryA.token()),
                0x1abdc3 ^ hashOf(LoggingA.secondaryToken()), key);
        throw new RuntimeException(message);
    }


    /**
     * Throws instead of answering, so no loop over this iterator gets past its first check.
     */
    @Override
    public boolean hasNext() {
        short[] data = encodedData();
        int key = 0x1aa764 ^ hashOf(_u6dfu6e0u6e2u6e0u6e0._ۣۡۢ۟());
        String message = decodeViaCodec(data, 0x1abda7 ^ hashOf(CodecA.token()),
                0x1ab60d ^ hashOf(CodecC.token()), key);
        throw new RuntimeException(message);
    }


    /**
     * Final, so subclasses cannot replace this throwing body; its message comes from decodeViaIo.
     */
    @Override
    public final Object next() throws NoSuchElementException {
        short[] data = encodedData();
        int key = 0x1ab421 ^ hashOf(LoggingB.token());
        String message = decodeViaIo(data, 0x1aa814 ^ hashOf(_u6dfu6e2u6e6u6e5u6e1._۟ۤۢۧۦ()),
                0x1aaf5a ^ hashOf(_u6dfu6e6u6e1u6e5u6e8._ۣ۟ۨۤۥ()), key);
        throw new RuntimeException(message);
    }


    /**
     * Throws a plain RuntimeException rather than the declared NoSuchElementException, so catch
     * blocks for that type will not see it.
     */
    @Override
    public Header nextHeader() throws NoSuchElementException {
        short[] data = encodedData();
        int key = 0x1acd82 ^ hashOf(ParamsA.secondaryToken());
        String message = decodeViaExceptions(data, 0x1ac1b5 ^ hashOf(IoHelperB.secondaryToken()),
                0x1aba41 ^ hashOf(_u6e1u6e1u6e5u6e3._ۣ۟ۢۡۨ()), key);
        throw new RuntimeException(message);
    }


    /**
     * Both of its non-key integers start from small constants, 0xdc41 and 0xdc47, and the result
     * is thrown as a plain RuntimeException.
     */
    @Override
    public void remove() throws UnsupportedOperationException {
        short[] data = encodedData();
        int key = 0x1ab8e8 ^ hashOf(_u6dfu6e5u6e8u6e6u6e5._۟ۦۧۢۥ());
        String message = decodeViaConnection(data, 0xdc41 ^ hashOf(CacheA.token()),
                0xdc47 ^ hashOf(CacheB.token()), key);
        throw new RuntimeException(message);
    }


} // class BasicHeaderIterator
