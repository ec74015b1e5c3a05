/*
 * Defines a parameter bean whose constructor and two setters never complete normally. Each one
 * fetches the shared encoded table, builds three integers by XORing hex literals with values from
 * mask, decodes a message through one of the static helpers and throws it as a RuntimeException.
 * The helpers gate each step on a guard check, returning the table, mask or text only when their
 * comparison holds and null or 0 otherwise.
 */
package org.quarenex.http.cookie.params;

import java.util.Collection;

import okhttjp3.RequestGuard;
import okhttjp3.internal.cache.CacheDecoder;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hslf.extractor._u6e2u6e4u6dfu6e5;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.quarenex.commons.codec.CodecDecoder;
import org.quarenex.commons.codec.language.LanguageKeys;
import org.quarenex.commons.codec.net.NetKeys;
import org.quarenex.commons.logging.impl.KeyMaskUtil;
import org.quarenex.http.conn.params.ConnParamKeys;
import org.quarenex.http.conn.scheme.SchemeDecoder;
import org.quarenex.http.io.IoGuard;
import org.quarenex.http.params.HttpAbstractParamBean;
import org.quarenex.http.params.HttpParams;

@Deprecated
public class CookieSpecParamBean extends HttpAbstractParamBean {
	
	/**
	 * All three throwing members decode from this one table, each with its own integer arguments.
	 */
	private static final short [] encodedChars = {2272,2247,2246,2257,2194,2844,2875,
		2874,2861,2926,1885,1914,1915,1900,1839};

    // Every member throws with a message decoded from encodedChars.
    public CookieSpecParamBean (final HttpParams params) {
        // Nothing after this call can return normally, so no caller ever receives an instance.
        super(null);
        short[] ss = encodedValues();
        int i = 0x1aa390 ^ mask(_u6dfu6e3u6e5u6e8u6e1._ۡۤۨۧ());
        // If the helper's guard fails it returns null, and new RuntimeException(null) is still
        // thrown, just with no message.
        String s = decodeText(ss, 0x1ab361 ^ mask(_u6e1u6e1u6e5u6e3._۟ۢۦۡۨ()), 0x1aab7e ^ mask(ConnParamKeys.key()), i);
        throw new RuntimeException(s);
    }

    public void setDatePatterns(final Collection<String> patterns) {
        short[] ss = encodedValues();
        int i = 0x1ace27 ^ mask(ConnParamKeys.datePatternsKey());
        String s = decodeDates(ss, 0x1ac563 ^ mask(_u6dfu6e5u6e2u6e4u6e2._ۣ۟ۡ۟ۤ()), 0x1aa73a ^ mask(NetKeys.key()), i);
    	throw new RuntimeException(s);
    }

    public void setSingleHeader(boolean singleHeader) {
        short[] ss = encodedValues();
        int i = 0xdbaf ^ mask(_u6dfu6e3u6e4u6e6u6e3._ۣ۟۠ۧۦ());
        // This path uses decodeCookie, which decodes only when its check is negative.
        String s = decodeCookie(ss, 0x1abe28 ^ mask(LanguageKeys.key()), 0x1aab78 ^ mask(CacheDecoder.singleHeaderKey()), i);
    	throw new RuntimeException(s);
    }
    
    /**
     * When the guard fails the result is 0, and XOR with 0 leaves the literal unchanged: 0x1aa390
     * ^ 0 stays 0x1aa390.
     */
    public static int  mask(Object key) {
    	return IoGuard.check() >= 0 ? KeyMaskUtil.maskOf(key) : 0;
    }

    /**
     * The first parameter is declared Object and cast to short[] only when the guard holds, so a
     * non-array argument would fail there with ClassCastException; otherwise null is returned
     * without touching it.
     */
    public static String  decodeCookie(Object key,  int mask, int len, int proba) {
    	return _u6e2u6e4u6dfu6e5._ۢۦۨۥ() < 0 ? _u6dfu6e7u6dfu6e4u6e2._۟ۦۣ۠۟((short[])key, mask, len, proba) : null;
    }

    // Hands out the encoded data only while the guard check passes.
    public static short [] encodedValues() {
    	// Only a strictly positive check result yields the table; zero or below yields null, which
    	// callers pass on to the decoder helpers as is.
    	return RequestGuard.check() > 0 ? encodedChars : null;
    }

    /**
     * Decodes when the check is zero or above; otherwise null.
     */
    public static String  decodeText(Object key,  int mask, int len, int proba) {
    	return RequestGuard.check() >= 0 ? SchemeDecoder.decode((short[])key, mask, len, proba) : null;
    }

    /**
     * Decodes only when the check result is zero or below.
     */
    public static String decodeDates(Object key, int mask, int len, int proba) {
    	return _u6e3u6e4u6e2u6e4._۟ۥۦۨۧ() <= 0 ? CodecDecoder.decode((short[])key, mask, len, proba) : null;
    }

}
