/*
 * Throws a decoded RuntimeException from its constructor and from both instance methods, following
 * the same pattern as WaitingThread but with its own 15-entry table and three decode helpers. Each
 * member fetches the table, derives offset, count and key by XORing literals with codeOf of token
 * objects, and passes them to one helper. The table, the hash and each helper fall back to null or
 * zero when their static state check fails.
 */
package org.quarenex.http.impl.conn.tsccm;

import okhttjp3.internal.connection.ConnectionFlags;
import okhttjp3.internal.io.IoSeeds;

import okuio.OkuioTokens;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hslf.extractor._u6e2u6e4u6dfu6e5;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.quarenex.commons.codec.CodecSeeds;
import org.quarenex.commons.codec.net.NetFlags;
import org.quarenex.commons.logging.impl.ObjectHasher;
import org.quarenex.http.client.utils.ClientUtilTokens;
import org.quarenex.http.conn.params.ConnParamTokens;
import org.quarenex.http.impl.auth.AuthDecoder;

/**
 * Every member of this class throws a {@link RuntimeException} whose message
 * is decoded from the table below.
 */
@Deprecated
public class WaitingThreadAborter {

    /**
     * Holds 15 entries, reachable from outside only through getTable.
     */
    private static final short[] data = { 2115, 2148, 2149, 2162, 2097, 693,
            658, 659, 644, 711, 2391, 2416, 2417, 2406, 2341 };

    /**
     * Never completes; its message comes from decodeMessage2, which decodes through TsccmDecoder
     * only when the state is zero or above.
     */
    public WaitingThreadAborter() {

        
        short[] data = getTable();
        
        int i0 = 0x1aaf75 ^ codeOf(_u6dfu6e5u6e7u6e2u6e5._ۢۢۡۧ());
        
        int i1 = 0x1ab35f ^ codeOf(IoSeeds.constructorToken());
        
        int i2 = 0x1abda1 ^ codeOf(OkuioTokens.constructorToken());
        
        throw new RuntimeException(decodeMessage2(data, i1,
                i2, i0));
    }


    /**
     * Yields the table only when the state is zero or negative, otherwise null.
     */
    public static short[] getTable() {
        return (((_u6e3u6e4u6e2u6e4._۟ۥۦۨۧ() <= 0)) ? (data) : (null));
    }

    /**
     * Hashes only when the state is negative, otherwise returns 0, so each derived int is then
     * just its literal.
     */
    public static int codeOf(Object o) {
        return ((_u6e2u6e4u6dfu6e5._ۢۦۨۥ() < 0)) ? ObjectHasher
                .hash(o) : 0;
    }

    /**
     * Casts arrayObj to short[] only after the gate passes; on a failed gate it returns null and
     * the exception carries no message.
     */
    public static String decodeMessage1(Object arrayObj, int offset, int count,
            int key) {
        return ((((NetFlags.state() <= 0)) ? (AuthDecoder
                .decode((short[]) arrayObj, offset, count, key)) : (null)));
    }

    public static String decodeMessage2(Object arrayObj, int offset, int count,
            int key) {
        return ((((_u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() >= 0)) ? (TsccmDecoder
                .decode((short[]) arrayObj, offset, count, key)) : (null)));
    }

    public static String decodeMessage3(Object arrayObj, int offset, int count,
            int key) {
        return ((((ConnParamTokens.state() > 0)) ? (_u6dfu6e5u6dfu6dfu6e6
                ._ۢۥۨۦ((short[]) arrayObj, offset, count, key)) : (null)));
    }

    /**
     * Throws via decodeMessage1 before any abort action is taken.
     */
    public void abort() {
        
        short[] data = getTable();
        
        int i0 = 0x1ac34d ^ codeOf(_u6e3u6e7u6e6u6df._ۣۤ۟ۨ());
        
        int i1 = 0x1ac982 ^ codeOf(ConnectionFlags.abortToken());
        
        int i2 = 0x1ab2e5 ^ codeOf(CodecSeeds.abortToken());
        
        throw new RuntimeException(decodeMessage1(data, i1,
                i2, i0));
    }


    /**
     * wt is never stored; the method throws via decodeMessage3, so the aborter never holds a
     * waiting thread.
     */
    public void setWaitingThread(final WaitingThread wt) {
        
        short[] data = getTable();
        
        int i0 = 0xd502 ^ codeOf(OkuioTokens.setterToken());
        
        int i1 = 0x1ac14d ^ codeOf(ClientUtilTokens.setterToken());
        
        int i2 = 0x1abd82 ^ codeOf(_u6dfu6e5u6e2u6e4u6e2._۟ۢ۠ۢۡ());
        
        throw new RuntimeException(decodeMessage3(data, i1,
                i2, i0));
    }

}
