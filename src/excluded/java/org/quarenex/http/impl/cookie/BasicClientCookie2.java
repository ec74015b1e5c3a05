/*
 * Gives a cookie type that can never be built or used: the constructor runs the superclass
 * constructor with two nulls and then throws a RuntimeException, and every overridden cookie
 * method throws one too. Each throwing member follows the same path. It fetches the shared short
 * array through getEncodedChunks and builds a key as a constant XOR keyOf of some other class's
 * value. It builds the offset and length the same way, hands all four to one of the decodeN
 * helpers, and throws with the result as the message. Each static helper picks between a delegate
 * call and a fallback by checking another class's state, so a message may be null.
 */
package org.quarenex.http.impl.cookie;

import PH.PhCodec;

import java.util.Date;

import okhttjp3.ClientCodec;
import okhttjp3.ClientKeys;
import okhttjp3.internal.io.IoCodec;
import okhttjp3.internal.io.IoGuard;

import okuio.OkuioCodec;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpsf._u6e7u6dfu6e2u6e1;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hssf.util.u6e5u6dfu6e4u6e5;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.quarenex.commons.codec.CodecKeys;
import org.quarenex.commons.logging.impl.LogKeyHasher;
import org.quarenex.http.HttpKeys;
import org.quarenex.http.client.utils.ClientUtilsGuard;
import org.quarenex.http.conn.params.ConnParamsKeys;
import org.quarenex.http.conn.scheme.SchemeCodec;
import org.quarenex.http.cookie.SetCookie2;
import org.quarenex.http.impl.conn.tsccm.TsccmCodec;
import org.quarenex.http.io.StreamCodec;
import org.quarenex.http.io.StreamGuard;
import org.quarenex.http.params.ParamsCodec;
import org.quarenex.http.util.UtilGuard;
import org.openxmlformats.schemas.presentationml.x2006.main._u6e1u6e1u6e8u6e5;

/**
 * Every member fails with a message decoded from {@code encodedChunks}.
 */
@Deprecated
public class BasicClientCookie2 extends BasicClientCookie implements SetCookie2 {

    // Encoded message text for the exceptions thrown below.
    private static final short[] encodedChunks = {2694, 2721, 2720, 2743, 2804, 1963, 1932, 1933, 1946, 2009, 2760, 2799,
            2798, 2809, 2746, 3218, 3253, 3252, 3235, 3296, 1128, 1103, 1102, 1113, 1050, 1278, 1241, 1240, 1231, 1164,
            1166, 1193, 1192, 1215, 1276, 488, 463, 462, 473, 410, 1052, 1083, 1082, 1069, 1134};

    /**
     * Returns the array only while ParamsCodec.state() is positive; otherwise it returns null, and
     * callers pass that null on to a decode helper unchecked.
     */
    public static short[] getEncodedChunks() {
        return ParamsCodec.state() > 0 ? encodedChunks : null;
    }

