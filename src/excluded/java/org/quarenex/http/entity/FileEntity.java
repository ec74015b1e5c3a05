/*
 * Each constructor and each overridden entity method in this class builds a message and throws a
 * RuntimeException instead of doing entity work. Every such member follows the same steps: it
 * fetches the shared short table through encodedStrings, and it XORs a fixed constant with keyOf
 * of a seed value to get a key, an offset and a length. It then hands these four values to its own
 * message helper and throws whatever string comes back. Each helper, and also keyOf and
 * encodedStrings, first checks a state value from another class, so what any thrown message holds
 * depends on those checks at run time.
 */
package org.quarenex.http.entity;

import PH.SeedSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttjp3.TextDecoder;
import okhttjp3.internal.cache.CacheSeeds;
import okhttjp3.internal.io.IoDecoder;
import okhttjp3.internal.io.IoSupport;
import okhttjp3.internal.io.IoSeeds;
import okhttjp3.internal.io.IoSeedTable;
import okhttjp3.internal.platform.PlatformSeeds;
import okhttjp3.internal.publicsuffix.SuffixSupport;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hssf.record.pivottable._u6dfu6e5u6e8u6e6u6e5;
import org.apache.poi.hssf.util.u6e5u6dfu6e4u6e5;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.apache.poi.poifs.storage._u6e3u6e4u6e2u6e4;
import org.apache.poi.ss.formula.ptg._u6e0u6e1u6e5u6e8;
import org.quarenex.commons.codec.language.LanguageSupport;
import org.quarenex.commons.logging.LoggingSupport;
import org.quarenex.commons.logging.impl.KeyHasher;
import org.quarenex.http.auth.params.AuthSupport;
import org.quarenex.http.auth.params.AuthFlags;
import org.quarenex.http.client.entity.EntitySupport;
import org.quarenex.http.client.protocol.ClientProtocolSupport;
import org.quarenex.http.conn.scheme.SchemeSeeds;
import org.quarenex.http.impl.conn.tsccm.PoolSupport;
import org.quarenex.http.io.HttpIoFlags;
import org.quarenex.http.io.HttpIoSupport;

/**
 * Every member throws a {@link RuntimeException} carrying an encoded message.
 */
@Deprecated
public class FileEntity extends AbstractHttpEntity {

  /**
   * Shared table of 35 entries that encodedStrings returns. Members read slices of it by offsets
   * and lengths that are derived at run time, so inserting or removing entries shifts every slice
   * that follows.
   */
  private static final short[] ENCODED = {2797, 2762, 2763, 2780, 2719, 2375, 2400, 2401, 2422, 2357, 2619, 2588,
      2589, 2570, 2633, 498, 469, 468, 451, 384, 471, 496, 497, 486, 421, 2783, 2808, 2809, 2798, 2733, 702, 665,
      664, 655, 716};

  protected File file;

  /**
   * The constructor ignores both file and contentType and always throws, so no FileEntity can be
   * produced through it.
   */
  public FileEntity(File file, String contentType) {
    short[] table = encodedStrings();
    // The key is computed before the offset and length, and Java evaluates the call's arguments
    // left to right. The seed lookups therefore run in the order key, offset, length. When keyOf
    // returns 0, the key is the constant itself, 0x1aad04.
    int key = 0x1aad04 ^ keyOf(u6e5u6dfu6e4u6e5._۟۟ۦ۟());
    String message = constructorMessage(table, 0x1ac209 ^ keyOf(_u6dfu6e5u6e8u6e6u6e5._۟ۧۧۢۤ()),
        0x1ab9c9 ^ keyOf(SchemeSeeds.seed()), key);
    // The message is null whenever the helper's state check fails, so the thrown exception can
    // carry no text.
    throw new RuntimeException(message);
  }

  // Each message helper decodes a slice of the table only when its runtime check passes.
  public static String constructorMessage(Object table, int offset, int length, int key) {
    // The table is passed as Object and cast to short[] only on the decoding branch. When the
    // check fails, nothing is cast and null is returned.
    return _u6dfu6e0u6e2u6e0u6e0._ۧۧۡۥ() < 0 ? EntitySupport.decode((short[]) table, offset, length, key) : null;
  }

  public static String contentLengthMessage(Object table, int offset, int length, int key) {
    return IoSupport.state() > 0 ? IoDecoder.decode((short[]) table, offset, length, key) : null;
  }

