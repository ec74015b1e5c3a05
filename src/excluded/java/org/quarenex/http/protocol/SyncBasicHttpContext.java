/*
 * Makes SyncBasicHttpContext unusable as a BasicHttpContext: the constructor and the three
 * attribute accessors never complete normally. Each one reads the shared ENCODED table via
 * getEncoded and builds three ints by XORing a fixed constant with toKey of a key source. It
 * passes them to its own decode helper and throws the result as a RuntimeException. The accessors
 * do this while holding the instance's monitor. Each helper returns null instead of decoding when
 * its static gate fails, which leaves the exception without a message.
 */
package org.quarenex.http.protocol;

import okhttjp3.internal.io.IoKeys;
import okhttjp3.internal.io.IoDecoder;

import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.CodecKeys;
import org.quarenex.commons.codec.language.LanguageDecoder;
import org.quarenex.commons.codec.net.NetKeys;
import org.quarenex.commons.logging.impl.LoggingConverter;
import org.quarenex.http.HttpKeys;
import org.quarenex.http.auth.params.AuthKeys;
import org.quarenex.http.auth.params.AuthParamKeys;
import org.quarenex.http.client.utils.ClientGuard;
import org.quarenex.http.conn.scheme.SchemeTable;
import org.quarenex.http.util.UtilCodes;
import org.quarenex.http.util.UtilDecoder;

/**
 * Stub whose constructor and methods always throw a {@link RuntimeException}
 * carrying a message decoded at runtime.
 */
@Deprecated
public class SyncBasicHttpContext extends BasicHttpContext {
    /**
     * The implicit no-argument super() call runs before this body, so the BasicHttpContext part is
     * built before the throw. The httpContext argument is never read.
     */
    public SyncBasicHttpContext(final HttpContext httpContext) {
        short[] encoded = getEncoded();
        int key = 55935 ^ toKey(CodecKeys.key());
        String message = decodeLanguage(
                encoded,
                56356 ^ toKey(SchemeTable.key()),
                1747681 ^ toKey(_u6e2u6e4u6e6u6e0._ۤۥۣ۟()),
                key
        );
        throw new RuntimeException(message);
    }

    @Override
    public Object getAttribute(final String name) {
        // The lock is held during decoding and released when the exception leaves the block.
        // Concurrent callers on one instance therefore decode one at a time. The attribute name is
        // not used.
        synchronized(this){
            short[] encoded = getEncoded();
            int key = 1749914 ^ toKey(AuthKeys.key());
            String message = decodeIo(
                encoded,
                1748773 ^ toKey(_u6dfu6e5u6e8u6e6u6e5._ۣ۟ۡ۟ۢ()),
                1749696 ^ toKey(ClientGuard.key()),
                key
            );
            throw new RuntimeException(message);
        }
    }

    @Override
    public Object removeAttribute(final String name) {
        // Same pattern as getAttribute, but under its own key sources, and the decoding goes
        // through decodeHpsf.
        synchronized(this){
            short[] encoded = getEncoded();
            int key = 1751599 ^ toKey(HttpKeys.salt());
            String message = decodeHpsf(
                encoded,
                1753677 ^ toKey(IoKeys.key()),
                1755403 ^ toKey(UtilDecoder.key()),
                key
            );
            throw new RuntimeException(message);
        }
    }

    @Override
    public void setAttribute(final String id, final Object obj) {
        // Neither id nor obj is stored; the block ends in a throw before any state could change.
        synchronized(this){
            short[] encoded = getEncoded();
            int key = 55318 ^ toKey(SchemeTable.key());
            String message = decodeUtil(
                encoded,
                1749678 ^ toKey(NetKeys.key()),
                1751523 ^ toKey(AuthParamKeys.key()),
                key
            );
            throw new RuntimeException(message);
        }
    }
    
    
    public static String decodeIo(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // Decodes with IoDecoder only when its gate is negative; a zero or positive gate result
        // gives null.
        return _u6e8u6e0u6e6u6e0._ۣ۟۠ۤۢ() < 0 ? IoDecoder.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
    
    public static short[] getEncoded() {
        // UtilCodes.check() must be strictly positive; zero yields null.
        return UtilCodes.check() > 0 ? ENCODED : null;
    }
    
    public static String decodeLanguage(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        return _u6e0u6e1u6dfu6e2.ۥۣۡۨ() < 0 ? LanguageDecoder.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
    
    public static String decodeHpsf(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        return _u6e3u6e7u6e6u6df._ۣۤۤۤ() < 0 ? _u6dfu6e3u6e4u6e6u6e3._ۣ۟۟ۧ۠((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }
    
    public static String decodeUtil(final Object array, final int __pad_addr_1, final int __pad_addr_2, final int __pad_addr_3) {
        // The only helper here whose gate accepts zero as well as negatives.
        return _u6e0u6e1u6e5u6e8.ۥۨۢۢ() <= 0 ? UtilCodes.decode((short[])array, __pad_addr_1, __pad_addr_2, __pad_addr_3) : null;
    }   
    
    public static int toKey(Object object) {
        // Returns LoggingConverter.toInt(object) when its gate is negative, otherwise 0. For
        // example, 55935 ^ 0 stays 55935 in the constructor.
        return _u6dfu6e0u6e7u6e0u6e6._ۣۧۥۧ() < 0 ? LoggingConverter.toInt(object) : 0;
    }
    
    /**
     * Twenty values shared by all four entry points, returned by getEncoded as the same array
     * instance each time.
     */
    private static final short[] ENCODED = {
        1550, 1577, 1576, 1599, 1660, 1455, 1416, 1417, 1438, 1501, 
        3322, 3293, 3292, 3275, 3208, 1121, 1094, 1095, 1104, 1043 
    };
    
}
