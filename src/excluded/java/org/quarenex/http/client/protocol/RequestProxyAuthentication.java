/*
 * A deprecated request interceptor that cannot be used: construction and process each end in a
 * RuntimeException whose message is decoded from a ten-element short table. Every helper tests the
 * sign of an outside gate call before doing real work. getEncodedChars hands over the table, and
 * toInt produces the keys that are XORed with fixed constants. The constructor then decodes
 * through decodeBytes, while process decodes through decodeShorts.
 */
package org.quarenex.http.client.protocol;

import java.io.IOException;

import okhttjp3.Bits;
import okhttjp3.internal.cache2.Tags;
import okhttjp3.internal.io.Slots;
import okhttjp3.internal.io.Checks;
import okhttjp3.internal.publicsuffix.ChunkDecoder;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hpsf._u6e7u6dfu6e2u6e1;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.language.TextCodec;
import org.quarenex.commons.logging.impl.Converter;
import org.quarenex.http.HttpException;
import org.quarenex.http.HttpRequest;
import org.quarenex.http.HttpRequestInterceptor;
import org.quarenex.http.impl.cookie.CookieIds;
import org.quarenex.http.protocol.HttpContext;

@Deprecated
public class RequestProxyAuthentication implements HttpRequestInterceptor
{
    /**
     * This array is shared by both throw sites through getEncodedChars and is never written.
     */
    private static final short[] encodedChars = { 515, 548, 549, 562, 625, 2630, 2657, 2656, 2679, 2612 };
    
    /**
     * The gate here is inverted: a non-negative Checks.check() lets Converter.asInt run, while a
     * negative result yields 0 and leaves each XOR constant as it is.
     */
    public static int toInt(Object object) { return (Checks.check() >= 0) ? Converter.asInt(object) : 0; }
    
    public static short[] getEncodedChars() { return (_u6dfu6e7u6e7u6dfu6e5._۟ۥۥۥ۠() >= 0) ? encodedChars : null; }
    
    /**
     * A negative gate selects the decoder; zero or positive returns null, and that null then
     * becomes the exception message.
     */
    public static String decodeBytes(Object object, final int n, final int n2, final int n3) {
        return (_u6dfu6e7u6e5u6e8u6e3._۟ۦۤۥ۟() < 0) ? _u6e7u6dfu6e2u6e1._ۢ۟ۧ۟((short[])object, n, n2, n3) : null;
    }
    
    public static String decodeShorts(Object object, final int n, final int n2, final int n3) {
        return (_u6e0u6e1u6e5u6e8.ۥۨۢۢ() <= 0) ? ChunkDecoder.decodeShorts((short[])object, n, n2, n3) : null;
    }
    
    // Unsupported: always throws with a decoded message.
    public RequestProxyAuthentication() {
        // The third constant, 0xDE12, is far smaller than the others, so even a 0 key gives a much
        // smaller argument here (0xDE12 ^ 0 = 0xDE12).
        throw new RuntimeException(decodeBytes(getEncodedChars(), 0x1AC8EB ^ toInt(Slots.slot()), 0x1ABA66 ^ toInt(_u6e0u6e1u6e5u6e8._۟ۥۢۡۡ()), 0xDE12 ^ toInt(Tags.label())));
    }
    
    @Override
    public void process(final HttpRequest httpRequest, final HttpContext httpContext) throws HttpException, IOException {
        // httpRequest and httpContext are ignored, and all four argument expressions run before
        // the exception is thrown.
        throw new RuntimeException(decodeShorts(getEncodedChars(), 0x1AAF7C ^ toInt(CookieIds.id()), 0x1AC50B ^ toInt(Bits.bits()), 0x1AC2C4 ^ toInt(TextCodec.value())));
    }
}
