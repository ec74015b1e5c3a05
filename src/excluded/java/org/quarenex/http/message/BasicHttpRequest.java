package org.quarenex.http.message;

import okhttjp3.internal.io._u6e0u6e3u6e2u6e4;
import okhttjp3.internal.publicsuffix._u6e7u6e4u6dfu6df;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpbf.model.qcbits._u6e3u6dfu6e5u6e7;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.binary._u6dfu6e2u6e0u6e3u6e6;
import org.quarenex.commons.codec.net._u6e2u6e1u6e3u6e0;
import org.quarenex.commons.logging.impl._u6dfu6e3u6e8u6e3u6df;
import org.quarenex.http.HttpRequest;
import org.quarenex.http.ProtocolVersion;
import org.quarenex.http.RequestLine;
import org.quarenex.http._u6e8u6e1u6e0u6df;
import org.quarenex.http.client.utils._u6e8u6dfu6dfu6e6;
import org.quarenex.http.conn.scheme._u6dfu6e2u6e0u6e4u6e7;
import org.quarenex.http.conn.scheme._u6e4u6e0u6e6u6e7;
import org.quarenex.http.impl.io._u6dfu6e4u6e8u6e8u6e1;
import org.quarenex.http.protocol._u6e4u6e8u6e6u6e4;
import org.quarenex.http.util.u6e6u6e2u6e0;

