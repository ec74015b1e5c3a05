package org.quarenex.http.message;

import PH.KeySource;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec._u6dfu6e3u6e8u6e3u6e1;
import org.quarenex.commons.codec._u6e7u6e7u6e4u6e8;
import org.quarenex.commons.codec.binary._u6dfu6e2u6e0u6e3u6e6;
import org.quarenex.commons.codec.language._u6e7u6e8u6dfu6df;
import org.quarenex.commons.logging.impl._u6dfu6e3u6e8u6e3u6df;
import org.quarenex.http.HttpEntity;
import org.quarenex.http.HttpEntityEnclosingRequest;
import org.quarenex.http.ProtocolVersion;
import org.quarenex.http.RequestLine;
import org.quarenex.http._u6e8u6e1u6e0u6df;
import org.quarenex.http.auth.params._u6dfu6e5u6dfu6e7;
import org.quarenex.http.client.protocol._u6dfu6e5u6e5u6dfu6e5;
import org.quarenex.http.conn.scheme._u6dfu6e2u6e0u6e4u6e7;
import org.quarenex.http.impl.auth._u6dfu6e2u6e2u6e2u6e6;
import org.quarenex.http.impl.cookie._u6dfu6dfu6e1u6e1u6e7;
import org.quarenex.http.impl.io._u6dfu6e4u6e8u6e8u6e1;
import org.quarenex.http.io._u6dfu6e3u6e3u6e2u6e1;
import org.quarenex.http.io._u6e0u6e3u6e0u6e4;
import org.quarenex.http.params._u6e3u6e4u6e1u6e1;

