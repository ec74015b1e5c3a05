/*
 * Each constructor and each HttpEntity method in this class throws a RuntimeException whose
 * message is produced from a table of encoded shorts. Each member reads the table through
 * encodedStrings and derives a key, offset and length by XORing fixed constants with keyOf of seed
 * values. It then calls the message helper named for it, and that helper decodes the slice only
 * when its own state check passes and otherwise returns null. Both keyOf and encodedStrings are
 * gated the same way, so the key, the slice bounds and even the table's presence all depend on
 * outside state at the moment of the call.
 */
package org.quarenex.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttjp3.SeedTable;
import okhttjp3.internal.io.IoSupport;
import okhttjp3.internal.io.IoSeedTable;
import okhttjp3.internal.platform.PlatformSeeds;
import okhttjp3.internal.publicsuffix.SuffixSupport;

import okuio.BufferDecoder;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hslf.extractor._u6e2u6e4u6dfu6e5;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.openxml4j.opc.internal._u6dfu6e6u6e1u6e5u6e8;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.quarenex.commons.codec.CodecSeeds;
import org.quarenex.commons.codec.CodecSupport;
import org.quarenex.commons.codec.binary.BinaryFlags;
import org.quarenex.commons.codec.language.LanguageSupport;
import org.quarenex.commons.codec.net.NetSeeds;
import org.quarenex.commons.logging.LoggingSupport;
import org.quarenex.commons.logging.impl.KeyHasher;
import org.quarenex.http.Header;
import org.quarenex.http.HttpEntity;
import org.quarenex.http.StateFlags;
import org.quarenex.http.client.entity.EntitySupport;
import org.quarenex.http.client.protocol.ClientProtocolSupport;
import org.quarenex.http.conn.scheme.SchemeSeeds;
import org.quarenex.http.impl.cookie.CookieFlags;
import org.quarenex.http.io.HttpIoSupport;
import org.quarenex.http.params.ParamsFlags;
import org.quarenex.http.protocol.HttpProtocolSupport;
import org.quarenex.http.util.UtilSeeds;
import org.quarenex.http.util.UtilFlags;

/**
 * Every member throws a {@link RuntimeException} carrying an encoded message.
 */
@Deprecated
public class HttpEntityWrapper implements HttpEntity {

  /**
   * Table of 50 entries owned by this class alone. The offset and length constants in this file
   * apply only to it and not to the table in FileEntity.
   */
  private static final short[] ENCODED = {2503, 2528, 2529, 2550, 2485, 2619, 2588, 2589, 2570, 2633, 1777, 1750, 1751,
      1728, 1667, 1120, 1095, 1094, 1105, 1042, 3120, 3095, 3094, 3073, 3138, 1737, 1774, 1775, 1784, 1723, 2654,
      2681, 2680, 2671, 2604, 2350, 2313, 2312, 2335, 2396, 1289, 1326, 1327, 1336, 1403, 3135, 3096, 3097, 3086,
      3149};

  protected HttpEntity wrappedEntity;

  /**
   * The wrapped entity is ignored and the constructor always throws, so no instance is created
   * through it.
   */
  public HttpEntityWrapper(final HttpEntity wrapped) {
    short[] table = encodedStrings();
    int key = 0x1aae8a ^ keyOf(_u6dfu6e5u6e8u6e6u6e5._۟ۦۣۧۤ());
    String message = constructorMessage(table, 0x1ac92b ^ keyOf(_u6e3u6e7u6e6u6df._ۣۨۨۥ()),
        0x1ab600 ^ keyOf(CodecSeeds.constructorSeed()), key);
    throw new RuntimeException(message);
  }

  // Each message helper decodes a slice of the table only when its runtime check passes.
  public static String constructorMessage(Object table, int offset, int length, int key) {
    // This is the only helper here that decodes when its state is exactly 0, since it tests >= 0
    // where most others use a strict comparison.
    return StateFlags.state() >= 0 ? ClientProtocolSupport.decode((short[]) table, offset, length, key) : null;
  }

  public static String contentTypeMessage(Object table, int offset, int length, int key) {
    return ParamsFlags.state() > 0 ? IoSupport.decode((short[]) table, offset, length, key) : null;
  }

  /**
   * When CodecSupport.state() is not negative, 0 is returned and each XOR in the members yields
   * its bare constant. For example, isChunked would use offset 0x1aaf1c and length 0x1ac986.
   */
  public static int keyOf(Object seed) {
    return CodecSupport.state() < 0 ? KeyHasher.hash(seed) : 0;
  }

  public static String contentMessage(Object table, int offset, int length, int key) {
    return UtilFlags.state() < 0 ? _u6dfu6e3u6e4u6e6u6e3._ۣ۟۟ۧ۠((short[]) table, offset, length, key) : null;
  }

  public static String repeatableMessage(Object table, int offset, int length, int key) {
    return BinaryFlags.state() < 0 ? _u6e3u6e7u6e6u6df._ۢۥۣۦ((short[]) table, offset, length, key) : null;
  }

  public static String contentLengthMessage(Object table, int offset, int length, int key) {
    // This helper tests the same value as chunkedMessage, so getContentLength and isChunked either
    // both decode or both get null.
    return _u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() > 0 ? HttpProtocolSupport.decode((short[]) table, offset, length, key) : null;
  }

  public static short[] encodedStrings() {
    // The gate here uses IoSupport.state(), the same class whose decode backs contentTypeMessage.
    // The static array is returned itself, not a copy.
    return IoSupport.state() > 0 ? ENCODED : null;
  }

