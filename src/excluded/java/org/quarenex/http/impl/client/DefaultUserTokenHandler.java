/*
 * Implements UserTokenHandler so that creating it, or asking it for a user token, ends by throwing
 * a RuntimeException whose message is rebuilt at runtime from a short array. Each throwing member
 * fetches the shared array through getEncodedMessage and derives three integers by XORing a
 * constant with toInt of a key object from another class. It then passes all four values to a
 * decode helper. Each helper first consults its own gate check and yields null instead of a string
 * when that check points the other way.
 */
package org.quarenex.http.impl.client;

import okhttjp3.internal.io.StringDecodeGate;
import okhttjp3.internal.io.KeyValueA;
import okhttjp3.internal.io.IntGate;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hslf.extractor._u6e2u6e4u6dfu6e5;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.quarenex.commons.logging.impl.ObjectHash;
import org.quarenex.http.client.UserTokenHandler;
import org.quarenex.http.client.entity.KeyValueC;
import org.quarenex.http.conn.scheme.KeyValueD;
import org.quarenex.http.conn.scheme.KeyValueE;
import org.quarenex.http.impl.auth.StringDecoderG;
import org.quarenex.http.impl.conn.tsccm.KeyValueF;
import org.quarenex.http.protocol.HttpContext;
import org.quarenex.http.util.StringDecoderB;

/**
 * Stub: every member throws a RuntimeException whose message is decoded at runtime.
 */
@Deprecated
public class DefaultUserTokenHandler implements UserTokenHandler {

    public DefaultUserTokenHandler() {
        super();
        short[] message = getEncodedMessage();
        // Java evaluates these in order: the message, then the factor, then the size and length
        // arguments from left to right. Any side effects of the key calls happen in that order.
        int factor = 0x1ab929 ^ toInt(KeyValueA.tokenHandlerFactorKey());
        throw new RuntimeException(decodeString(message,
                0x1ab340 ^ toInt(_u6dfu6e5u6e7u6e2u6e5._ۣ۟ۨۧۡ()),
                0x1aaf07 ^ toInt(KeyValueC.tokenHandlerLengthKey()),
                factor));
    }

    @Override
    public Object getUserToken(final HttpContext context) {
        short[] message = getEncodedMessage();
        int factor = 0x1acb7a ^ toInt(KeyValueF.userTokenFactorKey());
        throw new RuntimeException(decodeStringB(message,
                0x1ab367 ^ toInt(KeyValueD.userTokenSizeKey()),
                0x1aabdd ^ toInt(KeyValueE.userTokenLengthKey()),
                factor));
    }

    /**
     * Ten encoded values. getEncodedMessage hands out this same array reference on each call
     * rather than a copy, so every caller shares it.
     */
    private static final short[] encodedMessage = new short[]{2597, 2562, 2563, 2580, 2647, 654, 681, 680, 703, 764};

    public static short[] getEncodedMessage() {
        short[] values = encodedMessage;
        int gate = _u6dfu6e7u6e7u6dfu6e5._۟ۥۥۥ۠();
        return gate > 0 ? values : null;
    }

    public static String decodeString(Object locationObject, int size, int length, int factor) {
        int gate = StringDecodeGate.check();
        return gate > 0 ? _u6e2u6e4u6dfu6e5._۟ۥ۟ۡۢ((short[]) locationObject, size, length, factor) : null;
    }

    /**
     * When IntGate.check() is negative, the hash is skipped and 0 is returned. The XOR then leaves
     * the constant as it is: for example, 0x1ab929 ^ 0 stays 0x1ab929.
     */
    public static int toInt(Object location) {
        int a = IntGate.check();
        return a >= 0 ? ObjectHash.hash(location) : 0;
    }

    /**
     * The gate sense is the reverse of decodeString's: this helper decodes only when the check is
     * zero or negative.
     */
    public static String decodeStringB(Object locationObject, int size, int length, int factor) {
        int gate = StringDecoderG.check();
        return gate <= 0 ? StringDecoderB.decode((short[]) locationObject, size, length, factor) : null;
    }


}
