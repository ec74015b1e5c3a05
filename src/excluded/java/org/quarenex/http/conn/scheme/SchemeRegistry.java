/*
 * A deprecated scheme registry whose constructor and every public method throw a RuntimeException
 * instead of doing any registry work. Each method fetches the shared short array and builds a key,
 * an offset and a length by XORing constants with values from unmask. It hands these to one of
 * eight decodeCharsN helpers, each routing to a different external decoder. The helper's result
 * becomes the exception message. No map or list of schemes is kept, so nothing is stored between
 * calls.
 */
package org.quarenex.http.conn.scheme;

import java.util.List;
import java.util.Map;

import okhttjp3.internal.cache.CacheTokens;
import okhttjp3.internal.cache2.Cache2Tokens;
import okhttjp3.internal.publicsuffix.SuffixSwitch;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hpsf._u6e7u6dfu6e2u6e1;
import org.apache.poi.hslf.extractor._u6e2u6e4u6dfu6e5;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.hssf.util.u6e5u6dfu6e4u6e5;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.CodecTokens;
import org.quarenex.commons.codec.net.NetCodecTokens;
import org.quarenex.commons.logging.LogSwitch;
import org.quarenex.commons.logging.impl.ObjectCodes;
import org.quarenex.http.HttpHost;
import org.quarenex.http.client.entity.EntityStrings;
import org.quarenex.http.client.protocol.ProtocolSwitch;
import org.quarenex.http.conn.params.ParamStrings;
import org.quarenex.http.impl.auth.AuthSwitch;
import org.quarenex.http.impl.conn.tsccm.PoolSwitch;
import org.quarenex.http.params.ParamTokens;
import org.quarenex.http.util.UtilSwitch;
import org.quarenex.http.util.UtilTokens;
import org.openxmlformats.schemas.presentationml.x2006.main._u6e1u6e1u6e8u6e5;

/**
 * Stub registry: every operation throws a {@link RuntimeException}
 * carrying a message decoded from {@link #encodedChars}.
 */
@Deprecated
public final class SchemeRegistry {

    /**
     * Holds 40 values, the single source every method passes to its decoder; methods differ only
     * in the offset, length and key they select.
     */
    private final static short[] encodedChars = {
            2902, 2929, 2928, 2919, 2852, 2554, 2525, 2524, 2507, 2440, 3196, 3163, 3162, 3149, 3086, 813, 778, 779, 796, 863, 2705
            , 2742, 2743, 2720, 2787, 281, 318, 319, 296, 363, 1407, 1368, 1369, 1358, 1293, 1816, 1855, 1854, 1833, 1898
    };

    /**
     * Returns the field itself, so every caller shares one array instance; when AuthSwitch.state()
     * is positive it returns null instead.
     */
    public static short[] getEncodedChars() {
        if (!(AuthSwitch.state() > 0)) {
            return encodedChars;
        } else {
            return null;
        }
    }