// Stub: every constructor and member throws a RuntimeException with an encoded message.
@Deprecated
public class BasicHttpRequest extends AbstractHttpMessage
   implements HttpRequest
{
    /**
     * Read only through the getter below; each caller passes it on unchanged with its own three
     * int arguments.
     */
    private static final short[] short__2 = {3183, 3144, 3145, 3166, 3101, 3058, 3029, 3028, 3011, 2944, 2361, 2334,
            2335, 2312, 2379, 1892, 1859, 1858, 1877, 1814, 1218, 1253, 1252, 1267, 1200};

    /**
     * With no explicit superclass call, the no-argument AbstractHttpMessage constructor runs
     * before the throw.
     */
    public BasicHttpRequest(String method, String uri) {
        short[] ss = _۟ۦۢۤۥ();
        int i = 0x1abab9 ^ ۥۨۧۧ(_u6dfu6e7u6dfu6e4u6e2._۟ۢۡۧۧ());
        String s2 = _۟ۤۧۢۦ(ss, 0x1ab6c0 ^ ۥۨۧۧ(_u6e8u6e0u6e6u6e0.ۦۨ۠ۨ()),
                0x1ac169 ^ ۥۨۧۧ(_u6e8u6e1u6e0u6df._ۣۨۢۨ()), i);
        throw new RuntimeException(s2);
    }

    public BasicHttpRequest(String method, String uri, ProtocolVersion ver) {
        short[] ss = _۟ۦۢۤۥ();
        int i = 0x1ab53c ^ ۥۨۧۧ(_u6dfu6e2u6e0u6e5u6e3._۟ۢۧ۟۟());
        String s2 = _۟ۦۤۧۡ(ss, 0x1aaae7 ^ ۥۨۧۧ(_u6dfu6e7u6dfu6e4u6e2.ۦۦۨۢ()),
                0x1aab5b ^ ۥۨۧۧ(_u6e4u6e0u6e6u6e7._۠ۧۥۡ()), i);
        throw new RuntimeException(s2);
    }

    /**
     * Subclass constructors reach this constructor through super(null), so an exception raised
     * while building the subclass comes from here.
     */
    public BasicHttpRequest(RequestLine requestline) {
        short[] ss = _۟ۦۢۤۥ();
        int i = 0x1aae94 ^ ۥۨۧۧ(_u6e1u6e1u6e5u6e3._ۣ۟۟ۥۦ());
        String s = _۟۟ۡ۟ۤ(ss, 0x1ac9ca ^ ۥۨۧۧ(_u6e2u6e1u6e3u6e0._۟ۦۣۢۡ()),
                0x1aab26 ^ ۥۨۧۧ(_u6dfu6e3u6e5u6e8u6e1._ۡۤۨۧ()), i);
        throw new RuntimeException(s);
    }

    /**
     * The decoder runs only for a guard of zero or below; a positive guard gives null.
     */
    public static String _۟۟ۡ۟ۤ(Object o, int i, int i1, int i2) {
        return _u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ() <= 0 ? _u6dfu6e7u6e7u6dfu6e5._۟ۥۤۢۥ((short[]) o, i, i1, i2) : null;
    }

    public static String _۟ۤۧۢۦ(Object o, int i, int i1, int i2) {
        return _u6e7u6e4u6dfu6df._۟۠۠ۢۡ() <= 0 ? _u6dfu6e4u6e8u6e8u6e1._۟ۦ۠ۨ۟((short[]) o, i, i1, i2) : null;
    }

    /**
     * Hands out the table for a guard of zero or more and null for a negative one; the subclass
     * getter uses the opposite test.
     */
    public static short[] _۟ۦۢۤۥ() {
        return _u6e4u6e0u6e6u6e7._ۣۣ۟ۧ۠() >= 0 ? short__2 : null;
    }

    public static String _۟ۦۤۧۡ(Object o, int i, int i1, int i2) {
        return _u6e1u6e1u6e5u6e3._۟ۥۤۤۧ() < 0 ? _u6e8u6dfu6dfu6e6._۟۟۠۟۟((short[]) o, i, i1, i2) : null;
    }

    public static String _۟ۧۡۡ(Object o, int i, int i1, int i2) {
        return _u6e0u6e1u6e5u6e8.ۥۨۢۢ() <= 0 ? _u6dfu6e0u6e2u6e0u6e0._۟ۦۥۣۣ((short[]) o, i, i1, i2) : null;
    }

    public static String _۟ۨ۠ۧ(Object o, int i, int i1, int i2) {
        return _u6e3u6dfu6e5u6e7._۟ۧۧ۠ۦ() < 0 ? u6e6u6e2u6e0._ۡۡۧ۠((short[]) o, i, i1, i2) : null;
    }

    /**
     * A guard below zero yields 0, which turns each XOR into its constant: 0x1abab9 ^ 0 =
     * 0x1abab9.
     */
    public static int ۥۨۧۧ(Object o) {
        return _u6dfu6e5u6e2u6e4u6e2._۟ۢۨ۟ۧ() >= 0 ? _u6dfu6e3u6e8u6e3u6df._۟ۧ۠۠ۨ(o) : 0;
    }

    /**
     * Always throws, so no protocol version is ever returned.
     */
    @Override
    public ProtocolVersion getProtocolVersion() {
        short[] ss = _۟ۦۢۤۥ();
        int i = 0x1ac652 ^ ۥۨۧۧ(_u6dfu6e2u6e0u6e3u6e6._ۣۧۨ۟());
        String s = _۟ۧۡۡ(ss, 0x1abad2 ^ ۥۨۧۧ(_u6e3u6e7u6e6u6df._۟ۥۣ۟ۡ()),
                0x1abe42 ^ ۥۨۧۧ(_u6e0u6e3u6e2u6e4._۟ۦۤۦ۟()), i);
        throw new RuntimeException(s);
    }

    /**
     * Always throws; no request line is ever returned.
     */
    @Override
    public RequestLine getRequestLine() {
        short[] ss = _۟ۦۢۤۥ();
        int i = 0x1ac6cf ^ ۥۨۧۧ(_u6dfu6e7u6e5u6e8u6e3._۟ۦ۠ۤۥ());
        String s = _۟ۨ۠ۧ(ss, 0x1aaf12 ^ ۥۨۧۧ(_u6dfu6e2u6e0u6e4u6e7._ۡۢۨۢ()),
                0x1ab667 ^ ۥۨۧۧ(_u6e4u6e8u6e6u6e4._۟ۥۨۡۢ()), i);
        throw new RuntimeException(s);
    }
}
