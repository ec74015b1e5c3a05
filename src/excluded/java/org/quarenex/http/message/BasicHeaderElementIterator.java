/*
 * Implements HeaderElementIterator so that constructing it or calling any of its iteration methods
 * ends in a thrown RuntimeException instead of iterating. Each of those members follows the same
 * path: encodedData supplies the shared ENCODED array or null, and hashOf turns tokens from other
 * classes into ints that are XORed with fixed constants to form three integers. One of the static
 * decodeVia helpers then turns the array and the integers into the exception message. No instance
 * state is kept, so calls need no particular order.
 */
package org.quarenex.http.message;

import PH.SeedsA;

import java.util.NoSuchElementException;

import okhttjp3.SeedsB;
import okhttjp3.DecoderA;
import okhttjp3.internal.connection.ConnectionHelper;
import okhttjp3.internal.io.IoHelperA;
import okhttjp3.internal.io.IoHelperB;
import okhttjp3.internal.publicsuffix.SuffixHelper;

import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hslf.extractor._u6e2u6e4u6dfu6e5;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.language.CodecA;
import org.quarenex.commons.logging.LoggingA;
import org.quarenex.commons.logging.impl.LoggingB;
import org.quarenex.http.HeaderElement;
import org.quarenex.http.HeaderElementIterator;
import org.quarenex.http.HeaderIterator;
import org.quarenex.http.client.entity.EntityA;
import org.quarenex.http.client.protocol.ProtocolA;
import org.quarenex.http.client.utils.UtilsA;
import org.quarenex.http.impl.auth.AuthA;
import org.quarenex.http.impl.io.IoImplA;
import org.quarenex.http.io.IoB;
import org.quarenex.http.params.ParamsA;
import org.quarenex.http.util.UtilA;

/**
 * Stub whose constructors and iterator methods all throw a
 * {@link RuntimeException} with a message decoded from {@link #ENCODED}.
 */

@Deprecated
public class BasicHeaderElementIterator implements HeaderElementIterator {

    /**
     * Read-only input shared by every member here; each decode helper receives the whole array,
     * unchanged.
     */
    private static final short[] ENCODED = {305, 278, 279, 256, 323, 1150, 1113, 1112, 1103, 1036, 1811, 1844, 1845,
            1826, 1889, 748, 715, 714, 733, 670, 295, 256, 257, 278, 341, 2493, 2458, 2459, 2444, 2511};

    public BasicHeaderElementIterator(
            final HeaderIterator headerIterator
            ) {
        short[] data = encodedData();
        // Becomes the third integer handed to the decoder; when hashOf returns 0 the key is simply
        // the constant itself.
        int key = 0x1aae1d ^ hashOf(SeedsA.token());
        String message = decodeViaPtg(data, 0x1abe26 ^ hashOf(EntityA.token()),
                0x1ab6c6 ^ hashOf(_u6dfu6e7u6e5u6e8u6e3._ۣ۟۠ۨۨ()), key);
        // The headerIterator argument is never read, and construction cannot complete, so no
        // instance is ever returned.
        throw new RuntimeException(message);
    }

    /**
     * Behaves like the first constructor, with parser also unused, but uses decodeViaRecord and
     * other constants, so its message can differ.
     */
    public BasicHeaderElementIterator(
            final HeaderIterator headerIterator,
            final HeaderValueParser parser
            ) {
        short[] data = encodedData();
        int key = 0x1ac5e4 ^ hashOf(SeedsA.secondaryToken());
        String message = decodeViaRecord(data, 0x1ac9e1 ^ hashOf(IoB.token()),
                0x1ac18e ^ hashOf(SeedsA.tertiaryToken()), key);
        throw new RuntimeException(message);
    }

    /**
     * Each decodeVia helper has this shape: it casts data to short[] and forwards the three ints
     * to one decoder only when its guard call has the required sign, and otherwise returns null.
     * Here the guard must be zero or negative. A null message still reaches the RuntimeException
     * constructor, giving an exception whose getMessage is null.
     */
    public static String decodeViaUtils(Object data, int first, int second, int third) {
        return SuffixHelper.state() <= 0 ? UtilsA.decode((short[]) data, first, second, third) : null;
    }

