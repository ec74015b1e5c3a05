/*
 * Defines an abstract entity base whose constructor and every instance method throw a
 * RuntimeException instead of doing work. Each one takes the shared encoded table from
 * encodedCodes, builds three integers by XORing hex literals with values from mask, and hands them
 * to its own static decode helper. The helper's result becomes the exception message. Each helper
 * and mask gate their work on a separate guard check and fall back to null or 0 when it fails, yet
 * the throw happens either way.
 */
package org.quarenex.http.entity;

import PH.HeaderKeys;

import java.io.IOException;

import okhttjp3.RequestGuard;
import okhttjp3.internal.cache.CacheDecoder;
import okhttjp3.internal.io.IoDecoder;

import okuio.OkuioKeys;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hpsf._u6e7u6dfu6e2u6e1;
import org.apache.poi.hslf.model.textproperties._u6e2u6e2u6e5u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.util.u6e5u6dfu6e4u6e5;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.CodecKeys;
import org.quarenex.commons.codec.language.LanguageDecoder;
import org.quarenex.commons.codec.net.NetKeys;
import org.quarenex.commons.logging.impl.KeyMaskUtil;
import org.quarenex.http.Header;
import org.quarenex.http.HttpEntity;
import org.quarenex.http.client.entity.ClientEntityKeys;
import org.quarenex.http.conn.scheme.SchemeDecoder;
import org.quarenex.http.conn.scheme.SchemeKeys;
import org.quarenex.http.conn.scheme.SchemeCodes;
import org.quarenex.http.impl.auth.AuthKeys;
import org.quarenex.http.impl.cookie.CookieDecoder;
import org.quarenex.http.io.IoKeys;
import org.quarenex.http.params.ParamKeys;
import org.quarenex.http.protocol.ProtocolKeys;
import org.quarenex.http.util.UtilDecoder;

/**
 * The only constructor throws, and every subclass constructor must end up calling it, so no
 * instance of any subtype can be created.
 */
@Deprecated
public abstract class AbstractHttpEntity implements HttpEntity {
	
    /**
     * The constructor and all nine throwing methods decode from this one table, each with
     * different integer arguments.
     */
    private static final short [] encodedChars = { 1317, 1282, 1283, 1300, 1367, 543, 568, 569, 558, 621, 1163, 1196, 1197,
            1210, 1273, 1842, 1813, 1812, 1795, 1856, 1861, 1890, 1891, 1908, 1847, 2057, 2094, 2095, 2104, 2171, 2951,
            2976, 2977, 2998, 3061, 1613, 1642, 1643, 1660, 1599, 2630, 2657, 2656, 2679, 2612, 602, 637, 636, 619, 552};

	/**
	 * Protected so subclasses can reach it directly; getContentType throws instead of returning
	 * it.
	 */
	protected Header contentType;

	/**
	 * getContentEncoding throws instead of returning this header.
	 */
	protected Header contentEncoding;

    /**
     * isChunked and setChunked throw rather than reading or writing this flag.
     */
    protected boolean chunked;

    // Every member throws with a message decoded from encodedChars.
    protected AbstractHttpEntity() {
        // This may be null when the encodedCodes guard fails; it is passed straight on to the
        // helper regardless.
        short[] ss = encodedCodes();
        int i = 0x1ab655 ^ mask(u6e5u6dfu6e4u6e5._۟ۦۦۥۦ());
        String s = decodeCtor(ss, 0x1aaae3 ^ mask(LanguageDecoder.key()), 0x1ac8c8 ^ mask(ClientEntityKeys.key()), i);
        throw new RuntimeException(s);
    }

    @Override
    public boolean isChunked() {
        short[] ss = encodedCodes();
        int i = 0x1aa0ee ^ mask(_u6dfu6e5u6e2u6e4u6e2._۟ۡ۠ۢ۟());
        // decodeChunked decodes only for a strictly positive check, so a zero result also gives a
        // null message.
        String s = decodeChunked(ss, 0x1aa78b ^ mask(RequestGuard.key()), 0x1ab2e5 ^ mask(CodecKeys.key()), i);
    	throw new RuntimeException(s);
    }

    public void setChunked(boolean chunked) {
        short[] ss = encodedCodes();
        int i = 0x1ab2d9 ^ mask(_u6dfu6e1u6e4u6e7u6e7._۠۟ۨۥ());
        // Shares decodeType with getContentType; only the integer arguments differ.
        String s = decodeType(ss, 0x1aaadb ^ mask(IoKeys.chunkedKey()), 0x1aaac1 ^ mask(SchemeCodes.key()), i);
        throw new RuntimeException(s);
    }

    @Override
    public Header getContentEncoding() {
        short[] ss = encodedCodes();
        int i = 0xd82f ^ mask(CookieDecoder.key());
        String s = decodeGetEncoding(ss, 0x1ac24f ^ mask(AuthKeys.key()), 0x1aabbf ^ mask(KeyMaskUtil.key()), i);
    	throw new RuntimeException(s);
    }

    public void setContentEncoding(final Header ceheader) {
        short[] ss = encodedCodes();
        int i = 0x1abc7b ^ mask(_u6e8u6e0u6e6u6e0._ۣ۟ۢۨۦ());
        // The Header overload goes through decodeSetEncodingHeader, which decodes on a negative
        // check, while the String overload below uses decodeSetEncoding, which decodes on zero or
        // above.
        String s = decodeSetEncodingHeader(ss, 0xdcdd ^ mask(_u6dfu6e5u6e2u6e4u6e2._ۣ۟ۡ۠ۦ()), 0x1ab666 ^ mask(SchemeKeys.key()), i);
    	throw new RuntimeException(s);
    }