// Stub: every constructor and member throws a RuntimeException with an encoded message.
@Deprecated
public class BasicHttpEntityEnclosingRequest extends BasicHttpRequest
   implements HttpEntityEnclosingRequest
{
    /**
     * The table is read only through the getter below and passed on unchanged, so each caller's
     * three int arguments apply to these values in this order.
     */
    private static final short[] short__3 = {1996, 2027, 2026, 2045, 1982, 2140, 2171, 2170, 2157, 2094, 2872, 2847,
            2846, 2825, 2890, 1446, 1409, 1408, 1431, 1492, 1259, 1228, 1229, 1242, 1177, 2200, 2239, 2238, 2217, 2282};

    public BasicHttpEntityEnclosingRequest(String method, String uri) {
        // Java requires the superclass call first. A null argument resolves to
        // BasicHttpRequest(RequestLine), the only one-argument superclass constructor, and that
        // constructor throws.
        super(null);
        short[] ss = _ۣ۟ۤۧۧ();
        // When the int helper's guard is not positive it returns 0, and XOR with 0 leaves the
        // constant unchanged: 0x1ac5bf ^ 0 = 0x1ac5bf.
        int i = 0x1ac5bf ^ _ۣۡ۠ۢ(_u6e7u6e7u6e4u6e8._۟۠۠ۧۤ());
        String s2 = _ۣۣ۟۠ۡ(ss, 0x1aab06 ^ _ۣۡ۠ۢ(_u6dfu6e7u6dfu6e4u6e2._ۣ۟ۤۡۧ()),
                0xdc07 ^ _ۣۡ۠ۢ(_u6e0u6e3u6e0u6e4.ۥۤۧۡ()), i);
        throw new RuntimeException(s2);
    }

    public BasicHttpEntityEnclosingRequest(String method, String uri, ProtocolVersion ver) {
        super(null);
        short[] ss = _ۣ۟ۤۧۧ();
        int i = 0x1ab2ac ^ _ۣۡ۠ۢ(_u6dfu6e2u6e6u6e5u6e1._۟ۧۢ());
        String s2 = _ۣۣ۠ۥ(ss, 0x1aaf25 ^ _ۣۡ۠ۢ(_u6dfu6e5u6e8u6e6u6e5._ۣ۟ۡ۟ۢ()),
                0x1aaec7 ^ _ۣۡ۠ۢ(_u6dfu6e5u6dfu6dfu6e6._۟ۤ۠ۢۢ()), i);
        throw new RuntimeException(s2);
    }

    public BasicHttpEntityEnclosingRequest(RequestLine requestline) {
        super(null);
        short[] ss = _ۣ۟ۤۧۧ();
        int i = 0xd715 ^ _ۣۡ۠ۢ(_u6dfu6e5u6dfu6dfu6e6._ۣ۟ۧۡۥ());
        String s = _ۣۧ۟ۢ(ss, 0x1ac5ac ^ _ۣۡ۠ۢ(_u6dfu6e3u6e3u6e2u6e1._ۤۨ۟ۡ()),
                0x1aaec6 ^ _ۣۡ۠ۢ(_u6dfu6e2u6e0u6e5u6e3._۟ۢۨۧۡ()), i);
        throw new RuntimeException(s);
    }

    /**
     * Each text helper tests its own guard and comparison first and returns null when it fails, so
     * the exception thrown with its result may carry a null message.
     */
    public static String _ۣ۟ۢۨ(Object o, int i, int i1, int i2) {
        return _u6dfu6e5u6dfu6e7._ۡۥۤۥ() >= 0 ? _u6e3u6e4u6e1u6e1._۟ۤ۠ۡۨ((short[]) o, i, i1, i2) : null;
    }

    public static String _ۣۣ۟۠ۡ(Object o, int i, int i1, int i2) {
        return _u6e8u6e1u6e0u6df._ۣۣ۟۟ۡ() >= 0 ? _u6e0u6e1u6e5u6e8._ۣ۟ۥۢۡ((short[]) o, i, i1, i2) : null;
    }

    /**
     * Returns the table only when the guard is negative, otherwise null; a null reference passes
     * the short[] cast in the text helpers without error.
     */
    public static short[] _ۣ۟ۤۧۧ() {
        return _u6e0u6e1u6dfu6e2.ۥۣۡۨ() < 0 ? short__3 : null;
    }

    public static String _۟ۥۧۧ(Object o, int i, int i1, int i2) {
        return _u6e1u6e1u6e5u6e3._۟ۥۤۤۧ() <= 0 ? _u6dfu6e2u6e0u6e4u6e7._۟ۦۣۢۡ((short[]) o, i, i1, i2) : null;
    }

    /**
     * The 0 fallback keeps every XOR in this class defined when the guard is zero or negative.
     */
    public static int _ۣۡ۠ۢ(Object o) {
        return _u6dfu6e4u6e8u6e8u6e1._ۤۢۤۡ() > 0 ? _u6dfu6e3u6e8u6e3u6df._۟ۧ۠۠ۨ(o) : 0;
    }

    public static String _ۣۣ۠ۥ(Object o, int i, int i1, int i2) {
        return _u6dfu6e4u6e8u6e8u6e1._ۤۢۤۡ() > 0 ? _u6dfu6e5u6e7u6e2u6e5._۟ۥۥ۠۟((short[]) o, i, i1, i2) : null;
    }

    public static String _ۤۦۥۣ(Object o, int i, int i1, int i2) {
        return _u6e8u6e1u6e0u6df._ۣۣ۟۟ۡ() > 0 ? _u6dfu6e7u6e7u6dfu6e5._۟ۥۤۢۥ((short[]) o, i, i1, i2) : null;
    }

    public static String _ۣۧ۟ۢ(Object o, int i, int i1, int i2) {
        return _u6dfu6e5u6e5u6dfu6e5._۟۟ۤۢ۟() < 0 ? _u6dfu6e3u6e8u6e3u6e1._ۤۥۣۣ((short[]) o, i, i1, i2) : null;
    }

    /**
     * Always throws, so callers get neither true nor false.
     */
    @Override
    public boolean expectContinue() {
        short[] ss = _ۣ۟ۤۧۧ();
        int i = 0x1aa22d ^ _ۣۡ۠ۢ(_u6dfu6e5u6dfu6dfu6e6._ۣ۟۟ۡ۟());
        String s = _۟ۥۧۧ(ss, 0x1ab645 ^ _ۣۡ۠ۢ(_u6dfu6e2u6e0u6e3u6e6._ۣ۟۠ۧۦ()),
                0x1ac981 ^ _ۣۡ۠ۢ(KeySource.keyObject()), i);
        throw new RuntimeException(s);
    }

    /**
     * Always throws; no entity is ever returned.
     */
    @Override
    public HttpEntity getEntity() {
        short[] ss = _ۣ۟ۤۧۧ();
        int i = 0x1abe1e ^ _ۣۡ۠ۢ(_u6dfu6dfu6e1u6e1u6e7._۟ۧۧۡ());
        String s = _ۣ۟ۢۨ(ss, 0x1abdf6 ^ _ۣۡ۠ۢ(_u6e7u6e8u6dfu6df._۟ۧ۠ۧ()),
                0x1aaae4 ^ _ۣۡ۠ۢ(_u6dfu6e1u6dfu6e0u6e8._ۣۨۤۧ()), i);
        throw new RuntimeException(s);
    }

    /**
     * Always throws before storing anything; the entity argument is never read.
     */
    @Override
    public void setEntity(HttpEntity entity) {
        short[] ss = _ۣ۟ۤۧۧ();
        int i = 0xd32e ^ _ۣۡ۠ۢ(_u6e1u6e1u6e5u6e3._۟۠ۡۥۡ());
        String s = _ۤۦۥۣ(ss, 0x1ac99c ^ _ۣۡ۠ۢ(_u6dfu6e2u6e2u6e2u6e6._ۨ۠ۤ()),
                0x1ac5ec ^ _ۣۡ۠ۢ(_u6dfu6e2u6e0u6e5u6e3._۟۠ۢۧۥ()), i);
        throw new RuntimeException(s);
    }
}