    /**
     * Casts the data argument to short[] before delegating, so a non-null argument of another type
     * fails with ClassCastException; when IoGuard.state() is negative it returns null without
     * calling SchemeCodec.
     */
    public static String decode3(Object __data, int __offset, int __length, int __key) {
        return IoGuard.state() >= 0 ? SchemeCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Has the same shape as decode3, but its condition is the reverse: it delegates to PhCodec
     * only while ClientUtilsGuard.state() is zero or below.
     */
    public static String decode7(Object __data, int __offset, int __length, int __key) {
        return ClientUtilsGuard.state() <= 0 ? PhCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    public static String decode4(Object __data, int __offset, int __length, int __key) {
        return _u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() > 0 ? _u6dfu6e5u6e8u6e6u6e5._ۣۤ۟۠((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Uses the same guard call as decode4 and differs only in the codec it delegates to, so when
     * the guard value is zero or below, both return null together.
     */
    public static String decode8(Object __data, int __offset, int __length, int __key) {
        return _u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() > 0 ? IoCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Delegates to ParamsCodec only when the guard value is zero or below; setDiscard is its only
     * caller here.
     */
    public static String decode1(Object __data, int __offset, int __length, int __key) {
        return u6e5u6dfu6e4u6e5._ۣ۟۠ۡ۠() <= 0 ? ParamsCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Requires a strictly negative guard value; a zero result makes it return null, and
     * isPersistent does not use it, since that method calls decode4.
     */
    public static String decode5(Object __data, int __offset, int __length, int __key) {
        return _u6e1u6e1u6e8u6e5._ۣ۟۠۟۟() < 0 ? ClientCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    public static String decode6(Object __data, int __offset, int __length, int __key) {
        return StreamGuard.state() >= 0 ? TsccmCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Uses the same IoGuard check as decode3, with OkuioCodec as the delegate; the constructor and
     * setPorts both build their messages through it.
     */
    public static String decode2(Object __data, int __offset, int __length, int __key) {
        return IoGuard.state() >= 0 ? OkuioCodec.decode((short[]) __data, __offset, __length, __key) : null;
    }

    /**
     * Returns LogKeyHasher.hash of the argument only while the guard value is negative, else 0;
     * with 0, every XOR below leaves its constant unchanged, so for example the constructor's key
     * would be exactly 0x1abc34.
     */
    public static int keyOf(Object __data) {
        return _u6dfu6e1u6e4u6e7u6e7._۟۟ۤۢۦ() < 0 ? LogKeyHasher.hash(__data) : 0;
    }

    public BasicClientCookie2(final String name, final String value) {
        // The superclass constructor runs first with a null name and value, so any side effect it
        // has happens even though this constructor never completes; the name and value parameters
        // are never read.
        super(null, null);
        short[] data = getEncodedChunks();
        int key = 0x1abc34 ^ keyOf(_u6dfu6e3u6e5u6e8u6e1._۟۠ۥۧۥ());
        String message = decode2(data, 0x1ac50f ^ keyOf(ParamsCodec.key()),
                0x1aaf64 ^ keyOf(StreamCodec.key()), key);
        // This throw is always reached, so no instance of this class can be obtained; a null
        // message from decode2 still produces a thrown exception, only without text.
        throw new RuntimeException(message);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        short[] data = getEncodedChunks();
        int key = 0x1ac65c ^ keyOf(CodecKeys.key());
        String message = decode8(data, 0x1ac9c0 ^ keyOf(_u6dfu6e0u6e2u6e0u6e0.ۥۢ۟ۡ()),
                0x1ac508 ^ keyOf(_u6e2u6e4u6e6u6e0._ۣ۟ۧۢ۠()), key);
        // Throws an unchecked RuntimeException rather than the declared
        // CloneNotSupportedException, so a caller that catches only the checked type will not
        // catch this.
        throw new RuntimeException(message);
    }

    @Override
    public String getCommentURL() {
        short[] data = getEncodedChunks();
        int key = 0x1acb17 ^ keyOf(ConnParamsKeys.key());
        String message = decode6(data, 0xdc8b ^ keyOf(_u6dfu6e5u6e7u6e2u6e5._ۣۡ۠ۤ()),
                0x1aaae0 ^ keyOf(_u6e7u6dfu6e2u6e1._ۣ۟ۦۨۧ()), key);
        // Never returns a URL; the String return type is satisfied only because the method always
        // ends in this throw.
        throw new RuntimeException(message);
    }

    @Override
    public void setCommentURL(final String commentURL) {
        // The commentURL argument is never read; the method throws before touching any state.
        short[] data = getEncodedChunks();
        int key = 0x1ac178 ^ keyOf(UtilGuard.key());
        String message = decode5(data, 0x1aba5d ^ keyOf(_u6dfu6e5u6e2u6e4u6e2.ۦۢ۠ۤ()),
                0x1ab35f ^ keyOf(_u6dfu6e7u6dfu6e4u6e2._ۧۨۨۧ()), key);
        throw new RuntimeException(message);
    }

    @Override
    public int[] getPorts() {
        short[] data = getEncodedChunks();
        int key = 0x1aa35a ^ keyOf(HttpKeys.key());
        // Goes through decode7, whose reversed guard means the message is produced only when
        // ClientUtilsGuard.state() is zero or below.
        String message = decode7(data, 0x1ab9e5 ^ keyOf(IoGuard.key()),
                0x1abde2 ^ keyOf(TsccmCodec.key()), key);
        throw new RuntimeException(message);
    }

    @Override
    public void setPorts(final int[] ports) {
        short[] data = getEncodedChunks();
        // The ports argument is never read, so a null or empty array behaves the same as any
        // other.
        int key = 0x1abece ^ keyOf(_u6dfu6e2u6e6u6e5u6e1._۠ۦ۠ۡ());
        String message = decode2(data, 0x1ac566 ^ keyOf(_u6e1u6e1u6e5u6e3._۟ۢ۟ۤۦ()),
                0xdd05 ^ keyOf(_u6dfu6e7u6e5u6e8u6e3._ۣۢۦ۠()), key);
        throw new RuntimeException(message);
    }

    @Override
    public boolean isExpired(final Date date) {
        // The date argument is ignored, so a null date changes nothing; decode3 supplies the
        // message.
        short[] data = getEncodedChunks();
        int key = 0x1ab21e ^ keyOf(OkuioCodec.key());
        String message = decode3(data, 0x1ac5d7 ^ keyOf(_u6dfu6e5u6e7u6e2u6e5._۟۟ۤ۟ۡ()),
                0x1ab31a ^ keyOf(_u6dfu6e2u6e0u6e5u6e3.ۦۡۥ۟()), key);
        throw new RuntimeException(message);
    }

    @Override
    public boolean isPersistent() {
        short[] data = getEncodedChunks();
        int key = 0x1aafe9 ^ keyOf(_u6e7u6dfu6e2u6e1._۟ۧ۟۟ۨ());
        String message = decode4(data, 0x1aa758 ^ keyOf(ClientKeys.key()),
                0x1aaae7 ^ keyOf(_u6dfu6e7u6dfu6e4u6e2.ۦۦۨۢ()), key);
        throw new RuntimeException(message);
    }

    @Override
    public void setDiscard(final boolean discard) {
        // The discard flag is never read; both true and false end in the same exception, with the
        // message from decode1.
        short[] data = getEncodedChunks();
        int key = 0x1ab790 ^ keyOf(TsccmCodec.altKey());
        String message = decode1(data, 0x1ab6dd ^ keyOf(u6e5u6dfu6e4u6e5._ۣۢۤۢ()),
                0x1aaac2 ^ keyOf(_u6dfu6e1u6dfu6e0u6e8._۟ۤ۟ۧ()), key);
        throw new RuntimeException(message);
    }

}
