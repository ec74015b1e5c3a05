/*
 * A deprecated response interceptor that cannot be used: its constructor and process each throw a
 * RuntimeException whose text is decoded from a ten-element short table. Each helper is guarded by
 * the sign of an outside gate call and otherwise returns null or 0. getEncodedChars feeds the
 * table, and toInt derives keys that are XORed with constants. The constructor decodes through
 * decodeShorts, while process decodes through decodeText.
 */
package org.quarenex.http.client.protocol;

import java.io.IOException;

import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.language.TextCodec;
import org.quarenex.commons.logging.impl.Converter;
import org.quarenex.http.HttpException;
import org.quarenex.http.HttpResponse;
import org.quarenex.http.HttpResponseInterceptor;
import org.quarenex.http.client.entity.Entities;
import org.quarenex.http.io.Buffers;
import org.quarenex.http.protocol.HttpContext;
import org.openxmlformats.schemas.presentationml.x2006.main._u6e1u6e1u6e8u6e5;

@Deprecated
public class ResponseProcessCookies implements HttpResponseInterceptor
{
    /**
     * This table is never modified and is the only message source for both throw sites.
     */
    private static final short[] encodedChars = { 1176, 1215, 1214, 1193, 1258, 1319, 1280, 1281, 1302, 1365 };
    
    /**
     * Here the table is handed over only when the gate is strictly positive; a zero or negative
     * result makes the decoder receive null.
     */
    public static short[] getEncodedChars() { return (_u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() > 0) ? ResponseProcessCookies.encodedChars : null; }
    
    public static String decodeText(Object object, final int n, final int n2, final int n3) {
        // TextCodec supplies both the gate and the decoder, and a negative gate skips decoding and
        // returns null.
        return (TextCodec.gate() >= 0) ? TextCodec.decode((short[])object, n, n2, n3) : null;
    }
    
    /**
     * Keys are real only when the gate is strictly positive; otherwise 0 leaves each constant
     * unchanged, for example 0x1AAE87 ^ 0 stays 0x1AAE87.
     */
    public static int toInt(Object object) { return (_u6dfu6e3u6e4u6e6u6e3.ۥ۟ۨۥ() > 0) ? Converter.asInt(object) : 0; }
    
    public static String decodeShorts(Object object, final int n, final int n2, final int n3) {
        return (_u6e0u6e1u6e5u6e8.ۥۨۢۢ() <= 0) ? _u6e3u6e7u6e6u6df._ۢۥۣۦ((short[])object, n, n2, n3) : null;
    }
    
    // Unsupported: always throws with a decoded message.
    public ResponseProcessCookies() {
        // All three keys are computed before decodeShorts runs, so every outside value call still
        // takes place even though no instance is ever created.
        throw new RuntimeException(decodeShorts(getEncodedChars(), 0x1AAE87 ^ toInt(_u6e3u6e4u6e2u6e4._ۧ۠ۤۡ()), 0x1ABA65 ^ toInt(TextCodec.label()), 0x1ACD0A ^ toInt(_u6e1u6e1u6e8u6e5._ۧۢۥۥ())));
    }
    
    @Override
    public void process(final HttpResponse httpResponse, final HttpContext httpContext) throws HttpException, IOException {
        // httpResponse and httpContext are never read; the call throws before anything reaches the
        // response.
        throw new RuntimeException(decodeText(getEncodedChars(), 0x1ABE47 ^ toInt(_u6dfu6e2u6e2u6dfu6e8._۟ۧۧۦ۠()), 0x1AC8C8 ^ toInt(Entities.token()), 0x1AAE2B ^ toInt(Buffers.state())));
    }
}
