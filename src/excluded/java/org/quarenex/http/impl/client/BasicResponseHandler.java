/*
 * Implements a response handler in which handleResponse hands this object and the response
 * straight to a static helper. The constructor and handleResponseAsString each throw a
 * RuntimeException instead. Both throwing paths fetch ENCODED through encoded(), derive a key,
 * offset and length by XORing constants with toInt results, and decode that slice through a gated
 * helper that yields null when its check fails.
 */
package org.quarenex.http.impl.client;

import java.io.IOException;

import okhttjp3.Guard5;
import okhttjp3.internal.io.KeyProvider13;

import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.quarenex.commons.codec.KeyProvider14;
import org.quarenex.commons.logging.impl.IntConverter;
import org.quarenex.http.HttpResponse;
import org.quarenex.http.client.ClientProtocolException;
import org.quarenex.http.client.HttpResponseException;
import org.quarenex.http.client.ResponseHandler;
import org.quarenex.http.impl.auth.KeyProvider15;
import org.quarenex.http.impl.io.Guard6;
import org.quarenex.http.util.StringDecoder4;

/**
 * Stub: construction and {@link #handleResponseAsString(HttpResponse)} throw a
 * {@link RuntimeException} whose message is decoded at run time from {@code ENCODED}.
 */
@Deprecated
public class BasicResponseHandler implements ResponseHandler {
    /**
     * Holds the text for both throwing paths; the constructor and handleResponseAsString each read
     * their own range.
     */
    private static final short[] ENCODED = {1359, 1384, 1385, 1406, 1341, 2172, 2139, 2138, 2125, 2062};

    /**
     * Uses neither encoded() nor the message helpers; its result and any exception come entirely
     * from the delegated call.
     */
    @Override
    public Object handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        return _u6dfu6e0u6e7u6e0u6e6._ۣۧ۟۟(this, response);
    }

    public BasicResponseHandler() {
        short[] ss = encoded();
        int i = 0x1ab63c ^ toInt(_u6dfu6e6u6e1u6e5u6e8._ۢۨۨ۠());
        String s = constructorMessage(ss, 0x1ab2bf ^ toInt(KeyProvider15.offset()),
                0x1abea7 ^ toInt(StringDecoder4.length()), i);
        throw new RuntimeException(s);
    }

    /**
     * Returns 0 unless IntConverter.check() is positive, a different gate from the one
     * BasicCredentialsProvider.toInt uses.
     */
    public static int toInt(Object o) {
        return IntConverter.check() > 0 ? IntConverter.toInt(o) : 0;
    }

    public static String constructorMessage(Object data, int offset, int length, int key) {
        return _u6dfu6e5u6dfu6dfu6e6._۟۟۠ۥۧ() >= 0 ? StringDecoder4.decode((short[]) data, offset, length, key) : null;
    }

    public static short[] encoded() {
        return Guard6.check() >= 0 ? ENCODED : null;
    }

    /**
     * Decodes only when Guard5.check() is zero or negative, the opposite direction to the other
     * gates in this class.
     */
    public static String handleResponseMessage(Object data, int offset, int length, int key) {
        return Guard5.check() <= 0 ? _u6dfu6e5u6e8u6e6u6e5._ۣۤ۟۠((short[]) data, offset, length, key) : null;
    }

    /**
     * Despite declaring HttpResponseException and IOException, it ends with an unchecked
     * RuntimeException unless an earlier call throws first.
     */
    public String handleResponseAsString(HttpResponse response) throws HttpResponseException, IOException {
        short[] ss = encoded();
        int i = 0x1acde5 ^ toInt(KeyProvider14.key());
        String s = handleResponseMessage(ss, 0x1ac562 ^ toInt(_u6dfu6e6u6e1u6e5u6e8._۟ۦۧۧۥ()),
                0x1aaee1 ^ toInt(KeyProvider13.length()), i);
        throw new RuntimeException(s);
    }
}
