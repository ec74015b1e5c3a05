/*
 * Implements the name/value pair contract, but the constructor and each overridden method, clone,
 * equals, getName, getValue, hashCode and toString, end by throwing a RuntimeException. Its
 * message is decoded from a static 35-entry short table. Each thrower fetches the table through
 * getEncodedTable and XORs fixed constants with toInt of seed values to form the key and two more
 * decoder arguments. It passes all four to a decodeXxx helper. Helpers, getEncodedTable and toInt
 * each test their own guard and fall back to null or 0, and the exception is thrown on both paths.
 * The class holds no instance fields, so the table is its only state.
 */
package org.quarenex.http.message;

import okhttjp3.ShortArrayDecoder;
import okhttjp3.internal.cache2.Cache2Seeds;
import okhttjp3.internal.io.IoGuard;
import okhttjp3.internal.io.IoTableDecoder;
import okhttjp3.internal.io.OkIoSeeds;

import okuio.NameSeeds;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpbf.model.qcbits._u6e3u6dfu6e5u6e7;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hslf.model.textproperties._u6e2u6e2u6e5u6e0;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.language.LanguageDecoder;
import org.quarenex.commons.logging.impl.SeedConverter;
import org.quarenex.http.NameValuePair;
import org.quarenex.http.HttpSeeds;
import org.quarenex.http.auth.params.AuthGuard;
import org.quarenex.http.conn.params.ConnParamsDecoder;
import org.quarenex.http.conn.scheme.SchemeConstructorSeeds;
import org.quarenex.http.conn.scheme.SchemeDecoder;
import org.quarenex.http.conn.scheme.SchemeSeeds;
import org.quarenex.http.impl.conn.tsccm.TsccmSeeds;
import org.quarenex.http.params.ParamsSeeds;
import org.quarenex.http.protocol.ProtocolDecoder;
import org.quarenex.http.util.UtilSeeds;

/**
 * Every member decodes a message from the encoded table and throws it
 * as a {@link RuntimeException}.
 */
@Deprecated