  /**
   * A hash is returned only while the state value is negative, and 0 otherwise. With 0, every XOR
   * leaves its constant unchanged, for example 0x1ab9c9 ^ 0 = 0x1ab9c9, so offsets and lengths
   * then come straight from the constants.
   */
  public static int keyOf(Object seed) {
    return _u6e3u6e4u6e2u6e4._۟ۥۦۨۧ() < 0 ? KeyHasher.hash(seed) : 0;
  }

  public static String repeatableMessage(Object table, int offset, int length, int key) {
    return HttpIoFlags.state() >= 0 ? _u6dfu6e5u6e8u6e6u6e5._ۣۤ۟۠((short[]) table, offset, length, key) : null;
  }

  public static String streamingMessage(Object table, int offset, int length, int key) {
    return PoolSupport.state() < 0 ? _u6e0u6e1u6e5u6e8._ۣ۟ۥۢۡ((short[]) table, offset, length, key) : null;
  }

  public static String cloneMessage(Object table, int offset, int length, int key) {
    return LanguageSupport.state() <= 0 ? TextDecoder.decode((short[]) table, offset, length, key) : null;
  }

  public static String contentMessage(Object table, int offset, int length, int key) {
    return AuthSupport.state() > 0 ? LoggingSupport.decode((short[]) table, offset, length, key) : null;
  }

  public static String writeToMessage(Object table, int offset, int length, int key) {
    return LanguageSupport.state() <= 0 ? _u6dfu6e5u6e2u6e4u6e2._۟ۤۨۥۧ((short[]) table, offset, length, key) : null;
  }

  /**
   * The returned array is the static ENCODED itself, so every member works on the same instance.
   * Null is returned when the flag is not positive.
   */
  public static short[] encodedStrings() {
    return AuthFlags.state() > 0 ? ENCODED : null;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    short[] table = encodedStrings();
    int key = 0x1aaeab ^ keyOf(IoSeedTable.cloneSeed());
    String message = cloneMessage(table, 0x1ac52d ^ keyOf(HttpIoSupport.cloneSeed()),
        0x1ac60d ^ keyOf(_u6e0u6e1u6e5u6e8._ۣۢۨۢ()), key);
    throw new RuntimeException(message);
  }

  @Override
  public InputStream getContent() throws IOException {
    short[] table = encodedStrings();
    int key = 0x1ab437 ^ keyOf(PoolSupport.seed());
    String message = contentMessage(table, 0x1abde9 ^ keyOf(CacheSeeds.contentSeed()),
        0x1ac1ef ^ keyOf(SuffixSupport.contentSeed()), key);
    throw new RuntimeException(message);
  }

  @Override
  public long getContentLength() {
    short[] table = encodedStrings();
    int key = 0x1ab86d ^ keyOf(SchemeSeeds.seed());
    String message = contentLengthMessage(table, 0x1ac1a6 ^ keyOf(_u6e1u6e1u6e5u6e3.ۦۣۧۨ()),
        0x1aa812 ^ keyOf(LoggingSupport.lengthSeed()), key);
    throw new RuntimeException(message);
  }

  @Override
  public boolean isRepeatable() {
    short[] table = encodedStrings();
    int key = 0x1ac3c7 ^ keyOf(PlatformSeeds.seed());
    String message = repeatableMessage(table, 0x1aaed4 ^ keyOf(ClientProtocolSupport.seed()),
        0x1aaee4 ^ keyOf(IoSeedTable.repeatableSeed()), key);
    throw new RuntimeException(message);
  }

  @Override
  public boolean isStreaming() {
    short[] table = encodedStrings();
    int key = 0x1ac8a9 ^ keyOf(SeedSource.seed());
    String message = streamingMessage(table, 0x1ababc ^ keyOf(LanguageSupport.streamingSeed()),
        0x1aaf58 ^ keyOf(_u6e2u6e4u6e6u6e0.ۥۧۧۨ()), key);
    throw new RuntimeException(message);
  }

  @Override
  public void writeTo(OutputStream outputstream) throws IOException {
    short[] table = encodedStrings();
    int key = 0x1abf67 ^ keyOf(AuthSupport.seed());
    String message = writeToMessage(table, 0x1ac1d6 ^ keyOf(IoSeeds.seed()),
        0x1abded ^ keyOf(CacheSeeds.writeSeed()), key);
    throw new RuntimeException(message);
  }

}
