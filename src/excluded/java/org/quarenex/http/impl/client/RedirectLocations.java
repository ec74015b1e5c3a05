/*
 * Declares a set-like API over URIs, with add, contains and remove, but the constructor and every
 * operation end by throwing a RuntimeException whose text is decoded at runtime. Each member reads
 * the 20-value encoded array through getEncodedMessage. It XORs constants with toInt of key
 * objects taken from various classes to form size, length and factor. It then calls one of four
 * decode helpers, each gated by its own check.
 */
package org.quarenex.http.impl.client;

import java.net.URI;

import okhttjp3.internal.cache.CacheGate;
import okhttjp3.internal.connection.CodecA;

import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.quarenex.commons.codec.net.KeyValueS;
import org.quarenex.commons.logging.LoggingGate;
import org.quarenex.commons.logging.impl.ObjectHash;
import org.quarenex.http.HttpGate;
import org.quarenex.http.auth.params.AuthParamsGate;
import org.quarenex.http.client.utils.KeyValueT;
import org.quarenex.http.conn.params.KeyValueG;
import org.quarenex.http.conn.scheme.KeyValueE;
import org.quarenex.http.impl.auth.StringDecoderG;
import org.quarenex.http.io.KeyValueP;

/**
 * Stub: every member throws a RuntimeException whose message is decoded at runtime.
 */
@Deprecated
public class RedirectLocations {

    public RedirectLocations() {
        super();
        short[] message = getEncodedMessage();
        // KeyValueG supplies the key here and again for the length in add. The two results are
        // kept apart only by their different XOR constants.
        int factor = 0x1acb75 ^ toInt(KeyValueG.redirectFactorKey());
        throw new RuntimeException(
                decodeStringA(message,
                        0x1ab321 ^ toInt(_u6dfu6e3u6e4u6e6u6e3._۟ۦۤۨ۠()),
                        0x1aabdc ^ toInt(_u6dfu6e1u6dfu6e0u6e8._ۢۨ۟()),
                        factor));
    }

    public void add(final URI location) {
        short[] message = getEncodedMessage();
        int factor = 0x1aabc5 ^ toInt(KeyValueT.addFactorKey());
        throw new RuntimeException(
                decodeStringI(message,
                        0x1ab2d8 ^ toInt(KeyValueE.addSizeKey()),
                        0x1aaec3 ^ toInt(KeyValueG.addLengthKey()),
                        factor));
    }

    public boolean contains(final URI location) {
        short[] message = getEncodedMessage();
        int factor = 0x1ab3c7 ^ toInt(_u6dfu6e3u6e4u6e6u6e3._۟۠ۡۢ());
        throw new RuntimeException(
                decodeStringG(message,
                        0x1ac526 ^ toInt(KeyValueS.containsSizeKey()),
                        0x1ac90d ^ toInt(KeyValueE.containsLengthKey()),
                        factor));
    }

    public boolean remove(final URI location) {
        short[] message = getEncodedMessage();
        int factor = 0x1aa33b ^ toInt(KeyValueP.removeFactorKey());
        throw new RuntimeException(
                decodeStringJ(message,
                        0xdc0a ^ toInt(AuthParamsGate.removeSizeKey()),
                        0x1aae87 ^ toInt(_u6dfu6e7u6dfu6e4u6e2._ۧۢۢۨ()),
                        factor));
    }

    private static final short[] encodedMessage = new short[]{2340, 2307, 2306, 2325, 2390, 1269, 1234, 1235, 1220, 1159, 2326, 2353, 2352, 2343, 2404, 3081, 3118, 3119, 3128, 3195};

    /**
     * The comparison here is strictly positive, so a gate result of 0 also makes toInt return 0.
     * In that case 0x1aabc5 ^ toInt(...) in add reduces to 0x1aabc5.
     */
    public static int toInt(Object location) {
        int a = _u6dfu6e6u6e1u6e5u6e8._ۢۨۢ();
        return a > 0 ? ObjectHash.hash(location) : 0;
    }

    /**
     * The array is returned only when LoggingGate.check() is strictly negative; otherwise callers
     * receive null.
     */
    public static short[] getEncodedMessage() {
        short[] values = encodedMessage;
        int gate = LoggingGate.check();
        return gate < 0 ? values : null;
    }

    public static String decodeStringG(Object locationObject, int size, int length, int factor) {
        int gate = CacheGate.check();
        return gate > 0 ? StringDecoderG.decode((short[]) locationObject, size, length, factor) : null;
    }

    /**
     * Decodes when HttpGate.check() is zero or positive, so only a negative gate produces null.
     */
    public static String decodeStringJ(Object locationObject, int size, int length, int factor) {
        int gate = HttpGate.check();
        return gate >= 0 ? _u6dfu6e0u6e7u6e0u6e6._۟ۢۥۤۦ((short[]) locationObject, size, length, factor) : null;
    }

    /**
     * The sense is inverted here: this helper decodes only for a zero or negative gate.
     */
    public static String decodeStringI(Object locationObject, int size, int length, int factor) {
        int gate = _u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ();
        return gate <= 0 ? _u6dfu6e1u6dfu6e0u6e8._۟ۧۡۤۥ((short[]) locationObject, size, length, factor) : null;
    }

    /**
     * Both the gate and the decoder come from CodecA. A positive check is required before
     * decoding.
     */
    public static String decodeStringA(Object locationObject, int size, int length, int factor) {
        int gate = CodecA.check();
        return gate > 0 ? CodecA.decode((short[]) locationObject, size, length, factor) : null;
    }
}