    /**
     * Returns 0 when the guard is negative, which leaves each XORed constant unchanged: for
     * example, 0x1aae1d ^ 0 stays 0x1aae1d.
     */
    public static int hashOf(Object value) {
        return _u6dfu6e5u6e8u6e6u6e5._۟ۢۧۧۧ() >= 0 ? LoggingB.hash(value) : 0;
    }

    public static String decodeViaProtocol(Object data, int first, int second, int third) {
        return IoImplA.state() >= 0 ? ProtocolA.decode((short[]) data, first, second, third) : null;
    }

    public static String decodeViaDecoder(Object data, int first, int second, int third) {
        return IoHelperA.state() > 0 ? DecoderA.decode((short[]) data, first, second, third) : null;
    }

    /**
     * Returns ENCODED only when the guard call is negative; otherwise callers pass null on to a
     * decoder, since casting null to short[] succeeds.
     */
    public static short[] encodedData() {
        return _u6e2u6e4u6dfu6e5._ۢۦۨۥ() < 0 ? ENCODED : null;
    }

    public static String decodeViaLogging(Object data, int first, int second, int third) {
        return _u6e0u6e1u6dfu6e2.ۥۣۡۨ() <= 0 ? LoggingB.decode((short[]) data, first, second, third) : null;
    }

    public static String decodeViaPtg(Object data, int first, int second, int third) {
        return _u6dfu6e2u6e2u6dfu6e8._ۧۥۡ۟() > 0 ? _u6e0u6e1u6e5u6e8._ۣ۟ۥۢۡ((short[]) data, first, second, third) : null;
    }

    public static String decodeViaRecord(Object data, int first, int second, int third) {
        return CodecA.state() > 0 ? _u6dfu6e2u6e2u6dfu6e8.ۥۨۥ۟((short[]) data, first, second, third) : null;
    }

    /**
     * Never yields an element; despite the declared NoSuchElementException, this body throws a
     * plain RuntimeException.
     */
    @Override
    public HeaderElement nextElement()
        throws NoSuchElementException {
        short[] data = encodedData();
        int key = 0x1aae4f ^ hashOf(LoggingA.token());
        String message = decodeViaDecoder(data, 0x1aaf35 ^ hashOf(ParamsA.token()),
                0x1ac9e4 ^ hashOf(UtilA.token()), key);
        throw new RuntimeException(message);
    }


    /**
     * Throws a plain RuntimeException rather than the declared UnsupportedOperationException, so
     * catch blocks for the narrower type will not see it.
     */
    @Override
    public void remove() 
        throws UnsupportedOperationException {
        short[] data = encodedData();
        int key = 0x1acbcc ^ hashOf(_u6dfu6e3u6e5u6e8u6e1._ۣۢ۠ۨ());
        String message = decodeViaProtocol(data, 0x1abe51 ^ hashOf(_u6e0u6e1u6e5u6e8._ۨۦۣۥ()),
                0x1aba87 ^ hashOf(_u6dfu6e3u6e4u6e6u6e3._۟۠ۡۢ()), key);
        throw new RuntimeException(message);
    }

    /**
     * Throws instead of returning false, so even a loop guarded by hasNext fails on its first
     * check.
     */
    @Override
    public boolean hasNext() {
        short[] data = encodedData();
        int key = 0x1abd3f ^ hashOf(SeedsB.token());
        String message = decodeViaUtils(data, 0x1ab6e8 ^ hashOf(_u6e1u6e1u6e5u6e3._۟۠ۦۨ()),
                0x1abdcd ^ hashOf(ConnectionHelper.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * Being final, this throwing body cannot be replaced by subclasses; its second integer starts
     * from the smaller constant 0xdcde.
     */
    @Override
    public final Object next() throws NoSuchElementException {
        short[] data = encodedData();
        int key = 0x1ac7f2 ^ hashOf(_u6e0u6e1u6e5u6e8.ۦ۟ۤۢ());
        String message = decodeViaLogging(data, 0x1ac229 ^ hashOf(AuthA.token()),
                0xdcde ^ hashOf(IoHelperB.token()), key);
        throw new RuntimeException(message);
    }
} // class BasicHeaderElementIterator