  public static String writeToMessage(Object table, int offset, int length, int key) {
    return HttpProtocolSupport.state() > 0 ? _u6e2u6e4u6dfu6e5._۟ۥ۟ۡۢ((short[]) table, offset, length, key) : null;
  }

  public static String chunkedMessage(Object table, int offset, int length, int key) {
    return _u6dfu6e6u6e1u6e5u6e8._ۢۨۢ() > 0 ? BufferDecoder.decode((short[]) table, offset, length, key) : null;
  }

  public static String consumeMessage(Object table, int offset, int length, int key) {
    return SuffixSupport.state() < 0 ? HttpIoSupport.decode((short[]) table, offset, length, key) : null;
  }

  public static String encodingMessage(Object table, int offset, int length, int key) {
    return CookieFlags.state() > 0 ? CodecSupport.decode((short[]) table, offset, length, key) : null;
  }

  public static String streamingMessage(Object table, int offset, int length, int key) {
    // The decoder on this branch belongs to KeyHasher, the same class whose hash keyOf uses. It
    // runs only while the gating value is negative.
    return _u6dfu6e7u6e5u6e8u6e3._۟ۦۤۥ۟() < 0 ? KeyHasher.decode((short[]) table, offset, length, key)
        : null;
  }

  @Override
  public void consumeContent() throws IOException {
    short[] table = encodedStrings();
    // This key constant is small (0xd635) next to the 0x1a.... constants, but it is combined the
    // same way. If keyOf returns 0, the key is 0xd635 itself.
    int key = 0xd635 ^ keyOf(LanguageSupport.consumeSeed());
    String message = consumeMessage(table, 0x1aaecd ^ keyOf(_u6e1u6e1u6e5u6e3.ۥۨ۟ۥ()),
        0x1ac966 ^ keyOf(IoSeedTable.consumeSeed()), key);
    throw new RuntimeException(message);
  }

  @Override
  public InputStream getContent() throws IOException {
    short[] table = encodedStrings();
    int key = 0xda3e ^ keyOf(NetSeeds.seed());
    String message = contentMessage(table, 0x1ac5e8 ^ keyOf(CodecSeeds.contentSeed()),
        0x1ab286 ^ keyOf(_u6dfu6e1u6dfu6e0u6e8._۟ۧۥۧ()), key);
    throw new RuntimeException(message);
  }

  @Override
  public Header getContentEncoding() {
    short[] table = encodedStrings();
    int key = 0x1aaaba ^ keyOf(CodecSeeds.encodingSeed());
    String message = encodingMessage(table, 0x1ab2ac ^ keyOf(_u6dfu6e5u6e8u6e6u6e5.ۦۡۢۥ()),
        0x1aaf7b ^ keyOf(SuffixSupport.encodingSeed()), key);
    throw new RuntimeException(message);
  }

  @Override
  public long getContentLength() {
    short[] table = encodedStrings();
    int key = 0x1abadd ^ keyOf(IoSeedTable.lengthSeed());
    String message = contentLengthMessage(table, 0x1ab32e ^ keyOf(UtilSeeds.seed()),
        0x1ac22d ^ keyOf(HttpIoSupport.lengthSeed()), key);
    throw new RuntimeException(message);
  }

  @Override
  public Header getContentType() {
    short[] table = encodedStrings();
    int key = 0x1ac4d9 ^ keyOf(PlatformSeeds.seed());
    String message = contentTypeMessage(table, 0x1ac5fe ^ keyOf(CodecSeeds.contentTypeSeed()),
        0x1ac5e5 ^ keyOf(_u6e3u6e7u6e6u6df._۟ۥۢ۟۟()), key);
    throw new RuntimeException(message);
  }

  @Override
  public boolean isChunked() {
    short[] table = encodedStrings();
    int key = 0xd673 ^ keyOf(_u6dfu6e5u6dfu6dfu6e6._ۣ۟ۧۡۥ());
    String message = chunkedMessage(table, 0x1aaf1c ^ keyOf(EntitySupport.chunkedSeed()),
        0x1ac986 ^ keyOf(IoSupport.seed()), key);
    throw new RuntimeException(message);
  }

  @Override
  public boolean isRepeatable() {
    short[] table = encodedStrings();
    int key = 0x1ab3df ^ keyOf(HttpProtocolSupport.seed());
    String message = repeatableMessage(table, 0x1ac603 ^ keyOf(LoggingSupport.repeatableSeed()),
        0x1ab6a3 ^ keyOf(_u6dfu6e7u6dfu6e4u6e2._ۣ۟ۤ۠۟()), key);
    throw new RuntimeException(message);
  }

  @Override
  public boolean isStreaming() {
    short[] table = encodedStrings();
    int key = 0x1acc57 ^ keyOf(EntitySupport.streamingSeed());
    String message = streamingMessage(table, 0x1aa7b5 ^ keyOf(IoSeedTable.streamingSeed()),
        0x1ac1e4 ^ keyOf(SchemeSeeds.streamingSeed()), key);
    throw new RuntimeException(message);
  }

  @Override
  public void writeTo(final OutputStream outstream) throws IOException {
    short[] table = encodedStrings();
    int key = 0x1ac5cd ^ keyOf(SeedTable.seed());
    String message = writeToMessage(table, 0x1ab6cf ^ keyOf(_u6e1u6e1u6e5u6e3._۟۠ۦۨ()),
        0xdcc7 ^ keyOf(_u6dfu6e7u6e7u6dfu6e5._ۢۦۨۤ()), key);
    throw new RuntimeException(message);
  }

}