public class BasicNameValuePair implements NameValuePair {
    // Each decode helper returns the decoded string only while its guard holds, otherwise null.
    public static String decodeGetValue(Object object, int maxLength, int batIndex, int constInt) {
        if (_u6e3u6e4u6e2u6e4._۟ۥۦۨۧ() < 0) {
            // As in every helper here, the Object argument is cast to short[], so a value of any
            // other type raises ClassCastException before decoding.
            return ProtocolDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeName(Object object, int maxLength, int batIndex, int constInt) {
        if (_u6dfu6e2u6e2u6dfu6e8._ۧۥۡ۟() > 0) {
            return SchemeDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeToString(Object object, int maxLength, int batIndex, int constInt) {
        if (ConnParamsDecoder.guard() >= 0) {
            return LanguageDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeClone(Object object, int maxLength, int batIndex, int constInt) {
        if (_u6dfu6e3u6e5u6e8u6e1.ۥۧۡ۠() > 0) {
            return _u6e3u6dfu6e5u6e7._ۣۨۡۢ((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    /**
     * Returning 0 on a failed guard makes each caller's key equal its bare constant, for example
     * 0x1abb6a in the constructor.
     */
    public static int toInt(Object object) {
        if (HttpSeeds.guard() > 0) {
            return SeedConverter.seedToInt(object);
        }
        return 0;
    }

    private static final short[] encodedTable;

    /**
     * Returns null when the guard is zero or positive, and callers forward that null to their
     * helper unchanged.
     */
    public static short[] getEncodedTable() {
        if (_u6dfu6e2u6e0u6e5u6e3._۠ۥۣۧ() < 0) {
            return encodedTable;
        }
        return null;
    }

    public static String decodeConstructor(Object object, int maxLength, int batIndex, int constInt) {
        if (IoGuard.guard() > 0) {
            return ShortArrayDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeEquals(Object object, int maxLength, int batIndex, int constInt) {
        if (_u6dfu6e2u6e6u6e5u6e1.ۦ۟۠۟() <= 0) {
            return IoTableDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    static {
        // Filled during class initialization, which completes before the constructor or any static
        // helper can read the table.
        short[] sArr = new short[35];
        sArr[0] = 2523;
        sArr[1] = 2556;
        sArr[2] = 2557;
        sArr[3] = 2538;
        sArr[4] = 2473;
        sArr[5] = 1708;
        sArr[6] = 1675;
        sArr[7] = 1674;
        sArr[8] = 1693;
        sArr[9] = 1758;
        sArr[10] = 1066;
        sArr[11] = 1037;
        sArr[12] = 1036;
        sArr[13] = 1051;
        sArr[14] = 1112;
        sArr[15] = 1259;
        sArr[16] = 1228;
        sArr[17] = 1229;
        sArr[18] = 1242;
        sArr[19] = 1177;
        sArr[20] = 1147;
        sArr[21] = 1116;
        sArr[22] = 1117;
        sArr[23] = 1098;
        sArr[24] = 1033;
        sArr[25] = 1456;
        sArr[26] = 1431;
        sArr[27] = 1430;
        sArr[28] = 1409;
        sArr[29] = 1474;
        sArr[30] = 1144;
        sArr[31] = 1119;
        sArr[32] = 1118;
        sArr[33] = 1097;
        sArr[34] = 1034;
        encodedTable = sArr;
    }


    /**
     * No shown member assigns name or value anywhere, because the constructor throws before it
     * could store them.
     */
    public BasicNameValuePair(String name, String value) {
        short[] table = getEncodedTable();
        int key = 0x1abb6a ^ toInt(ParamsSeeds.constructorKeySeed());
        String message = decodeConstructor(table, 0x1ab668 ^ toInt(SchemeConstructorSeeds.constructorOffsetSeed()), 0x1abe25 ^ toInt(_u6dfu6e5u6dfu6dfu6e6.ۦۧۤۤ()), key);
        // Always thrown, so the constructor never completes; a null decode result yields an
        // exception with a null message.
        throw new RuntimeException(message);
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // The signature declares the checked CloneNotSupportedException, but this path throws an
        // unchecked RuntimeException, so handlers for the declared type miss it.
        short[] table = getEncodedTable();
        int key = 0x1ab87c ^ toInt(SchemeSeeds.cloneKeySeed());
        String message = decodeClone(table, 0x1ac244 ^ toInt(_u6dfu6e0u6e2u6e0u6e0.ۦۥۧ()), 0x6e4 ^ toInt(_u6e2u6e2u6e5u6e0._ۣ۟ۡۡ۟()), key);
        throw new RuntimeException(message);
    }


    @Override
    public boolean equals(Object object) {
        // Never returns, even when object is this or null, so any equality check that reaches this
        // method fails.
        short[] table = getEncodedTable();
        int key = 0x1ac11f ^ toInt(_u6dfu6e5u6e2u6e4u6e2._ۣ۟ۡ۟ۤ());
        String message = decodeEquals(table, 0x1aaad5 ^ toInt(OkIoSeeds.equalsOffsetSeed()), 0x1abe22 ^ toInt(Cache2Seeds.equalsCountSeed()), key);
        throw new RuntimeException(message);
    }


    // from interface NameValuePair
    @Override
    public String getName() {
        short[] table = getEncodedTable();
        int key = 0x1ac29a ^ toInt(NameSeeds.getNameKeySeed());
        // getName and hashCode both route through decodeName, so one guard controls whether either
        // gets a non-null message.
        String message = decodeName(table, 0x1aabb3 ^ toInt(_u6dfu6e5u6e2u6e4u6e2._ۨ۠ۢۧ()), 0x1ab687 ^ toInt(ProtocolDecoder.getNameCountSeed()), key);
        throw new RuntimeException(message);
    }

    // from interface NameValuePair
    @Override
    public String getValue() {
        short[] table = getEncodedTable();
        int key = 0x1ac220 ^ toInt(_u6e0u6e1u6e5u6e8._ۣۢۨۢ());
        // Like getName, this declares no checked exception, so the RuntimeException reaches
        // callers without any signature warning.
        String message = decodeGetValue(table, 0x1aab8a ^ toInt(_u6e0u6e1u6dfu6e2._۠ۦ۟ۧ()), 0x1ab661 ^ toInt(AuthGuard.getValueCountSeed()), key);
        throw new RuntimeException(message);
    }


    @Override
    public int hashCode() {
        // Worked case for the shared helper: with toInt yielding 0, the key is 0x1ac7a2 and the
        // other arguments are 0x1ac1d3 and 0x1ac9e4, different from getName's constants, so the
        // two calls decode with different inputs.
        short[] table = getEncodedTable();
        int key = 0x1ac7a2 ^ toInt(_u6dfu6e0u6e2u6e0u6e0.ۦۥۧ());
        String message = decodeName(table, 0x1ac1d3 ^ toInt(UtilSeeds.hashCodeOffsetSeed()), 0x1ac9e4 ^ toInt(UtilSeeds.hashCodeCountSeed()), key);
        throw new RuntimeException(message);
    }


    @Override
    public String toString() {
        short[] table = getEncodedTable();
        int key = 0x1ab715 ^ toInt(_u6dfu6e1u6e4u6e7u6e7._۟ۡ۟ۤۢ());
        // toString never returns, so string concatenation or logging that includes this object
        // raises the exception too.
        String message = decodeToString(table, 0x1ac998 ^ toInt(TsccmSeeds.toStringOffsetSeed()), 0x1ac8cc ^ toInt(_u6e3u6e7u6e6u6df._ۣۢۡۨ()), key);
        throw new RuntimeException(message);
    }

} // class BasicNameValuePair
