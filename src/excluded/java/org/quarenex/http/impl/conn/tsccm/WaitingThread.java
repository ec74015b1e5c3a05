/*
 * Builds error messages from the shared short table and throws them: the constructor and every
 * instance method end in a RuntimeException, so construction never completes and the instance
 * methods can never be reached through a new object. Each throwing member first fetches the table
 * with getTable. It then derives three ints, each by XORing a literal with codeOf of a token
 * object, and hands them to one decodeMessage helper as offset, count and key. The table accessor,
 * codeOf and every helper gate their result on a static state check and fall back to null or zero
 * when it fails.
 */
package org.quarenex.http.impl.conn.tsccm;

import PH.Flags;

import java.util.Date;
import java.util.concurrent.locks.Condition;

import okhttjp3.internal.cache.CacheTokens;
import okhttjp3.internal.cache2.CacheDecoder;
import okhttjp3.internal.connection.ConnectionFlags;
import okhttjp3.internal.io.IoDecoder;
import okhttjp3.internal.io.IoTokens;
import okhttjp3.internal.io.IoValues;
import okhttjp3.internal.platform.PlatformFlags;

import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.util.u6e5u6dfu6e4u6e5;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.CodecTokens;
import org.quarenex.commons.codec.language.LanguageFlags;
import org.quarenex.commons.logging.impl.ObjectHasher;
import org.quarenex.http.HttpDecoder;
import org.quarenex.http.auth.params.AuthParamTokens;
import org.quarenex.http.client.entity.EntityTokens;
import org.quarenex.http.conn.params.ConnParamTokens;
import org.quarenex.http.conn.scheme.SchemeTokens;
import org.quarenex.http.impl.auth.AuthDecoder;
import org.quarenex.http.impl.cookie.CookieDecoder;
import org.quarenex.http.impl.io.ImplIoTokens;
import org.quarenex.http.io.HttpIoTokens;
import org.quarenex.http.params.ParamsDecoder;
import org.quarenex.http.util.UtilTokens;

/**
 * Every member of this class throws a {@link RuntimeException} whose message
 * is decoded from the table below.
 */
@Deprecated
public class WaitingThread {

    /**
     * Holds 35 entries shared by all members; code outside the class reaches them only through
     * getTable.
     */
    private static final short[] data = { 994, 965, 964, 979, 912, 2126,
            2153, 2152, 2175, 2108, 2551, 2512, 2513, 2502, 2437, 1576, 1551,
            1550, 1561, 1626, 391, 416, 417, 438, 501, 2593, 2566, 2567, 2576,
            2643, 896, 935, 934, 945, 1010 };

    /**
     * Yields the table only while the checked state is zero or negative, otherwise null, and
     * callers pass that result unchecked to a decoder.
     */
    public static short[] getTable() {
        return (((u6e5u6dfu6e4u6e5._ۣ۟۠ۡ۠() <= 0)) ? (data) : (null));
    }

    /**
     * Each decodeMessage helper decodes only when its own state check passes, then casts arrayObj
     * to short[], so a non-short[] argument throws ClassCastException at that point; when the
     * check fails it returns null and the thrown exception carries a null message.
     */
    public static String decodeMessage1(Object arrayObj, int offset, int count,
            int key) {
        return ((((ConnectionFlags.state() > 0)) ? (CookieDecoder
                .decode((short[]) arrayObj, offset, count, key)) : (null)));
    }

    public static String decodeMessage2(Object arrayObj, int offset, int count,
            int key) {
        return ((((u6e5u6dfu6e4u6e5._ۣ۟۠ۡ۠() < 0)) ? (CacheDecoder
                .decode((short[]) arrayObj, offset, count, key)) : (null)));
    }

    public static String decodeMessage3(Object arrayObj, int offset, int count,
            int key) {
        return ((((LanguageFlags.state() <= 0)) ? (IoDecoder
                .decode((short[]) arrayObj, offset, count, key)) : (null)));
    }

    /**
     * Returns ObjectHasher's hash of o only when the state check is positive, otherwise 0; with 0
     * every derived int equals its literal, so i0 in the constructor would be 0x1ab0b5.
     */
    public static int codeOf(Object o) {
        return ((_u6dfu6e2u6e2u6dfu6e8._ۧۥۡ۟() > 0)) ? ObjectHasher
                .hash(o) : 0;
    }

    public static String decodeMessage7(Object arrayObj, int offset, int count,
            int key) {
        return ((((AuthDecoder.state() < 0)) ? (HttpDecoder
                .decode((short[]) arrayObj, offset, count, key)) : (null)));
    }

    public static String decodeMessage4(Object arrayObj, int offset, int count,
            int key) {
        return ((((Flags.state() <= 0)) ? (_u6dfu6e1u6dfu6e0u6e8
                ._۟ۧۡۤۥ((short[]) arrayObj, offset, count, key)) : (null)));
    }

