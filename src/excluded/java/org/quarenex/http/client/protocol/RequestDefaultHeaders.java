/*
 * A deprecated request interceptor that cannot be used: both its constructor and process end by
 * throwing a RuntimeException whose message is decoded from the class's short table. Each static
 * helper checks the sign of an outside gate call and returns either a real value or a fallback. At
 * each throw site, getEncodedChars supplies the table and toInt turns three outside values into
 * keys, each XORed with a constant. A decode helper then builds the message from the table and
 * those three keys.
 */
package org.quarenex.http.client.protocol;

import PH.Flags;

import java.io.IOException;

import okhttjp3.internal.cache.Offsets;
import okhttjp3.internal.cache2.Tags;
import okhttjp3.internal.io.Masks;

import org.apache.poi.hpbf.model.qcbits._u6e3u6dfu6e5u6e7;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.quarenex.commons.codec.CharDecoder;
import org.quarenex.commons.codec.Seeds;
import org.quarenex.commons.logging.impl.Converter;
import org.quarenex.http.HttpException;
import org.quarenex.http.HttpRequest;
import org.quarenex.http.HttpRequestInterceptor;
import org.quarenex.http.protocol.HttpContext;
import org.openxmlformats.schemas.presentationml.x2006.main._u6e1u6e1u6e8u6e5;

@Deprecated
public class RequestDefaultHeaders implements HttpRequestInterceptor
{
    /**
     * This ten-element table is read only through getEncodedChars and is always the first argument
     * handed to a decoder.
     */
    private static final short[] encodedChars = { 2132, 2163, 2162, 2149, 2086, 1486, 1513, 1512, 1535, 1468 };

    /**
     * The table is returned only when the gate call is negative; otherwise the decoder receives
     * null in its place.
     */
    public static short[] getEncodedChars() { return _u6dfu6e1u6dfu6e0u6e8._ۣۢۨ۟() < 0 ? RequestDefaultHeaders.encodedChars : null; }
    
    /**
     * When Flags.flag() is zero or positive the key collapses to 0, so a site such as 0x1ABE66 ^
     * toInt(...) passes 0x1ABE66 through unchanged.
     */
    public static int toInt(Object object) { return (Flags.flag() < 0) ? Converter.asInt(object) : 0; }
    
    public static String decodeChars(Object object, final int n, final int n2, final int n3) {
        return (_u6e1u6e1u6e5u6e3._۟ۥۤۤۧ() < 0) ? CharDecoder.decodeChars((short[])object, n, n2, n3) : null;
    }
    
    public static String decodeShorts(Object object, final int n, final int n2, final int n3) {
        return (_u6e3u6dfu6e5u6e7._۟ۧۧ۠ۦ() <= 0) ? _u6e3u6e7u6e6u6df._ۢۥۣۦ((short[])object, n, n2, n3) : null;
    }
    
    // Unsupported: always throws with a decoded message.
    public RequestDefaultHeaders() {
        // Java evaluates the table and the three keys from left to right before decodeChars runs,
        // so every gate and value call still happens even though construction never completes.
        throw new RuntimeException(decodeChars(getEncodedChars(), 0x1ABE66 ^ toInt(Offsets.offset()), 0x1AB325 ^ toInt(_u6dfu6e6u6e1u6e5u6e8._ۢۨۨ۠()), 0x1AC0CC ^ toInt(Seeds.seed())));
    }
    
    @Override
    public void process(final HttpRequest httpRequest, final HttpContext httpContext) throws HttpException, IOException {
        // httpRequest and httpContext are never read; the message is built with decodeShorts,
        // whose gate also accepts zero, rather than the decodeChars path used by the constructor.
        throw new RuntimeException(decodeShorts(getEncodedChars(), 0x1AC149 ^ toInt(Tags.tag()), 0x1AB9EE ^ toInt(Masks.mask()), 0x1ACC91 ^ toInt(_u6e1u6e1u6e8u6e5._۟۟ۡۦۢ())));
    }
}
