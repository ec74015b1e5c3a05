/*
 * Every constructor and overridden method here builds an exception message and throws it instead
 * of doing entity work. Each one fetches the shared array through loadEncoded and turns three
 * objects into int codes through codeOf. It XORs each code with its own constant. It then hands
 * the array and the three ints to one of the eight gated decode helpers, and the helper's result
 * becomes the RuntimeException message. The helpers, codeOf and loadEncoded each check an external
 * state value first and fall back to null or 0 when the check fails, so the message or the array
 * can be null.
 */
package org.quarenex.http.entity;

import PH.Gate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import okhttjp3.RootGate;
import okhttjp3.internal.cache2.CacheGate;
import okhttjp3.internal.io.ShortArrayDecoder;
import okhttjp3.internal.io.IoGate;
import okhttjp3.internal.io.IoDecoder;

import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hpsf._u6e7u6dfu6e2u6e1;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.pivottable._u6e0u6e1u6dfu6e2;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.CodecSeeds;
import org.quarenex.commons.codec.language.LanguageGate;
import org.quarenex.commons.codec.net.NetDecoder;
import org.quarenex.commons.logging.impl.ObjectCodes;
import org.quarenex.http.HttpSeeds;
import org.quarenex.http.client.protocol.ProtocolSeeds;
import org.quarenex.http.client.utils.ClientUtilsSeeds;
import org.quarenex.http.conn.params.ConnParamsDecoder;
import org.quarenex.http.conn.scheme.SchemeGate;
import org.quarenex.http.conn.scheme.SchemeDecoder;
import org.quarenex.http.conn.scheme.SchemeStringDecoder;
import org.quarenex.http.params.ParamsSeeds;
import org.quarenex.http.util.UtilSeeds;

/**
 * Stub entity: every constructor and method throws a RuntimeException whose
 * message is decoded from {@link #encodedData}.
 */
@Deprecated
public class StringEntity extends org.quarenex.http.entity.AbstractHttpEntity {

    /**
     * Forty short values are shared by all decode paths, and loadEncoded returns this array itself
     * rather than a copy, so every caller gets the same instance.
     */
    private static final short[] encodedData = {0x032A,0x030D,0x030C,0x031B,0x0358,0x0AAA,0x0A8D,0x0A8C,0x0A9B,0x0AD8,0x08D4,0x08F3,0x08F2,0x08E5,0x08A6,0x04EC,0x04CB,0x04CA,0x04DD,0x049E,0x0508,0x052F,0x052E,0x0539,0x057A,0x0BF0,0x0BD7,0x0BD6,0x0BC1,0x0B82,0x06A1,0x0686,0x0687,0x0690,0x06D3,0x0319,0x033E,0x033F,0x0328,0x036B};

    protected final byte[] content = null;
    
    /**
     * The content argument is never read. The body only assembles a message through decodeSeventh
     * and throws, so this constructor never completes and yields no instance.
     */
    public StringEntity(final String content) throws UnsupportedEncodingException {
        short[] encoded = loadEncoded();
        // When codeOf's gate fails, the code is 0, so the key becomes 0 ^ 0x1ac610 = 0x1ac610. The
        // other two arguments follow the same rule with their own constants.
        int key = codeOf(_u6e0u6e1u6e5u6e8._۠ۡ۠()) ^ 0x1ac610;
        String message = decodeSeventh(encoded, codeOf(ClientUtilsSeeds.offsetSeed()) ^ 0x1abdc3, codeOf(_u6dfu6e2u6e0u6e5u6e3._۟ۥۢۦۨ()) ^ 0xdcf8, key);
        throw new RuntimeException(message);
    }
    
    /**
     * Neither argument is read. The message comes from decodeFourth, using its own three XOR
     * constants.
     */
    public StringEntity(
            final String content, 
            final String charset) throws UnsupportedEncodingException {
        short[] encoded = loadEncoded();
        int key = codeOf(_u6dfu6e1u6dfu6e0u6e8._ۣ۟ۨۧ۠()) ^ 0x1acf52;
        String message = decodeFourth(encoded, codeOf(_u6dfu6e7u6dfu6e4u6e2._ۧۢۢۨ()) ^ 0x1aae87, codeOf(_u6e3u6e7u6e6u6df._ۧۥۥ۠()) ^ 0x1ac941, key);
        throw new RuntimeException(message);
    }

    

    /**
     * Each decode helper casts its Object argument to short[] and forwards it, with the three
     * ints, to a different decoder, but only when its gate comparison passes. Otherwise it returns
     * null, which the callers pass straight into the RuntimeException.
     */
    public static String decodeFirst(Object o, int i1, int i2, int i3){
        if(Gate.state() < 0){return SchemeStringDecoder.decode((short[])o,i1,i2,i3);}
        return null;}
    
    public static String decodeSecond(Object o, int i1, int i2, int i3){
        if(_u6dfu6e0u6e7u6e0u6e6._ۣۧۥۧ() <= 0){return IoDecoder.decode((short[])o,i1,i2,i3);}
        return null;}
    