    public static String decodeMessage5(Object arrayObj, int offset, int count,
            int key) {
        return ((((_u6e2u6e4u6e6u6e0._ۢۦ۟ۨ() > 0)) ? (_u6dfu6e6u6e1u6e5u6e8
                ._ۣ۟۠۟ۦ((short[]) arrayObj, offset, count, key)) : (null)));
    }

    public static String decodeMessage6(Object arrayObj, int offset, int count,
            int key) {
        return ((((PlatformFlags.state() > 0)) ? (ParamsDecoder
                .decode((short[]) arrayObj, offset, count, key)) : (null)));
    }

    /**
     * cond and pool are never read; the message comes from decodeMessage4 with i1 as offset, i2 as
     * count and i0 as key.
     */
    public WaitingThread(final Condition cond, final RouteSpecificPool pool) {
        
        short[] data = getTable();
        
        // Java evaluates these initialisers top to bottom, so the three token accessors run in the
        // order i0, i1, i2 before the throw.
        int i0 = 0x1ab0b5 ^ codeOf(_u6dfu6e0u6e7u6e0u6e6._ۣ۟۠ۤۥ());
        
        int i1 = 0x1aaee4 ^ codeOf(IoDecoder
                .constructorToken());
        
        int i2 = 0x1ac8eb ^ codeOf(_u6e0u6e1u6e5u6e8._ۣۡۥ۠());
        
        throw new RuntimeException(decodeMessage4(data, i1,
                i2, i0));
    }


    /**
     * deadline is ignored and no waiting happens, so the method never returns a boolean and any
     * InterruptedException would not come from a wait here.
     */
    public boolean await(final Date deadline) throws InterruptedException {
        short[] data = getTable();
        
        int i0 = 0x1abb1d ^ codeOf(_u6dfu6e5u6dfu6dfu6e6._۟۟ۧۤ());
        
        int i1 = 0x1ac9e3 ^ codeOf(Flags.awaitToken());
        
        int i2 = 0x1ac94c ^ codeOf(AuthParamTokens.awaitToken());
        
        throw new RuntimeException(decodeMessage2(data, i1,
                i2, i0));
    }


    /**
     * Throws before returning, so callers never receive a Condition; the message uses
     * decodeMessage1.
     */
    public final Condition getCondition() {
        
        short[] data = getTable();
        
        int i0 = 0x1aae79 ^ codeOf(SchemeTokens.conditionToken());
        
        int i1 = 0x1ab66a ^ codeOf(ConnParamTokens.conditionToken());
        
        int i2 = 0x1ab267 ^ codeOf(_u6dfu6e7u6e5u6e8u6e3._۟ۨۦۦ());
        
        throw new RuntimeException(decodeMessage1(data, i1,
                i2, i0));
    }


    /**
     * Throws a message from decodeMessage3 instead of returning a pool.
     */
    public final RouteSpecificPool getPool() {
        
        short[] data = getTable();
        
        int i0 = 0x1aadbb ^ codeOf(_u6dfu6e3u6e4u6e6u6e3._ۣ۟ۢ۠ۤ());
        
        int i1 = 0x1abdea ^ codeOf(ImplIoTokens.poolToken());
        
        int i2 = 0x1ab646 ^ codeOf(CodecTokens.poolToken());
        
        throw new RuntimeException(decodeMessage3(data, i1,
                i2, i0));
    }


    /**
     * The literal for i1 is much smaller than the others, yet it is combined the same way and
     * still lands in the offset slot of decodeMessage7.
     */
    public final Thread getThread() {
        
        short[] data = getTable();
        
        int i0 = 0x1ab35d ^ codeOf(IoValues.threadToken());
        
        int i1 = 0xdcd4 ^ codeOf(UtilTokens.threadToken());
        
        int i2 = 0x1ab33b ^ codeOf(_u6dfu6e1u6e4u6e7u6e7._۟ۡ۟ۤۢ());
        
        throw new RuntimeException(decodeMessage7(data, i1,
                i2, i0));
    }


    /**
     * Throws via decodeMessage5, whose gate requires a positive state, so no thread is
     * interrupted.
     */
    public void interrupt() {
        
        short[] data = getTable();
        
        int i0 = 0x1abcb1 ^ codeOf(_u6dfu6e7u6e5u6e8u6e3._ۣ۟۠ۨۨ());
        
        int i1 = 0x1ab703 ^ codeOf(Flags.interruptToken());
        
        int i2 = 0x1ac98d ^ codeOf(CacheTokens.interruptToken());
        
        throw new RuntimeException(decodeMessage5(data, i1,
                i2, i0));
    }


    /**
     * Throws via decodeMessage6; like the other members it changes no state before the throw.
     */
    public void wakeup() {
        
        short[] data = getTable();
        
        int i0 = 0x1abdf5 ^ codeOf(EntityTokens.wakeupToken());
        
        int i1 = 0x1aaee1 ^ codeOf(IoTokens.wakeupToken());
        
        int i2 = 0x1ac528 ^ codeOf(HttpIoTokens.wakeupToken());
        
        throw new RuntimeException(decodeMessage6(data, i1,
                i2, i0));
    }

}
