/*
 * Implements the Header interface so that the constructor and each overridden member (clone,
 * getElements, getName, getValue, toString) end by throwing a RuntimeException instead of
 * returning. Each throwing site reads the shared static short array through getEncodedChars. It
 * turns three values from other classes' static methods into ints with decodeInt and an XOR
 * constant. It then passes the array and those ints to one of six decodeString variants to build
 * the exception message. The static array is the only state kept.
 */
package org.quarenex.http.message;

import okhttjp3._u6dfu6e2u6e8u6e0u6e3;
import okhttjp3.internal.io._u6dfu6e4u6e4u6e3u6e3;
import okhttjp3.internal.io._u6e0u6e3u6e2u6e4;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hpbf.model.qcbits._u6e3u6dfu6e5u6e7;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hslf.model.textproperties._u6e2u6e2u6e5u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.quarenex.commons.codec.language._u6e8u6e1u6e1u6df;
import org.quarenex.commons.codec.net._u6e2u6e1u6e3u6e0;
import org.quarenex.commons.logging._u6e1u6e2u6e1u6e3;
import org.quarenex.commons.logging.impl._u6dfu6e3u6e8u6e3u6df;
import org.quarenex.http.Header;
import org.quarenex.http.HeaderElement;
import org.quarenex.http.ParseException;
import org.quarenex.http._u6e8u6e1u6e0u6df;
import org.quarenex.http.client.entity._u6dfu6e6u6e8u6e5u6e5;
import org.quarenex.http.conn.params._u6dfu6e0u6e3u6e6;
import org.quarenex.http.conn.scheme._u6dfu6e2u6e0u6e4u6e7;
import org.quarenex.http.conn.scheme._u6e4u6e0u6e6u6e7;
import org.quarenex.http.impl.conn.tsccm._u6dfu6e0u6e3u6e2u6e7;
import org.quarenex.http.io._u6dfu6e3u6e3u6e2u6e1;
import org.quarenex.http.params._u6e3u6e4u6e1u6e1;
import org.quarenex.http.protocol._u6e4u6e8u6e6u6e4;

/**
 * Stub of the {@link Header} interface; every member throws a
 * {@link RuntimeException} with an encoded message.
 */
@Deprecated
public class BasicHeader implements Header {

	/**
	 * The name and value arguments are never stored or read, and construction ends in a throw, so
	 * no instance reaches the caller.
	 */
	public BasicHeader(final String name, final String value) {
		super();
    short[] enc_strings = getEncodedChars();
    // If decodeInt takes its fallback branch and returns 0, fnameint becomes the constant itself,
    // 0x1ac37d, since 0 ^ x equals x.
    int fnameint = decodeInt(_u6dfu6e4u6e4u6e3u6e3._۟ۦۣ۠ۧ()) ^ 0x1ac37d;
	// When decodeString3's test fails it returns null, and the RuntimeException is then thrown
	// with a null message.
	throw new RuntimeException(decodeString3(enc_strings, decodeInt(_u6e4u6e0u6e6u6e7._۠ۧۥۡ()) ^ 0x1aab5e, decodeInt(_u6dfu6e2u6e2u6dfu6e8._۟ۧۧۦ۠()) ^ 0x1abe47, fnameint));
	}

    /**
     * The Object argument is cast to short[] only on the delegating branch, so a non-array
     * argument fails with ClassCastException there but returns null untouched on the other branch.
     */
    public static String decodeString1(Object enc_strings, int enc_stringsint, int enc_stringsname, int enc_stringsvalue) {
        return (_u6e8u6e1u6e1u6df._ۡۤۤۤ() <= 0)?_u6e2u6e1u6e3u6e0._۟۟۟ۦۣ((short [])enc_strings, enc_stringsint, enc_stringsname, enc_stringsvalue):null;
    }

    /**
     * Same shape as decodeString1, but it delegates when its test value is zero or positive.
     */
    public static String decodeString2(Object enc_strings, int enc_stringsint, int enc_stringsname, int enc_stringsvalue) {
        return (_u6dfu6e0u6e3u6e6._ۨۢۨ۟() >= 0)?_u6dfu6e7u6e7u6dfu6e5._۟ۥۤۢۥ((short [])enc_strings, enc_stringsint, enc_stringsname, enc_stringsvalue):null;
    }

    /**
     * Delegates only on a strictly positive test value; zero or negative gives null.
     */
    public static String decodeString3(Object enc_strings, int enc_stringsint, int enc_stringsname, int enc_stringsvalue) {
        return (_u6dfu6e7u6e7u6dfu6e5._۟ۥۥۥ۠() > 0)?_u6e8u6e1u6e0u6df._ۣ۟ۡۡ((short [])enc_strings, enc_stringsint, enc_stringsname, enc_stringsvalue):null;
    }

    /**
     * Delegates only on a strictly negative test value, the reverse of decodeString3's condition.
     */
    public static String decodeString4(Object enc_strings, int enc_stringsint, int enc_stringsname, int enc_stringsvalue) {
        return (_u6e8u6e1u6e1u6df._ۡۤۤۤ() < 0)?_u6dfu6e3u6e3u6e2u6e1._ۣ۟ۡ۟ۡ((short [])enc_strings, enc_stringsint, enc_stringsname, enc_stringsvalue):null;
    }