    /**
     * This returns the shared array only while RootGate.state() is positive. Otherwise null is
     * what every caller passes on to its decode helper.
     */
    public static short[] loadEncoded(){
        if(RootGate.state() > 0){return encodedData;}
        return null;}
    
    public static String decodeThird(Object o, int i1, int i2, int i3){
        if(CacheGate.state() <= 0){return SchemeDecoder.decode((short[])o,i1,i2,i3);}
        return null;}
    
    public static String decodeFourth(Object o, int i1, int i2, int i3){
        if(_u6dfu6e0u6e7u6e0u6e6._ۣۧۥۧ() < 0){return ShortArrayDecoder.decode((short[])o,i1,i2,i3);}
        return null;}
    
    /**
     * This returns 0 unless the guarding state is positive, in which case ObjectCodes.codeOf
     * supplies the value. Callers XOR the result with a constant, so a 0 leaves that constant
     * unchanged.
     */
    public static int codeOf(Object o){
        if(_u6dfu6e5u6dfu6dfu6e6._۟۟۠ۥۧ() > 0){return ObjectCodes.codeOf(o);}
        return 0;}
    
    public static String decodeFifth(Object o, int i1, int i2, int i3){
        if(SchemeGate.state() < 0){return ConnParamsDecoder.decode((short[])o,i1,i2,i3);}
        return null;}
    
    public static String decodeSixth(Object o, int i1, int i2, int i3){
        if(LanguageGate.state() >= 0){return _u6e0u6e1u6dfu6e2._۟۟ۤۤۨ((short[])o,i1,i2,i3);}
        return null;}
    
    public static String decodeSeventh(Object o, int i1, int i2, int i3){
        // This uses the same SchemeGate.state() < 0 check as decodeFifth, so those two helpers
        // either both decode or both return null.
        if(SchemeGate.state() < 0){return _u6dfu6e7u6e5u6e8u6e3.ۥۣ۠ۢ((short[])o,i1,i2,i3);}
        return null;}
    
    public static String decodeEighth(Object o, int i1, int i2, int i3){
        if(IoGate.state() >= 0){return NetDecoder.decode((short[])o,i1,i2,i3);}
        return null;}
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        short[] encoded = loadEncoded();
        int key = codeOf(_u6e2u6e4u6e6u6e0._ۤۡۦ()) ^ 0x1ac1ad;
        String message = decodeFirst(encoded, codeOf(Gate.offsetSeed()) ^ 0x1ac1c3, codeOf(_u6dfu6e3u6e4u6e6u6e3._۟ۡۨۡۨ()) ^ 0x1abd8c, key);
        throw new RuntimeException(message);
    }

    
    @Override
    public boolean isStreaming() {
        short[] encoded = loadEncoded();
        int key = codeOf(ShortArrayDecoder.keySeed()) ^ 0x1ab00e;
        String message = decodeEighth(encoded, codeOf(ShortArrayDecoder.offsetSeed()) ^ 0x1ab2b6, codeOf(_u6dfu6e5u6e7u6e2u6e5._۟۟ۢۡ۠()) ^ 0x1aaafb, key);
        throw new RuntimeException(message);
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        short[] encoded = loadEncoded();
        int key = codeOf(IoGate.keySeed()) ^ 0x1aa488;
        String message = decodeThird(encoded, codeOf(CodecSeeds.offsetSeed()) ^ 0x1ac5c4, codeOf(IoDecoder.lengthSeed()) ^ 0x1aa7ba, key);
        throw new RuntimeException(message);
    }
    @Override
    public long getContentLength() {
        short[] encoded = loadEncoded();
        int key = codeOf(HttpSeeds.keySeed()) ^ 0x1aaa07;
        String message = decodeSecond(encoded, codeOf(IoGate.offsetSeed()) ^ 0x1abeb7, codeOf(_u6dfu6e0u6e2u6e0u6e0._ۧۤۡۡ()) ^ 0x1ac987, key);
        throw new RuntimeException(message);
    }

    @Override
    public boolean isRepeatable() {
        short[] encoded = loadEncoded();
        int key = codeOf(_u6dfu6e3u6e4u6e6u6e3._۟۠ۡۢ()) ^ 0x1ab121;
        String message = decodeFifth(encoded, codeOf(UtilSeeds.offsetSeed()) ^ 0x1ac27a, codeOf(CacheGate.lengthSeed()) ^ 0x1abe22, key);
        throw new RuntimeException(message);
    }

    @Override
    public InputStream getContent() throws IOException {
        short[] encoded = loadEncoded();
        int key = codeOf(ProtocolSeeds.keySeed()) ^ 0x1aab81;
        String message = decodeSixth(encoded, codeOf(_u6e7u6dfu6e2u6e1._۟ۧ۟۟ۨ()) ^ 0x1aab4b, codeOf(ParamsSeeds.lengthSeed()) ^ 0xdc40, key);
        throw new RuntimeException(message);
    }
}
