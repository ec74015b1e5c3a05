/*
 * Makes ResponseServer unusable as a response interceptor: its constructor and process never
 * complete normally and never use the response or context. Each entry point takes the shared
 * ENCODED table from getEncoded and derives three ints by XORing fixed constants with toKey
 * results. It hands them to its own decoder, decodeScheme or decodeCache, and throws the decoded
 * text as a RuntimeException.
 */
package org.quarenex.http.protocol;

import java.io.IOException;

import okhttjp3.internal.cache.CacheDecoder;
import okhttjp3.internal.platform.PlatformGuard;

import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.quarenex.commons.logging.impl.LoggingConverter;
import org.quarenex.http.HttpException;
import org.quarenex.http.HttpResponse;
import org.quarenex.http.HttpResponseInterceptor;
import org.quarenex.http.HttpKeys;
import org.quarenex.http.conn.scheme.SchemeKeys;
import org.quarenex.http.impl.conn.tsccm.TsccmKeys;
import org.quarenex.http.impl.io.IoGuard;

/**
 * Stub whose constructor and methods always throw a {@link RuntimeException}
 * carrying a message decoded at runtime.
 */
@Deprecated
public class ResponseServer implements HttpResponseInterceptor {

    public ResponseServer() {
        short[] encoded = getEncoded();
        // The key passed last to the decoder; the two arguments before it come from other key
        // sources.
        int key = 1745384 ^ toKey(_u6dfu6e0u6e2u6e0u6e0._ۣۡۢ۟());
        String message = decodeScheme(
            encoded, 
            1747931 ^ toKey(HttpKeys.key()),
            1747749 ^ toKey(_u6dfu6e3u6e5u6e8u6e1._ۣ۠۠ۨ()),
            key
        );
        throw new RuntimeException(message);
    }
    
    @Override
    public void process(final HttpResponse response, final HttpContext context)
            throws HttpException, IOException {
        short[] encoded = getEncoded();
        int key = 1755761 ^ toKey(LoggingConverter.key());
        String message = decodeCache(
            encoded, 
            1753603 ^ toKey(TsccmKeys.key()),
            1755503 ^ toKey(_u6dfu6e2u6e2u6dfu6e8.ۦۦۣۤ()),
            key
        );
        throw new RuntimeException(message);
    }
    
    public static String decodeCache(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // Uses a strict test, so a PlatformGuard.check() result of zero already yields null.
        return PlatformGuard.check() > 0 ? CacheDecoder.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }

    public static short[] getEncoded() {
        // A zero from IoGuard.check() also gives null, unlike a gate using >= 0.
        return IoGuard.check() > 0 ? ENCODED : null;
    }
    
    public static int toKey(Object object) {
        // Converts through LoggingConverter.toInt when the gate is zero or negative; otherwise 0,
        // leaving each XOR constant unchanged.
        return _u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ() <= 0 ? LoggingConverter.toInt(object) : 0;
    }
    
    public static String decodeScheme(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        return _u6dfu6e3u6e5u6e8u6e1.ۥۧۡ۠() > 0 ? SchemeKeys.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
      
    /**
     * Ten values, read by both entry points through getEncoded.
     */
    private static final short[] ENCODED = {
        2661, 2626, 2627, 2644, 2583, 2923, 2892, 2893, 2906, 2841
    };    
}
