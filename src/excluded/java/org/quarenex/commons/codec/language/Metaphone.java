/*
 * Implements StringEncoder, but every method, the constructor included, builds a message and
 * throws it as a RuntimeException instead of encoding anything. Each method follows one path: it
 * fetches CIPHER_DATA through cipherData, derives a key, an offset and a length by XOR-ing a fixed
 * constant with hashOf of an external token, and passes all four to one of the static decodeVia
 * helpers. cipherData, hashOf and every helper return their real result only when an external
 * state check passes, and otherwise return null or 0.
 */
package org.quarenex.commons.codec.language;

import okhttjp3.internal.cache2.CacheTokens;
import okhttjp3.internal.io.IoTokens;
import okhttjp3.internal.publicsuffix.SuffixStrings;

import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.quarenex.commons.codec.EncoderException;
import org.quarenex.commons.codec.StringEncoder;
import org.quarenex.commons.codec.binary.BinaryStrings;
import org.quarenex.commons.logging.impl.LogIndex;
import org.quarenex.http.HttpStrings;
import org.quarenex.http.auth.params.AuthState;
import org.quarenex.http.auth.params.AuthTokens;
import org.quarenex.http.client.utils.ClientTokens;
import org.quarenex.http.conn.params.ConnTokens;
import org.quarenex.http.conn.scheme.SchemeState;
import org.quarenex.http.conn.scheme.SchemeTokens;
import org.quarenex.http.impl.conn.tsccm.PoolTokens;
import org.quarenex.http.impl.cookie.CookieState;
import org.quarenex.http.io.HttpIoTokens;

/**
 * Every operation of this class is unavailable and fails with a message
 * decoded from {@link #CIPHER_DATA}.
 */
@Deprecated
public class Metaphone implements StringEncoder {
    /**
     * The array is shared by every method and is always passed to a decoder together with an
     * offset and a length.
     */
    private static final short[] CIPHER_DATA = {555, 524, 525, 538, 601, 2210, 2181, 2180, 2195, 2256, 1956, 1923, 1922,
            1941, 2006, 840, 879, 878, 889, 826, 271, 296, 297, 318, 381, 1192, 1167, 1166, 1177, 1242, 2596, 2563,
            2562, 2581, 2646};

    /**
     * The only constructor always throws, so construction never completes normally. Its message
     * comes from decodeViaRecord.
     */
    public Metaphone() {
        short[] data = cipherData();
        // When hashOf returns 0, the key is the constant itself, 0x1acb9c. Any nonzero hash flips
        // the matching bits of that constant.
        int key = 0x1acb9c ^ hashOf(HttpIoTokens.token());
        String message = decodeViaRecord(data, 0xdbe9 ^ hashOf(_u6dfu6e2u6e0u6e5u6e3._۟ۡ۠ۡ۠()),
                0x1ac1ad ^ hashOf(_u6dfu6e7u6e5u6e8u6e3._۟۠۟ۥۥ()), key);
        // If the decoder's check fails, the message is null and the exception carries no text.
        throw new RuntimeException(message);
    }

    /**
     * Decodes only when the check is zero or positive, and returns null otherwise. The cast
     * requires data to be a short array when this branch runs.
     */
    public static String decodeViaHttp(Object data, int offset, int length, int key) {
        return _u6dfu6e5u6e7u6e2u6e5._ۣ۠ۥ() >= 0 ? HttpStrings.decode((short[]) data, offset, length, key) : null;
    }

    /**
     * Decodes only when CookieState.state() is strictly positive.
     */
    public static String decodeViaBinary(Object data, int offset, int length, int key) {
        return CookieState.state() > 0 ? BinaryStrings.decode((short[]) data, offset, length, key) : null;
    }

    /**
     * The test here is inverted compared with most helpers: it decodes only when the check is
     * negative.
     */
    public static String decodeViaRecord(Object data, int offset, int length, int key) {
        return _u6e1u6e1u6e5u6e3._۟ۥۤۤۧ() < 0 ? _u6dfu6e2u6e2u6dfu6e8.ۥۨۥ۟((short[]) data, offset, length, key) : null;
    }

    /**
     * Returns the field's own array reference, and only when SchemeState.state() is negative.
     * Otherwise it returns null.
     */
    public static short[] cipherData() {
        return SchemeState.state() < 0 ? CIPHER_DATA : null;
    }

    public static String decodeViaSuffix(Object data, int offset, int length, int key) {
        return _u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() > 0 ? SuffixStrings.decode((short[]) data, offset, length, key) : null;
    }

