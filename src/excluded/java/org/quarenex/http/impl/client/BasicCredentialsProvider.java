/*
 * Implements a credentials provider whose constructor, clear, getCredentials, setCredentials and
 * toString do nothing but throw a RuntimeException. Each of them fetches the shared ENCODED array
 * through encoded(). It then builds a key, an offset and a length by XORing fixed constants with
 * toInt of a value taken from another class. It passes these to one of the static message helpers,
 * which decodes a slice of the array into the exception text. encoded() and every helper are gated
 * on a check call that yields null when it does not pass, so the exception can carry a null
 * message.
 */
package org.quarenex.http.impl.client;

import PH.KeyProvider1;

import okhttjp3.KeyProvider5;

import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hslf.extractor._u6e2u6e4u6dfu6e5;
import org.apache.poi.hslf.model.textproperties._u6e2u6e2u6e5u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.quarenex.commons.codec.language.KeyProvider8;
import org.quarenex.commons.logging.impl.IntConverter;
import org.quarenex.http.auth.AuthScope;
import org.quarenex.http.auth.Credentials;
import org.quarenex.http.auth.params.KeyProvider9;
import org.quarenex.http.client.CredentialsProvider;
import org.quarenex.http.conn.scheme.KeyProvider10;
import org.quarenex.http.conn.scheme.Guard4;
import org.quarenex.http.impl.conn.tsccm.KeyProvider11;
import org.quarenex.http.params.KeyProvider12;
import org.quarenex.http.util.StringDecoder4;
import org.quarenex.http.util.StringDecoder5;
import org.openxmlformats.schemas.presentationml.x2006.main._u6e1u6e1u6e8u6e5;

/**
 * Stub: every member throws a {@link RuntimeException} whose message is
 * decoded at run time from {@code ENCODED}.
 */
@Deprecated
public class BasicCredentialsProvider implements CredentialsProvider {
    /**
     * Shared source for every message in this class; each caller reads its own slice by offset and
     * length, so changing a value or the order of values alters any message whose range covers it.
     */
    private static final short[] ENCODED = {428, 395, 394, 413, 478, 685, 650, 651, 668, 735, 1596, 1563, 1562, 1549,
            1614, 2767, 2792, 2793, 2814, 2749, 397, 426, 427, 444, 511};

    /**
     * Construction never completes: the throw at the end means no instance can be obtained through
     * this constructor.
     */
    public BasicCredentialsProvider() {
        short[] ss = encoded();
        // The key is computed before the offset and length; when toInt falls back to 0 the key is
        // just the bare constant, for example 0x1ac01b here.
        int i = 0x1ac01b ^ toInt(_u6dfu6e1u6dfu6e0u6e8._۟ۢۡۡ۟());
        String s = constructorMessage(ss, 0xdc7d ^ toInt(_u6e3u6e4u6e2u6e4.ۥۣۤ()),
                0xdc61 ^ toInt(KeyProvider1.length()), i);
        throw new RuntimeException(s);
    }

    /**
     * Decodes only when StringDecoder5.check() is negative, otherwise returns null without reading
     * data; the cast requires data to be a short array or null.
     */
    public static String clearMessage(Object data, int offset, int length, int key) {
        return StringDecoder5.check() < 0 ? StringDecoder5.decode((short[]) data, offset, length, key) : null;
    }

    /**
     * Returns the static array itself, not a copy, when Guard4.check() is positive, else null, and
     * callers hand the result straight to a decoder.
     */
    public static short[] encoded() {
        return Guard4.check() > 0 ? ENCODED : null;
    }

    public static String toStringMessage(Object data, int offset, int length, int key) {
        return _u6dfu6e5u6dfu6dfu6e6._۟۟۠ۥۧ() >= 0 ? _u6e1u6e1u6e8u6e5._۟ۡ۟ۤۡ((short[]) data, offset, length, key) : null;
    }

    /**
     * Yields 0 whenever its gating check is negative, which reduces every XOR that uses it to its
     * constant.
     */
    public static int toInt(Object o) {
        return _u6e2u6e2u6e5u6e0._۟ۥۤۦ۟() >= 0 ? IntConverter.toInt(o) : 0;
    }

    public static String constructorMessage(Object data, int offset, int length, int key) {
        return _u6dfu6e3u6e5u6e8u6e1.ۥۧۡ۠() > 0 ? _u6dfu6e0u6e7u6e0u6e6._۟ۢۥۤۦ((short[]) data, offset, length, key) : null;
    }

    public static String setCredentialsMessage(Object data, int offset, int length, int key) {
        return _u6e2u6e4u6dfu6e5._ۢۦۨۥ() < 0 ? _u6dfu6e2u6e2u6dfu6e8.ۥۨۥ۟((short[]) data, offset, length, key) : null;
    }

    public static String getCredentialsMessage(Object data, int offset, int length, int key) {
        return KeyProvider5.check() >= 0 ? _u6dfu6e2u6e6u6e5u6e1.ۦۥۣۡ((short[]) data, offset, length, key) : null;
    }

    @Override
    public void clear() {
        // Holding this instance's lock makes clear, getCredentials and setCredentials mutually
        // exclusive; the lock is released as the exception leaves the block.
        synchronized (this) {
            short[] ss = encoded();
            int i = 0x1aa59a ^ toInt(_u6dfu6e6u6e1u6e5u6e8._۟ۢۡۦۧ());
            String s = clearMessage(ss, 0x1abde2 ^ toInt(KeyProvider11.offset()),
                    0x1aaba7 ^ toInt(_u6dfu6e3u6e4u6e6u6e3._ۡۦ۟۠()), i);
            throw new RuntimeException(s);
        }
    }

    @Override
    public Credentials getCredentials(AuthScope scope) {
        synchronized (this) {
            short[] ss = encoded();
            // Same order as the other members: key first, then offset and length, each from a
            // different source value.
            int i = 0x1aa931 ^ toInt(KeyProvider5.key());
            String s = getCredentialsMessage(ss, 0x1ac94c ^ toInt(StringDecoder4.offset()),
                    0x1ac620 ^ toInt(KeyProvider10.length()), i);
            throw new RuntimeException(s);
        }
    }

    @Override
    public void setCredentials(AuthScope scope, Credentials credentials) {
        synchronized (this) {
            short[] ss = encoded();
            int i = 0x1ac8d8 ^ toInt(_u6dfu6e0u6e7u6e0u6e6._ۣ۟ۡۤۨ());
            String s = setCredentialsMessage(ss, 0xdc0c ^ toInt(_u6dfu6e3u6e5u6e8u6e1._ۣۣۢۧ()),
                    0x1ab2e7 ^ toInt(KeyProvider12.length()), i);
            throw new RuntimeException(s);
        }
    }

    /**
     * Throws instead of returning text, so string concatenation or logging of an instance fails
     * too.
     */
    @Override
    public String toString() {
        short[] ss = encoded();
        int i = 0x1ab7d6 ^ toInt(KeyProvider8.key());
        String s = toStringMessage(ss, 0x1ac250 ^ toInt(_u6dfu6e0u6e7u6e0u6e6._ۣ۟ۡۤۨ()),
                0x1abada ^ toInt(KeyProvider9.length()), i);
        throw new RuntimeException(s);
    }
}
