/*
 * A deprecated request interceptor that cannot be used: its constructor and process both throw a
 * RuntimeException carrying a message decoded from the class's short table. Static helpers choose
 * between real work and a fallback based on the sign of outside gate calls. getEncodedChars gives
 * out the table, and toInt converts outside values into keys that are XORed with constants. Two
 * different decoders build the message: the constructor uses decodeShorts and process uses
 * decodeSheets.
 */
package org.quarenex.http.client.protocol;

import java.io.IOException;

import okhttjp3.internal.io.Slots;
import okhttjp3.internal.io.Lanes;

import org.apache.poi.hpsf._u6e7u6dfu6e2u6e1;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.logging.Logs;
import org.quarenex.commons.logging.impl.Converter;
import org.quarenex.http.HttpException;
import org.quarenex.http.HttpRequest;
import org.quarenex.http.HttpRequestInterceptor;
import org.quarenex.http.auth.params.AuthParams;
import org.quarenex.http.protocol.HttpContext;

@Deprecated
public class RequestTargetAuthentication implements HttpRequestInterceptor
{
    /**
     * The table is private and final and is reached only through getEncodedChars; both throw sites
     * decode from it.
     */
    private static final short[] encodedChars = { 580, 611, 610, 629, 566, 970, 1005, 1004, 1019, 952 };
    
    /**
     * A non-negative Slots.gate() lets Converter.asInt produce the key; a negative one gives 0, so
     * for example 0x1AB649 ^ 0 stays 0x1AB649.
     */
    public static int toInt(Object object) { return (Slots.gate() >= 0) ? Converter.asInt(object) : 0; }
    
    /**
     * This returns the table only when the gate is negative; any other result passes null on to
     * the decoder.
     */
    public static short[] getEncodedChars() { return (_u6dfu6e0u6e7u6e0u6e6._ۣۧۥۧ() < 0) ? RequestTargetAuthentication.encodedChars : null; }
    
    public static String decodeSheets(Object object, final int n, final int n2, final int n3) {
        return (_u6dfu6e7u6dfu6e4u6e2._ۧۢۥۣ() < 0) ? _u6dfu6e0u6e2u6e0u6e0._۟ۦۥۣۣ((short[])object, n, n2, n3) : null;
    }
    
    public static String decodeShorts(Object object, final int n, final int n2, final int n3) {
        // This is the only gate in the class that requires a strictly positive value; when
        // Lanes.gate() returns 0 the method yields null without decoding.
        return (Lanes.gate() > 0) ? _u6e0u6e1u6e5u6e8._ۣ۟ۥۢۡ((short[])object, n, n2, n3) : null;
    }
    
    // Unsupported: always throws with a decoded message.
    public RequestTargetAuthentication() {
        // AuthParams.value() is read here only to derive the second key; no authentication state
        // is set, because the constructor never returns.
        throw new RuntimeException(decodeShorts(getEncodedChars(), 0x1AB649 ^ toInt(_u6e7u6dfu6e2u6e1._ۨۦۥۦ()), 0x1AC9A3 ^ toInt(AuthParams.value()), 0x1ACB5B ^ toInt(_u6dfu6e5u6e7u6e2u6e5._۟ۨۤۦ())));
    }
    
    @Override
    public void process(final HttpRequest httpRequest, final HttpContext httpContext) throws HttpException, IOException {
        // This uses the same table as the constructor but a different decoder and different key
        // constants; the request and context are never touched.
        throw new RuntimeException(decodeSheets(getEncodedChars(), 0x1AAEC6 ^ toInt(_u6dfu6e2u6e0u6e5u6e3._۟ۢۨۧۡ()), 0x1AAB18 ^ toInt(_u6e7u6dfu6e2u6e1._ۧۡۢ۠()), 0x1AACC3 ^ toInt(Logs.value())));
    }
}