    /**
     * This check also accepts zero, not only negative values.
     */
    public static String decodeViaEval(Object data, int offset, int length, int key) {
        return ClientTokens.state() <= 0 ? _u6e8u6e0u6e6u6e0._ۣۣ۟ۨۢ((short[]) data, offset, length, key) : null;
    }

    /**
     * Every key, offset and length passes through here. When AuthState.state() is zero or
     * negative, all hashes are 0 and the raw constants are used unchanged.
     */
    public static int hashOf(Object value) {
        return AuthState.state() > 0 ? LogIndex.hash(value) : 0;
    }

    public static String decodeViaPivotTable(Object data, int offset, int length, int key) {
        return _u6dfu6e3u6e5u6e8u6e1.ۥۧۡ۠() > 0 ? _u6e0u6e1u6dfu6e2._۟۟ۤۤۨ((short[]) data, offset, length, key) : null;
    }

    /**
     * Decodes only when LogIndex.state() is strictly positive.
     */
    public static String decodeViaFileSystem(Object data, int offset, int length, int key) {
        return LogIndex.state() > 0 ? _u6dfu6e7u6e5u6e8u6e3.ۥۣ۠ۢ((short[]) data, offset, length, key) : null;
    }

    /**
     * Declares EncoderException but never throws it. The unchecked RuntimeException escapes
     * instead.
     */
    @Override
    public Object encode(Object object) throws EncoderException {
        short[] data = cipherData();
        // The key and both slice bounds all come from different tokens, so each can vary
        // independently.
        int key = 0xd4f2 ^ hashOf(_u6dfu6e3u6e5u6e8u6e1._ۣۣۢۧ());
        String message = decodeViaPivotTable(data, 0x1aa71b ^ hashOf(_u6dfu6e5u6e8u6e6u6e5._۟ۦۣۧۤ()),
                0x1ac540 ^ hashOf(PoolTokens.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * The String overload behaves like the Object one but uses the eval decoder.
     */
    @Override
    public String encode(String string) {
        short[] data = cipherData();
        int key = 0x1ab976 ^ hashOf(PoolTokens.key());
        String message = decodeViaEval(data, 0x1aabd4 ^ hashOf(_u6dfu6e0u6e2u6e0u6e0._ۣۡۢ۟()),
                0x1abdcc ^ hashOf(AuthTokens.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * Never returns a length, because the method throws before any return.
     */
    public int getMaxCodeLen() {
        short[] data = cipherData();
        int key = 0x1ab1ff ^ hashOf(_u6e8u6e0u6e6u6e0._۟ۥۣ۠ۥ());
        String message = decodeViaHttp(data, 0xdc08 ^ hashOf(ClientTokens.token()),
                0x1abe86 ^ hashOf(SchemeTokens.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * Neither argument is read, so null or equal strings still end in the exception.
     */
    public boolean isMetaphoneEqual(String str1, String str2) {
        short[] data = cipherData();
        int key = 0x1ac41a ^ hashOf(CacheTokens.token());
        String message = decodeViaBinary(data, 0x1aaf4a ^ hashOf(LanguageTokens.token()),
                0x1ac581 ^ hashOf(LogIndex.token()), key);
        throw new RuntimeException(message);
    }

    /**
     * The input text is ignored, and the message comes from the file-system decoder.
     */
    public String metaphone(String txt) {
        short[] data = cipherData();
        int key = 0xd846 ^ hashOf(_u6e3u6e7u6e6u6df.ۥ۟ۥۨ());
        String message = decodeViaFileSystem(data, 0x1abe10 ^ hashOf(ConnTokens.token()),
                0x1aba80 ^ hashOf(_u6dfu6e1u6dfu6e0u6e8._ۣ۟۠ۧ()), key);
        throw new RuntimeException(message);
    }

    /**
     * The value is never stored. Calling this leaves no state behind and always throws.
     */
    public void setMaxCodeLen(int maxCodeLen) {
        short[] data = cipherData();
        int key = 0x1ac2bb ^ hashOf(IoTokens.token());
        String message = decodeViaSuffix(data, 0x1aab41 ^ hashOf(HttpIoTokens.key()),
                0x1aab04 ^ hashOf(_u6dfu6e1u6e4u6e7u6e7._ۣ۟ۡۤۡ()), key);
        // As in the other methods, the exception is the only outcome of this call.
        throw new RuntimeException(message);
    }
}
