/*
 * Makes ResponseDate unusable as a response interceptor: the constructor and process never
 * complete normally and never read their arguments. Each one reads the shared ENCODED table
 * through getEncoded and converts three key sources to ints through toKey. It XORs each int with a
 * fixed constant and passes the four values to one decode helper. The decoded result becomes the
 * RuntimeException message.
 */
package org.quarenex.http.protocol;

import PH.DateKeys;

import java.io.IOException;

import okhttjp3.internal.connection.ConnectionKeys;

import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.quarenex.commons.codec.CodecKeys;
import org.quarenex.commons.logging.impl.LoggingConverter;
import org.quarenex.http.HttpException;
import org.quarenex.http.HttpResponse;
import org.quarenex.http.HttpResponseInterceptor;
import org.quarenex.http.client.entity.EntityKeys;
import org.quarenex.http.client.utils.ClientGuard;
import org.quarenex.http.conn.scheme.SchemeKeys;
import org.quarenex.http.util.UtilCodes;

/**
 * Stub whose constructor and methods always throw a {@link RuntimeException}
 * carrying a message decoded at runtime.
 */
@Deprecated
public class ResponseDate implements HttpResponseInterceptor {
    
    public ResponseDate() {
        // getEncoded returns null whenever ProtocolGuard.check() is negative, so the decoder can
        // receive null here.
        short[] encoded = getEncoded();
        int key = 1753922 ^ toKey(UtilCodes.key());
        String message = decodeCodec(
            encoded,
            56383 ^ toKey(ProtocolGuard.key()),
            1750630 ^ toKey(SchemeKeys.key()),
            key
        );
        throw new RuntimeException(message);
    }

    @Override
    public void process(final HttpResponse response, final HttpContext context)
            throws HttpException, IOException {
        short[] encoded = getEncoded();
        int key = 1751644 ^ toKey(ConnectionKeys.key());
        String message = decodePivot(
            encoded, 
            1753632 ^ toKey(DateKeys.key()),
            1747899 ^ toKey(EntityKeys.key()),
            key
        );
        throw new RuntimeException(message);
    }

    public static String decodeCodec(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // CodecKeys.decode runs only when ClientGuard.check() is negative. Otherwise the method
        // returns null without casting, and the thrown exception then has a null message.
        return ClientGuard.check() < 0 ? CodecKeys.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }

    public static String decodePivot(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        return _u6dfu6e3u6e4u6e6u6e3.ۥ۟ۨۥ() >= 0 ? _u6dfu6e5u6e8u6e6u6e5._ۣۤ۟۠((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }

    public static int toKey(Object object) {
        // Returns 0 unless the gate is negative. In that case each XOR keeps its constant, e.g.
        // 1753922 ^ 0 = 1753922.
        return _u6dfu6e2u6e6u6e5u6e1.ۦ۟۠۟() < 0 ? LoggingConverter.toInt(object) : 0;
    }
    
    public static short[] getEncoded() {
        return ProtocolGuard.check() >= 0 ? ENCODED : null;
    }
    
    /**
     * Shared by both entry points and handed out by reference from getEncoded rather than copied.
     */
    private static final short[] ENCODED = {
        1780, 1747, 1746, 1733, 1670, 1062, 1025, 1024, 1047, 1108
    };    
}