    /**
     * Each decodeCharsN helper takes Object and casts to short[] only on its decoding branch, so a
     * non-null argument of another type throws ClassCastException there. On the other branch it
     * returns null without touching the arguments. Which branch runs depends on an external state
     * value, here UtilSwitch.state() being positive.
     */
    public static String decodeChars6(Object chars, int offset, int length, int key) {
        if (UtilSwitch.state() > 0) {
            return EntityStrings.decode((short[]) chars, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeChars1(Object chars, int offset, int length, int key) {
        if (!(LogSwitch.state() > 0)) {
            return _u6e1u6e1u6e5u6e3._ۢۧۢ۟((short[]) chars, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeChars4(Object chars, int offset, int length, int key) {
        // The test is inverted relative to the other helpers: null is returned unless the value is
        // negative, and only a negative value reaches the decoder.
        if (!(_u6e1u6e1u6e8u6e5._ۣ۟۠۟۟() < 0)) {
            return null;
        } else {
            return _u6dfu6e1u6dfu6e0u6e8._۟ۧۡۤۥ((short[]) chars, offset, length, key);
        }
    }

    public static String decodeChars2(Object chars, int offset, int length, int key) {
        if (!(ProtocolSwitch.state() < 0)) {
            return null;
        } else {
            return u6e5u6dfu6e4u6e5._ۣۣ۟۟۠((short[]) chars, offset, length, key);
        }
    }

    public static String decodeChars5(Object chars, int offset, int length, int key) {
        // As in decodeChars4, only a negative value reaches the decoder; zero or positive returns
        // null.
        if (!(_u6dfu6e1u6e4u6e7u6e7._۟۟ۤۢۦ() < 0)) {
            return null;
        } else {
            return _u6dfu6e5u6e8u6e6u6e5._ۣۤ۟۠((short[]) chars, offset, length, key);
        }
    }

    public static String decodeChars8(Object chars, int offset, int length, int key) {
        if (!(_u6e2u6e4u6dfu6e5._ۢۦۨۥ() > 0)) {
            return _u6e8u6e0u6e6u6e0._ۣۣ۟ۨۢ((short[]) chars, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeChars3(Object chars, int offset, int length, int key) {
        if (!(PoolSwitch.state() > 0)) {
            return _u6e0u6e1u6dfu6e2._۟۟ۤۤۨ((short[]) chars, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeChars7(Object chars, int offset, int length, int key) {
        if (!(_u6e7u6dfu6e2u6e1._۟ۨۥ۟() > 0)) {
            return ParamStrings.decode((short[]) chars, offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Converts an object to the int mixed into keys, offsets and lengths; when
     * SuffixSwitch.state() is positive it yields 0, so each result falls back to its bare
     * constant.
     */
    public static int unmask(Object value) {
        if (!(SuffixSwitch.state() > 0)) {
            return ObjectCodes.codeOf(value);
        } else {
            return 0;
        }
    }

    /**
     * The throw is unconditional, so construction never completes. The exception is raised even
     * when decodeChars2 returns null, in which case the message is null.
     */
    public SchemeRegistry() {
        super();
        short[] chars = getEncodedChars();
        // Key, offset and length are each a constant XORed with an unmask result, so all three
        // depend on the tokens at call time, not on the constants alone.
        int key = 0x1aa581 ^ unmask(ObjectCodes.token());
        String message = decodeChars2(chars, 0x1ac8cd ^ unmask(EntityStrings.token()),
                0x1ac5ad ^ unmask(_u6e8u6e0u6e6u6e0._۟ۧۥۣۣ()), key);
        throw new RuntimeException(message);
    }

    public Scheme get(String name) {
        // The lock on this is released as soon as the exception leaves the block. The name
        // argument is never read.
        synchronized (this) {
            short[] chars = getEncodedChars();
            int key = 0x1ac0a2 ^ unmask(_u6e0u6e1u6dfu6e2._۟ۢۥۥۤ());
            String message = decodeChars7(chars, 0x1aabbf ^ unmask(ObjectCodes.marker()),
                    0x1ac181 ^ unmask(_u6dfu6e3u6e5u6e8u6e1.ۥۥۣ()), key);
            throw new RuntimeException(message);
        }
    }

    /**
     * Same shape as get(String), but with its own constants and tokens and routed through
     * decodeChars5.
     */
    public Scheme getScheme(String name) {
        synchronized (this) {
            short[] chars = getEncodedChars();
            int key = 0x1ab5c6 ^ unmask(_u6e0u6e1u6dfu6e2._ۣۢۨ۠());
            String message = decodeChars5(chars, 0x1ac8c5 ^ unmask(_u6dfu6e7u6dfu6e4u6e2._۟۠ۦۤۢ()),
                    0xdc79 ^ unmask(ProtocolSwitch.token()), key);
            throw new RuntimeException(message);
        }
    }

    /**
     * The host argument is ignored; the message comes through decodeChars3 using SuffixSwitch and
     * SchemeTokens values.
     */
    public Scheme getScheme(HttpHost host) {
        synchronized (this) {
            short[] chars = getEncodedChars();
            int key = 0x1ac698 ^ unmask(SuffixSwitch.token());
            String message = decodeChars3(chars, 0x1ab312 ^ unmask(_u6dfu6e7u6e7u6dfu6e5._ۣۦۥ()),
                    0xdcc4 ^ unmask(SchemeTokens.token()), key);
            throw new RuntimeException(message);
        }
    }

    /**
     * Never returns a list; the throw happens before any value could be produced.
     */
    public List<String> getSchemeNames() {
        synchronized (this) {
            short[] chars = getEncodedChars();
            int key = 0x1accc4 ^ unmask(ParamTokens.token());
            String message = decodeChars8(chars, 0x1ab714 ^ unmask(NetCodecTokens.token()),
                    0x1abe04 ^ unmask(CodecTokens.token()), key);
            throw new RuntimeException(message);
        }
    }

    /**
     * The scheme argument is neither checked nor stored; decodeChars6 supplies the message.
     */
    public Scheme register(Scheme scheme) {
        synchronized (this) {
            short[] chars = getEncodedChars();
            int key = 0x1ab397 ^ unmask(SchemeTokens.marker());
            String message = decodeChars6(chars, 0x1ab27d ^ unmask(_u6e0u6e1u6e5u6e8._ۣۨۦۣ()),
                    0x1abe22 ^ unmask(Cache2Tokens.token()), key);
            throw new RuntimeException(message);
        }
    }

    /**
     * The map is not read or copied, so passing null or an empty map behaves the same as any other
     * map.
     */
    public void setItems(Map<String, Scheme> map) {
        synchronized (this) {
            short[] chars = getEncodedChars();
            int key = 0x1abb2e ^ unmask(_u6e7u6dfu6e2u6e1._۟ۥۣۣ۟());
            String message = decodeChars1(chars, 0x1ab679 ^ unmask(UtilTokens.token()),
                    0x1aa7d9 ^ unmask(CacheTokens.token()), key);
            throw new RuntimeException(message);
        }
    }

    /**
     * Goes through decodeChars4, the helper that decodes only when its guard value is negative and
     * otherwise leaves the message null.
     */
    public Scheme unregister(String name) {
        synchronized (this) {
            short[] chars = getEncodedChars();
            int key = 0x1aa8cb ^ unmask(_u6e0u6e1u6dfu6e2._ۣۤۦ۠());
            String message = decodeChars4(chars, 0x1ac1ca ^ unmask(_u6dfu6e5u6dfu6dfu6e6.ۦۦۣۧ()),
                    0x1ab71a ^ unmask(_u6dfu6e3u6e4u6e6u6e3._۟ۡۤۨۥ()), key);
            throw new RuntimeException(message);
        }
    }
}
