/*
 * Makes UriPatternMatcher unusable: its constructor and its five instance methods never complete
 * normally. None of them touches its pattern, URI, handler or map arguments. Every entry point
 * fetches the shared ENCODED table through getEncoded. It computes three ints as fixed constants
 * XORed with toKey of various key sources and calls its own decode helper. The returned text is
 * thrown as a RuntimeException. Every helper checks a static gate first and returns null when it
 * fails, and getEncoded and toKey are gated the same way.
 */
package org.quarenex.http.protocol;

import PH.DateKeys;

import java.util.Map;

import okhttjp3.OkKeys;
import okhttjp3.internal.cache.CacheDecoder;
import okhttjp3.internal.connection.ConnectionKeys;

import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hslf.model.textproperties._u6e2u6e2u6e5u6e0;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.quarenex.commons.logging.impl.LoggingConverter;
import org.quarenex.http.client.utils.ClientGuard;
import org.quarenex.http.conn.params.ParamsDecoder;
import org.quarenex.http.conn.scheme.SchemeGuard;
import org.quarenex.http.impl.conn.tsccm.TsccmKeys;
import org.quarenex.http.impl.cookie.CookieGuard;
import org.quarenex.http.params.ParamKeys;
import org.quarenex.http.util.UtilCodes;
import org.quarenex.http.util.UtilDecoder;

/**
 * Stub whose constructor and methods always throw a {@link RuntimeException}
 * carrying a message decoded at runtime.
 */
@Deprecated
public class UriPatternMatcher {

    /**
     * Throwing here means no UriPatternMatcher instance is ever obtained, so the instance methods
     * below cannot be reached through a normal instance.
     */
    public UriPatternMatcher() {
        short[] encoded = getEncoded();
        int key = 55165 ^ toKey(_u6dfu6e2u6e0u6e5u6e3._۟ۡ۠ۡ۠());
        String message = decodeConnection(
            encoded, 
            56414 ^ toKey(_u6dfu6e3u6e4u6e6u6e3.ۥۥ۠۟()),
            1750712 ^ toKey(DateKeys.salt()),
            key
        );
        throw new RuntimeException(message);
    }

    /**
     * No lookup happens; requestURI is ignored and the method returns nothing before throwing.
     */
    public Object lookup(final String requestURI) {
        short[] encoded = getEncoded();
        int key = 1755847 ^ toKey(_u6dfu6e0u6e2u6e0u6e0.ۦۥۧ());
        String message = decodeAggregate(
            encoded,
            1753443 ^ toKey(OkKeys.key()),
            1753607 ^ toKey(ParamsDecoder.key()),
            key
        );
        throw new RuntimeException(message);
    }

    /**
     * Declared protected and boolean, yet it never returns a value.
     */
    protected boolean matchUriRequestPattern(final String pattern, final String requestUri) {
        short[] encoded = getEncoded();
        int key = 1753133 ^ toKey(SchemeGuard.key());
        String message = decodeCache(
            encoded, 
            1751724 ^ toKey(CookieGuard.key()),
            1755523 ^ toKey(TsccmKeys.salt()),
            key
        );
        throw new RuntimeException(message);
    }

    /**
     * No registration takes place: pattern and handler are dropped before the throw.
     */
    public void register(final String pattern, final Object handler) {
        short[] encoded = getEncoded();
        int key = 54125 ^ toKey(_u6e3u6e7u6e6u6df._۟۟۟ۤ۟());
        String message = decodeTextProps(
            encoded, 
            1747656 ^ toKey(_u6dfu6e1u6dfu6e0u6e8._۟ۤ۟ۧ()),
            1747813 ^ toKey(UtilCodes.salt()),
            key
        );
        throw new RuntimeException(message);
    }

    public void setHandlers(final Map map) {
        short[] encoded = getEncoded();
        // SchemeGuard.limit() feeds the key here, as it also does in unregister, but XORed with a
        // different constant.
        int key = 1748384 ^ toKey(SchemeGuard.limit());
        String message = decodeParams(
            encoded,
            1754642 ^ toKey(ParamKeys.key()),
            1749696 ^ toKey(ClientGuard.key()),
            key
        );
        throw new RuntimeException(message);
    }

    public void unregister(final String pattern) {
        short[] encoded = getEncoded();
        int key = 1746659 ^ toKey(SchemeGuard.limit());
        String message = decodeModel(
            encoded, 
            1755547 ^ toKey(_u6dfu6e0u6e2u6e0u6e0._ۧۤۡۡ()),
            1752666 ^ toKey(TsccmKeys.nonce()),
            key
        );
        throw new RuntimeException(message);
    }

    public static String decodeAggregate(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // Decodes when SchemeGuard.check() is zero or positive; a negative result returns null.
        return SchemeGuard.check() >= 0 ? _u6dfu6e7u6dfu6e4u6e2._۟ۦۣ۠۟((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }

    public static String decodeParams(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        return _u6e2u6e2u6e5u6e0._۟ۥۤۦ۟() > 0 ? ParamsDecoder.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
    
    public static short[] getEncoded() {
        // CookieGuard.check() must be zero or positive for the table to be returned.
        return CookieGuard.check() >= 0 ? ENCODED : null;
    }
    
    public static String decodeConnection(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // Decodes only for a negative gate result.
        return _u6dfu6e0u6e7u6e0u6e6._ۣۧۥۧ() < 0 ? ConnectionKeys.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
    
    public static String decodeCache(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // Uses the same gate call as decodeConnection but also accepts zero. So a zero result
        // reaches CacheDecoder yet not ConnectionKeys.
        return _u6dfu6e0u6e7u6e0u6e6._ۣۧۥۧ() <= 0 ? CacheDecoder.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
  
    public static int toKey(Object object) {
        // Here the gate is LoggingConverter.check() itself, and the conversion uses the same
        // class. A negative check returns 0, so each XOR leaves its constant, e.g. 1753443 ^ 0 =
        // 1753443.
        return LoggingConverter.check() >= 0 ? LoggingConverter.toInt(object) : 0;
    }
    
    public static String decodeModel(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // Zero or negative gate results decode; positive ones give null.
        return _u6e3u6e4u6e2u6e4._۟ۥۦۨۧ() <= 0 ? _u6dfu6e0u6e2u6e0u6e0._۟ۦۥۣۣ((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
    
    public static String decodeTextProps(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // Strictly negative UtilDecoder.check() is required before decoding.
        return UtilDecoder.check() < 0 ? _u6e2u6e2u6e5u6e0._۟ۥۢۥ۠((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
    
    /**
     * Thirty values, read by all six entry points through getEncoded.
     */
    private static final short[] ENCODED = {
        3271, 3296, 3297, 3318, 3253, 2261, 2290, 2291, 2276, 2215, 
        2422, 2385, 2384, 2375, 2308, 2269, 2298, 2299, 2284, 2223, 
        654, 681, 680, 703, 764, 1885, 1914, 1915, 1900, 1839 
    };
    
}