    public void setContentEncoding(final String ceheader) {
        short[] ss = encodedCodes();
        int i = 0x1aa496 ^ mask(HeaderKeys.encodingKey());
        String s1 = decodeSetEncoding(ss, 0x1aba5d ^ mask(_u6dfu6e5u6e2u6e4u6e2.ۦۢ۠ۤ()), 0x1aa767 ^ mask(CacheDecoder.key()), i);
    	throw new RuntimeException(s1);
    }

    @Override
    public Header getContentType() {
        short[] ss = encodedCodes();
        int i = 0x1abae6 ^ mask(_u6dfu6e5u6e2u6e4u6e2._۟ۢ۠ۢۡ());
        String s = decodeType(ss, 0x1ac5c9 ^ mask(_u6dfu6e5u6e7u6e2u6e5._ۤۤ۠ۡ()), 0x1aabb9 ^ mask(_u6dfu6e5u6e2u6e4u6e2._ۨ۠ۢۧ()), i);
    	throw new RuntimeException(s);
    }

    public void setContentType(final Header ctheader) {
        short[] ss = encodedCodes();
        int i = 0x1aa90c ^ mask(_u6e2u6e2u6e5u6e0.ۦۤۤۤ());
        // As with the encoding setters, the Header and String overloads use different helpers with
        // opposite-looking guard comparisons.
        String s = decodeSetTypeHeader(ss, 0x1ab32e ^ mask(IoDecoder.key()), 0x1aab41 ^ mask(_u6e7u6dfu6e2u6e1._۟ۧ۟۟ۨ()), i);
    	throw new RuntimeException(s);
    }

    public void setContentType(final String ctheader) {
        short[] ss = encodedCodes();
        int i = 0xd6ac ^ mask(AuthKeys.contentTypeKey());
        String s1 = decodeSetType(ss, 0x1aba6a ^ mask(OkuioKeys.key()), 0x1aa743 ^ mask(ProtocolKeys.key()), i);
    	throw new RuntimeException(s1);
    }

    @Override
    public void consumeContent() throws IOException, UnsupportedOperationException {
        short[] ss = encodedCodes();
        int i = 0x1ab4f1 ^ mask(HeaderKeys.key());
        String s = decodeConsume(ss, 0x1aaae5 ^ mask(IoKeys.key()), 0x1ac963 ^ mask(_u6dfu6e7u6e5u6e8u6e3._۟ۥۣۣۥ()), i);
        throw new RuntimeException(s);
    }

    public static String decodeCtor(Object key, int mask, int len, int proba) {
    	// Decodes when ParamKeys.check() is zero or above; otherwise returns null, and the
    	// constructor still throws with a null message.
    	return ParamKeys.check() >= 0 ? RequestGuard.decode((short [])key, mask, len, proba) : null;
	}

	public static int mask(Object key) {
		// When CacheDecoder.check() is negative this returns 0, so for example 0x1ab655 ^
		// mask(...) stays 0x1ab655.
		return CacheDecoder.check() >= 0 ? KeyMaskUtil.maskOf(key) : 0;
	}

    public static String  decodeType(Object key,  int mask, int len, int proba) {
    	// Decodes only on a negative check result.
    	return _u6dfu6e1u6dfu6e0u6e8._ۣۢۨ۟() < 0 ? CacheDecoder.decode((short[])key, mask, len, proba) : null;
    }

    // Hands out the encoded data only while the guard check passes.
    public static short [] encodedCodes() {
    	// Here null comes on the zero-or-above branch; the table is handed out only when
    	// NetKeys.check() is negative.
    	return NetKeys.check() >= 0 ? null : encodedChars ;
    }

    public static String decodeConsume(Object key,  int mask, int len, int proba) {
    	// Used by consumeContent; decodes when the check is zero or above.
    	return _u6dfu6e5u6e2u6e4u6e2._۟ۢۨ۟ۧ() >= 0 ? HeaderKeys.decode((short[])key, mask, len, proba) : null;
    }

    public static String decodeGetEncoding(Object key,  int mask, int len, int proba) {
    	// Decodes only when the check is zero or below.
    	return _u6e0u6e1u6e5u6e8.ۥۨۢۢ() <= 0 ? _u6dfu6e2u6e2u6dfu6e8.ۥۨۥ۟((short[])key, mask, len, proba) : null;
    }

    public static String decodeSetEncodingHeader(Object key,  int mask, int len, int proba) {
    	// Decodes only when CodecKeys.check() is negative.
    	return CodecKeys.check() < 0 ? _u6dfu6e2u6e6u6e5u6e1.ۦۥۣۡ((short[])key, mask, len, proba) : null;
    }

    public static String decodeSetEncoding(Object key,  int mask, int len, int proba) {
    	// Decodes when CookieDecoder.check() is zero or above.
    	return CookieDecoder.check() >= 0 ? UtilDecoder.decode((short[])key, mask, len, proba) : null;
    }

    public static String decodeSetTypeHeader(Object key,  int mask, int len, int proba) {
    	// Decodes only when SchemeDecoder.check() is negative.
    	return SchemeDecoder.check() < 0 ? CookieDecoder.decode((short[])key, mask, len, proba) : null;
    }

    public static String decodeSetType(Object key,  int mask, int len, int proba) {
    	// Decodes when the check is zero or below; otherwise null.
    	return _u6dfu6e1u6e4u6e7u6e7._۟۟ۤۢۦ() <= 0 ? ParamKeys.decode((short[])key, mask, len, proba) : null;
    }

    public static String decodeChunked(Object key, int mask, int len, int proba) {
    	// Decodes only for a strictly positive check.
    	return _u6e2u6e4u6e6u6e0._ۢۦ۟ۨ() > 0 ? SchemeKeys.decode((short[])key, mask, len, proba) : null;
    }


}
