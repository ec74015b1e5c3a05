/*
 * Implements the header iterator contract, but the constructor and every instance method end by
 * throwing a RuntimeException. Each thrower reads the shared 35-entry table through
 * getEncodedTable and builds a key and two more decoder arguments. It builds each one by XORing a
 * fixed constant with toInt of a seed taken from another class, then hands all four to its own
 * decodeXxx helper, and each helper calls a different decoder. The helpers, getEncodedTable and
 * toInt each check an external guard and yield null or 0 when it fails, so the exception is thrown
 * either way, possibly with a null message.
 */
package org.quarenex.http.message;

import PH.PredicateSource;

import java.util.List;
import java.util.NoSuchElementException;

import okhttjp3.internal.cache.CacheSeeds;
import okhttjp3.internal.io.IoDecoder;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpbf.model.qcbits._u6e3u6dfu6e5u6e7;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record._u6dfu6e2u6e2u6dfu6e8;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.quarenex.commons.codec.binary.BinaryDecoder;
import org.quarenex.commons.codec.language.LanguageDecoder;
import org.quarenex.commons.codec.language.LanguageSeeds;
import org.quarenex.commons.logging.impl.SeedConverter;
import org.quarenex.http.Header;
import org.quarenex.http.HeaderIterator;
import org.quarenex.http.HttpSeeds;
import org.quarenex.http.auth.params.AuthSeeds;
import org.quarenex.http.auth.params.AuthGuard;
import org.quarenex.http.conn.params.ConnParamsDecoder;
import org.quarenex.http.conn.scheme.SchemeSeeds;
import org.quarenex.http.impl.conn.tsccm.TsccmSeeds;
import org.quarenex.http.io.HttpIoSeeds;
import org.quarenex.http.protocol.ProtocolDecoder;

/**
 * Every member decodes a message from the encoded table and throws it
 * as a {@link RuntimeException}.
 */
@Deprecated

