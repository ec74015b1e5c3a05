/*
 * Wraps an entity-enclosing request as a RequestWrapper, but its constructor and each
 * entity-related override end by throwing a RuntimeException with a message decoded at runtime.
 * Every member takes the 25-value array from getEncodedMessage. It then builds size, length and
 * factor arguments by XORing constants with toInt of key objects, and hands these to one of five
 * decode helpers. Each helper is guarded by a different gate check with its own comparison, and
 * returns null when its gate fails.
 */
package org.quarenex.http.impl.client;

import okhttjp3.KeyValueH;
import okhttjp3.internal.connection.CodecA;
import okhttjp3.internal.io.KeyValueA;
import okhttjp3.internal.io.StringDecoderC;

import okuio.StringDecoderD;

import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.quarenex.commons.codec.KeyValueM;
import org.quarenex.commons.codec.binary.BinaryGate;
import org.quarenex.commons.codec.language.StringDecoderH;
import org.quarenex.commons.logging.impl.ObjectHash;
import org.quarenex.http.HttpEntity;
import org.quarenex.http.HttpEntityEnclosingRequest;
import org.quarenex.http.ProtocolException;
import org.quarenex.http.auth.params.AuthParamsGate;
import org.quarenex.http.conn.scheme.SchemeGate;
import org.quarenex.http.impl.auth.StringDecoderG;
import org.quarenex.http.impl.io.KeyValueO;
import org.quarenex.http.io.IoGate;
import org.quarenex.http.io.KeyValueP;
import org.quarenex.http.protocol.KeyValueQ;
import org.openxmlformats.schemas.presentationml.x2006.main._u6e1u6e1u6e8u6e5;

/**
 * Stub: every member throws a RuntimeException whose message is decoded at runtime.
 */
@Deprecated
public class EntityEnclosingRequestWrapper extends RequestWrapper implements HttpEntityEnclosingRequest {

    public EntityEnclosingRequestWrapper(final HttpEntityEnclosingRequest request)
            throws ProtocolException {
        // Java requires the superclass constructor to run first. It is given null, not the request
        // argument, before the exception is thrown.
        super(null);
        short[] message = getEncodedMessage();
        int factor = 0x1ab4ba ^ toInt(CodecA.wrapperFactorKey());
        throw new RuntimeException(decodeStringG(message,
                0x1ac52d ^ toInt(KeyValueP.wrapperSizeKey()),
                0x1abe02 ^ toInt(KeyValueM.wrapperLengthKey()),
                factor));
    }

    @Override
    public boolean expectContinue() {
        short[] message = getEncodedMessage();
        int factor = 0x1abf04 ^ toInt(KeyValueO.expectContinueFactorKey());
        throw new RuntimeException(decodeStringD(message,
                0x1ab260 ^ toInt(CodecA.expectContinueSizeKey()),
                0xdc3a ^ toInt(KeyValueQ.expectContinueLengthKey()),
                factor));
    }

    @Override
    public HttpEntity getEntity() {
        short[] message = getEncodedMessage();
        int factor = 0x1acafa ^ toInt(_u6dfu6e7u6dfu6e4u6e2._ۢۡۧۢ());
        throw new RuntimeException(decodeStringF(message,
                0x1ac26e ^ toInt(KeyValueH.getEntitySizeKey()),
                0x1aaec6 ^ toInt(_u6dfu6e2u6e0u6e5u6e3._۟ۢۨۧۡ()),
                factor));
    }

    @Override
    public boolean isRepeatable() {
        short[] message = getEncodedMessage();
        // getEntity uses the same key call for its factor but a different constant. When that call
        // hashes the same both times, the two factors differ by 0x1acafa ^ 0x1ace57 = 0x4ad.
        int factor = 0x1ace57 ^ toInt(_u6dfu6e7u6dfu6e4u6e2._ۢۡۧۢ());
        throw new RuntimeException(decodeStringC(message,
                0x1ac8e0 ^ toInt(KeyValueH.isRepeatableSizeKey()),
                0x1aa7a7 ^ toInt(_u6e1u6e1u6e5u6e3._ۨۥ۟ۤ()),
                factor));
    }

    @Override
    public void setEntity(final HttpEntity entity) {
        short[] message = getEncodedMessage();
        int factor = 0x1aa360 ^ toInt(_u6dfu6e5u6dfu6dfu6e6._۟۠ۢ۟ۤ());
        throw new RuntimeException(decodeStringH(message,
                0x1aaaf3 ^ toInt(StringDecoderH.setEntitySizeKey()),
                0x1ab2a1 ^ toInt(KeyValueA.setEntityLengthKey()),
                factor));
    }

    /**
     * Decodes only when SchemeGate.check() is zero or negative. By contrast, decodeStringC and
     * decodeStringD require a positive check, and decodeStringG accepts zero or positive.
     */
    public static String decodeStringH(Object locationObject, int size, int length, int factor) {
        int gate = SchemeGate.check();
        return gate <= 0 ? StringDecoderH.decode((short[]) locationObject, size, length, factor) : null;
    }

    public static String decodeStringC(Object locationObject, int size, int length, int factor) {
        int gate = AuthParamsGate.check();
        return gate > 0 ? StringDecoderC.decode((short[]) locationObject, size, length, factor) : null;
    }

    public static int toInt(Object location) {
        int a = IoGate.check();
        return a >= 0 ? ObjectHash.hash(location) : 0;
    }

    /**
     * Decodes only on a strictly negative gate, so a zero result from the check yields null.
     */
    public static String decodeStringF(Object locationObject, int size, int length, int factor) {
        int gate = _u6e1u6e1u6e8u6e5._ۣ۟۠۟۟();
        return gate < 0 ? _u6dfu6e7u6e5u6e8u6e3.ۥۣ۠ۢ((short[]) locationObject, size, length, factor) : null;
    }

    /**
     * Despite its suffix, this helper delegates to StringDecoderG. decodeStringG below delegates
     * to StringDecoderD.
     */
    public static String decodeStringD(Object locationObject, int size, int length, int factor) {
        int gate = _u6dfu6e5u6e7u6e2u6e5._ۣ۠ۥ();
        return gate > 0 ? StringDecoderG.decode((short[]) locationObject, size, length, factor) : null;
    }

    public static String decodeStringG(Object locationObject, int size, int length, int factor) {
        int gate = _u6dfu6e6u6e1u6e5u6e8._ۢۨۢ();
        return gate >= 0 ? StringDecoderD.decode((short[]) locationObject, size, length, factor) : null;
    }

    private static final short[] encodedMessage = new short[]{2337, 2310, 2311, 2320, 2387, 690, 661, 660, 643, 704, 581, 610, 611, 628, 567, 1768, 1743, 1742, 1753, 1690, 3151, 3176, 3177, 3198, 3133};

    /**
     * Returns the array only when BinaryGate.check() is zero or negative. This is the opposite
     * sense from the user-token handler's getEncodedMessage, which needs a positive gate.
     */
    public static short[] getEncodedMessage() {
        short[] values = encodedMessage;
        int gate = BinaryGate.check();
        return gate <= 0 ? values : null;
    }

}