    /**
     * Returns null when the test value is zero or positive.
     */
    public static String decodeString5(Object enc_strings, int enc_stringsint, int enc_stringsname, int enc_stringsvalue) {
        return (_u6e1u6e1u6e5u6e3._۟ۥۤۤۧ() < 0)?_u6dfu6e3u6e8u6e3u6df._۟ۥۥۥۢ((short [])enc_strings, enc_stringsint, enc_stringsname, enc_stringsvalue):null;
    }

    /**
     * Hands out the shared array itself rather than a copy when the test value is at most zero;
     * otherwise callers receive null and pass that on to decodeString.
     */
    public static short[] getEncodedChars() {
        return (_u6e1u6e2u6e1u6e3._۟ۥۨۢ۟() <= 0)?encodedChars:null;
    }

    /**
     * Returns 0 when the test value is zero or positive, so the XOR constant at each call site
     * alone decides the int.
     */
    public static int decodeInt(Object fname) {
        return (_u6e8u6e1u6e1u6df._ۡۤۤۤ() < 0)?_u6dfu6e3u6e8u6e3u6df._۟ۧ۠۠ۨ(fname):(int)0;
    }

    /**
     * Delegates on a strictly positive test value, like decodeString3 but to another target.
     */
    public static String decodeString6(Object enc_strings, int enc_stringsint, int enc_stringsname, int enc_stringsvalue) {
        return (_u6dfu6e6u6e8u6e5u6e5._ۣۢ۟۟() > 0)?_u6e0u6e3u6e2u6e4._ۨۢۦۧ((short [])enc_strings, enc_stringsint, enc_stringsname, enc_stringsvalue):null;
    }

    /**
     * Holds 30 entries and is shared by every throwing site, each of which passes its own three
     * ints along with it.
     */
    private static final short[] encodedChars = new short []{1702, 1665, 1664, 1687, 1748, 3058, 3029, 3028, 3011, 2944, 2384, 2423, 2422, 2401, 2338, 1739, 1772, 1773, 1786, 1721, 954, 925, 924, 907, 968, 997, 962, 963, 980, 919};

    @Override
    public Object clone() throws CloneNotSupportedException {
        short[] enc_strings = getEncodedChars();
        int fnameint = decodeInt(_u6e2u6e2u6e5u6e0._۠ۡ۟()) ^ 0x1ab8a4;
        throw new RuntimeException(decodeString2(enc_strings, decodeInt(_u6dfu6e6u6e8u6e5u6e5._ۡۢۡۨ()) ^ 0x1aa81d, decodeInt(_u6dfu6e2u6e0u6e4u6e7.ۦۥ۟ۦ()) ^ 0x1aab45, fnameint));
    }

	// not javadoc'ed, inherited from interface Header
	@Override
	public HeaderElement[] getElements() throws ParseException {
        // Throws RuntimeException rather than the declared ParseException, so no HeaderElement
        // array is ever produced.
        short[] enc_strings = getEncodedChars();
        int fnameint = decodeInt(_u6e3u6dfu6e5u6e7._۟۠ۥۤ۠()) ^ 0x1abf46;
        throw new RuntimeException(decodeString5(enc_strings, decodeInt(_u6dfu6e1u6dfu6e0u6e8.ۦۢۦ۠()) ^ 0x1aa749, decodeInt(_u6e2u6e4u6e6u6e0._۟۟۟۠ۧ()) ^ 0x1aab9e, fnameint));
    }

	// not javadoc'ed, inherited from interface Header
	@Override
	public String getName() {
        // Builds its message through decodeString4 with its own three XOR constants.
        short[] enc_strings = getEncodedChars();
        int fnameint = decodeInt(_u6dfu6e2u6e0u6e5u6e3._۟۟۟۟۟()) ^ 0x1aa900;
        throw new RuntimeException(decodeString4(enc_strings, decodeInt(_u6dfu6e2u6e8u6e0u6e3._ۣ۠۟()) ^ 0x1ab72d, decodeInt(_u6dfu6e3u6e4u6e6u6e3._۟۠ۤۧۨ()) ^ 0x1aa703, fnameint));
    }

	// not javadoc'ed, inherited from interface Header
	@Override
	public String getValue() {
        // Builds its message through decodeString1 with its own three XOR constants.
        short[] enc_strings = getEncodedChars();
        int fnameint = decodeInt(_u6dfu6e2u6e0u6e4u6e7._۟ۢۢ۠ۡ()) ^ 0x1ab581;
        throw new RuntimeException(decodeString1(enc_strings, decodeInt(_u6e4u6e8u6e6u6e4._۟ۥۨۡۢ()) ^ 0x1ab676, decodeInt(_u6e3u6e4u6e1u6e1.ۦ۟()) ^ 0x1ac582, fnameint));
    }

	@Override
	public String toString() {
        // Uses smaller XOR constants here; with a zero decodeInt result, fnameint would equal
        // 0xdf6b.
        short[] enc_strings = getEncodedChars();
        int fnameint = decodeInt(_u6dfu6e0u6e3u6e2u6e7._ۤۤۦۨ()) ^ 0xdf6b;
        throw new RuntimeException(decodeString6(enc_strings, decodeInt(_u6dfu6e2u6e6u6e5u6e1._۟ۥۨ۟()) ^ 0x1aa746, decodeInt(_u6e4u6e0u6e6u6e7._ۣ۟ۡ۠ۦ()) ^ 0xdbe7, fnameint));
    }

} // class BasicHeader