public class BasicListHeaderIterator implements HeaderIterator {
    // Each decode helper returns the decoded string only while its guard holds, otherwise null.
    public static String decodeRemove(Object object, int maxLength, int batIndex, int constInt) {
        if (_u6e3u6dfu6e5u6e7._۟ۧۧ۠ۦ() < 0) {
            // The Object argument is cast to short[], so anything other than a short array or null
            // fails with ClassCastException before the decoder runs; the same cast appears in
            // every helper below.
            return ConnParamsDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeNext(Object object, int maxLength, int batIndex, int constInt) {
        if (PredicateSource.guard() <= 0) {
            return LanguageDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeConstructor(Object object, int maxLength, int batIndex, int constInt) {
        if (IoDecoder.guard() > 0) {
            return ProtocolDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    /**
     * When the guard fails this yields 0, so the caller's XOR leaves its constant unchanged rather
     * than mixing in the seed.
     */
    public static int toInt(Object object) {
        if (AuthGuard.guard() > 0) {
            return SeedConverter.seedToInt(object);
        }
        return 0;
    }

    /**
     * Set once in the static initializer; the methods reach it only through getEncodedTable, never
     * directly.
     */
    private static final short[] encodedTable;

    public static short[] getEncodedTable() {
        // A positive guard makes this return null, and callers pass that null straight on; casting
        // null to short[] succeeds, so the outcome then depends on the chosen decoder.
        if (_u6e3u6e7u6e6u6df._ۣۤۤۤ() <= 0) {
            return encodedTable;
        }
        return null;
    }

    public static String decodeFilter(Object object, int maxLength, int batIndex, int constInt) {
        if (SchemeSeeds.guard() >= 0) {
            return IoDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeFindNext(Object object, int maxLength, int batIndex, int constInt) {
        // Uses the same AuthGuard check as toInt, so if that guard gives the same sign on each
        // call and fails, findNext gets seeds collapsed to 0 and a null message together.
        if (AuthGuard.guard() > 0) {
            return _u6e0u6e1u6dfu6e2._۟۟ۤۤۨ((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeNextHeader(Object object, int maxLength, int batIndex, int constInt) {
        if (_u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() > 0) {
            return BinaryDecoder.decode((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    public static String decodeHasNext(Object object, int maxLength, int batIndex, int constInt) {
        if (_u6dfu6e2u6e2u6dfu6e8._ۧۥۡ۟() >= 0) {
            return _u6dfu6e5u6e7u6e2u6e5._۟ۥۥ۠۟((short[]) object, maxLength, batIndex, constInt);
        }
        return null;
    }

    static {
        // Class initialization finishes this fill before any constructor or static helper can read
        // the table, so readers never see a partly built array.
        short[] sArr = new short[35];
        sArr[0] = 2556;
        sArr[1] = 2523;
        sArr[2] = 2522;
        sArr[3] = 2509;
        sArr[4] = 2446;
        sArr[5] = 818;
        sArr[6] = 789;
        sArr[7] = 788;
        sArr[8] = 771;
        sArr[9] = 832;
        sArr[10] = 3186;
        sArr[11] = 3157;
        sArr[12] = 3156;
        sArr[13] = 3139;
        sArr[14] = 3072;
        sArr[15] = 1351;
        sArr[16] = 1376;
        sArr[17] = 1377;
        sArr[18] = 1398;
        sArr[19] = 1333;
        sArr[20] = 695;
        sArr[21] = 656;
        sArr[22] = 657;
        sArr[23] = 646;
        sArr[24] = 709;
        sArr[25] = 2400;
        sArr[26] = 2375;
        sArr[27] = 2374;
        sArr[28] = 2385;
        sArr[29] = 2322;
        sArr[30] = 767;
        sArr[31] = 728;
        sArr[32] = 729;
        sArr[33] = 718;
        sArr[34] = 653;
        encodedTable = sArr;
    }

    /** The list of headers to iterate over. */
    protected List allHeaders;

    /** The position in the list. */
    protected int currentIndex;

    /** The position of the previously returned header. */
    protected int lastIndex;

    /** The header name to filter by. */
    protected String headerName;


    public BasicListHeaderIterator(List headers, String name) {
        short[] table = getEncodedTable();
        // Worked case: if toInt returns 0 because its guard failed, key is 0x1ab422 ^ 0 =
        // 0x1ab422, and the two decoder arguments likewise fall back to 0x1aa7a0 and 0x1aab7a.
        int key = 0x1ab422 ^ toInt(IoDecoder.constructorKeySeed());
        String message = decodeConstructor(table, 0x1aa7a0 ^ toInt(_u6dfu6e0u6e2u6e0u6e0._۠۟ۡۤ()), 0x1aab7a ^ toInt(_u6dfu6e7u6e5u6e8u6e3._۟ۡۢ۠ۦ()), key);
        // Thrown unconditionally, so this, the only constructor, never completes; a null decode
        // result gives an exception with a null message.
        throw new RuntimeException(message);
    }

    // from interface HeaderIterator
    @Override
    public boolean hasNext() {
        short[] table = getEncodedTable();
        int key = 0x1ac714 ^ toInt(_u6e0u6e1u6dfu6e2._ۡ۟ۨ());
        // hasNext never answers true or false, so a loop guarded by it fails on its first check.
        String message = decodeHasNext(table, 0x1aba89 ^ toInt(SchemeSeeds.hasNextOffsetSeed()), 0xdca6 ^ toInt(LanguageSeeds.hasNextCountSeed()), key);
        throw new RuntimeException(message);
    }

    // from interface HeaderIterator
    @Override
    public final Object next()
        throws NoSuchElementException {
        // The signature names NoSuchElementException, yet this path ends in a plain
        // RuntimeException; because next is final, subclasses cannot replace it.
        short[] table = getEncodedTable();
        int key = 0x1acba1 ^ toInt(_u6dfu6e5u6e2u6e4u6e2.ۦۧ۟۟());
        String message = decodeNext(table, 0x1ab2e8 ^ toInt(_u6dfu6e1u6e4u6e7u6e7._۟ۥۣۤ۠()), 0x1ab2ad ^ toInt(IoDecoder.nextCountSeed()), key);
        throw new RuntimeException(message);
    }


    // from interface HeaderIterator
    @Override
    public Header nextHeader()
        throws NoSuchElementException {
        // Also declares NoSuchElementException, so a caller catching only that type does not catch
        // the RuntimeException thrown here.
        short[] table = getEncodedTable();
        int key = 0x1acb17 ^ toInt(ProtocolDecoder.nextHeaderKeySeed());
        String message = decodeNextHeader(table, 0x1aa75a ^ toInt(_u6dfu6e1u6dfu6e0u6e8.ۦۢۦ۠()), 0x1ac5c0 ^ toInt(_u6dfu6e6u6e1u6e5u6e8._ۣ۟ۡۨۤ()), key);
        throw new RuntimeException(message);
    }

    // from interface HeaderIterator
    @Override
    public void remove()
        throws UnsupportedOperationException {
        short[] table = getEncodedTable();
        int key = 0x1ab8f3 ^ toInt(HttpIoSeeds.removeKeySeed());
        // The declared UnsupportedOperationException is a subclass of RuntimeException, not the
        // reverse, so a catch for that type misses the exception thrown here.
        String message = decodeRemove(table, 0x1abdf6 ^ toInt(CacheSeeds.removeOffsetSeed()), 0x1ababa ^ toInt(_u6e8u6e0u6e6u6e0._۟ۤۨۡۦ()), key);
        throw new RuntimeException(message);
    }


    protected boolean filterHeader(int index) {
        short[] table = getEncodedTable();
        int key = 0x1abd03 ^ toInt(AuthSeeds.filterKeySeed());
        // The index argument takes no part in building the message; for equal seed values every
        // call produces the same decoder inputs.
        String message = decodeFilter(table, 0x1ab683 ^ toInt(HttpSeeds.filterOffsetSeed()), 0x1aa743 ^ toInt(ProtocolDecoder.filterCountSeed()), key);
        throw new RuntimeException(message);
    }


    protected int findNext(int from) {
        short[] table = getEncodedTable();
        int key = 0x1aa701 ^ toInt(_u6dfu6e3u6e5u6e8u6e1._ۣ۠۠ۨ());
        // The from argument is not read and no position is ever returned; a caller expecting a
        // search result receives the exception instead.
        String message = decodeFindNext(table, 0x1ab337 ^ toInt(HttpIoSeeds.findNextOffsetSeed()), 0x1aa71a ^ toInt(TsccmSeeds.findNextCountSeed()), key);
        throw new RuntimeException(message);
    }

} // class BasicListHeaderIterator
