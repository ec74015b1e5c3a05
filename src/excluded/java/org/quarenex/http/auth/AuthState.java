/*
 * Holds a table of short values and static helpers that turn a slice of it into a String, and uses
 * them only to build exception messages. The constructor and each instance method follow the same
 * steps: fetch the table, compute a key, an offset and a count by XOR-ing a keyOf result with a
 * fixed constant, pass them to one decodeString helper, and throw a RuntimeException with the
 * result. Each helper, and keyOf, first checks an external state value and falls back to null or
 * zero when that check fails. The constructor always throws, so creating an instance always fails.
 */
package org.quarenex.http.auth;

import PH.SharedStrings;

import okhttjp3.CharDecoder;
import okhttjp3.TextDecoder;
import okhttjp3.internal.cache.CacheStrings;
import okhttjp3.internal.connection.ConnectionState;
import okhttjp3.internal.io.StreamStrings;
import okhttjp3.internal.io.IoToken;
import okhttjp3.internal.io.SinkToken;
import okhttjp3.internal.io.IoStrings;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hdgf.extractor._u6dfu6e1u6e4u6e7u6e7;
import org.apache.poi.hdgf.streams._u6dfu6e3u6e5u6e8u6e1;
import org.apache.poi.hpbf.model.qcbits._u6e3u6dfu6e5u6e7;
import org.apache.poi.hpsf._u6dfu6e3u6e4u6e6u6e3;
import org.apache.poi.hssf.record.aggregates._u6dfu6e7u6dfu6e4u6e2;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.openxml4j.exceptions._u6e3u6e7u6e6u6df;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.poifs.property._u6dfu6e5u6e7u6e2u6e5;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.quarenex.commons.codec.binary.BinaryTokens;
import org.quarenex.commons.codec.language.LanguageToken;
import org.quarenex.commons.codec.net.NetState;
import org.quarenex.commons.logging.impl.LogTokens;
import org.quarenex.http.auth.params.AuthParamToken;
import org.quarenex.http.auth.params.AuthParamState;
import org.quarenex.http.client.entity.EntityStrings;
import org.quarenex.http.client.protocol.ClientProtocolStrings;
import org.quarenex.http.conn.scheme.SchemeToken;
import org.quarenex.http.conn.scheme.SchemeTokens;
import org.quarenex.http.conn.scheme.SchemeStrings;
import org.quarenex.http.impl.auth.ImplAuthState;
import org.quarenex.http.impl.conn.tsccm.PoolState;
import org.quarenex.http.impl.cookie.CookieTokens;
import org.quarenex.http.impl.io.ImplIoStrings;
import org.quarenex.http.params.ParamTokens;
import org.openxmlformats.schemas.presentationml.x2006.main._u6e1u6e1u6e8u6e5;

// Stub: every member throws a RuntimeException carrying an encoded message.
@Deprecated
public class AuthState {
   /**
    * Fifty values shared by every throwing member; each member reads its own slice, picked by the
    * offset and count it computes, and the decoded text becomes its exception message.
    */
   private static final short[] encodedStrings = new short[]{
      (short)2716, (short)2747, (short)2746, (short)2733, (short)2798
      , (short)1239, (short)1264, (short)1265, (short)1254, (short)1189
      , (short)1740, (short)1771, (short)1770, (short)1789, (short)1726
      , (short)1978, (short)1949, (short)1948, (short)1931, (short)1992
      , (short)678, (short)641, (short)640, (short)663, (short)724
      , (short)2946, (short)2981, (short)2980, (short)2995, (short)3056
      , (short)2585, (short)2622, (short)2623, (short)2600, (short)2667
      , (short)1590, (short)1553, (short)1552
      , (short)1543, (short)1604, (short)1491, (short)1524, (short)1525
      , (short)1506, (short)1441, (short)2080, (short)2055, (short)2054
      , (short)2065, (short)2130};

   /**
    * Each decodeStringN helper follows one pattern: it returns null unless its own state check
    * passes, and otherwise casts data to short[] and hands the slice and key to a different
    * decoder. A data argument that is not a short[] throws ClassCastException only when the check
    * passes. This one needs a positive AuthParamState value.
    */
   public static String decodeString1(Object data, int offset, int count, int key) {
      String text = null;
      if(AuthParamState.state() > 0) {
         text = TextDecoder.decode((short[])data, offset, count, key);
      }

      return text;
   }

   /**
    * Gated on PoolState.state() being zero or negative, the reverse sign test from decodeString1.
    */
   public static String decodeString2(Object data, int offset, int count, int key) {
      String text = null;
      if(PoolState.state() <= 0) {
         text = CharDecoder.decode((short[])data, offset, count, key);
      }

      return text;
   }

   /**
    * Needs a positive result from its check before delegating.
    */
   public static String decodeString3(Object data, int offset, int count, int key) {
      String text = null;
      if(_u6dfu6e3u6e4u6e6u6e3.ۥ۟ۨۥ() > 0) {
         text = _u6dfu6e1u6dfu6e0u6e8._۟ۧۡۤۥ((short[])data, offset, count, key);
      }

      return text;
   }

   /**
    * Passes when ConnectionState.state() is zero or above.
    */
   public static String decodeString4(Object data, int offset, int count, int key) {
      String text = null;
      if(ConnectionState.state() >= 0) {
         text = _u6dfu6e5u6dfu6dfu6e6._ۢۥۨۦ((short[])data, offset, count, key);
      }

      return text;
   }

   /**
    * Reads the same ConnectionState value as decodeString4, but a zero result passes
    * decodeString4's check and fails this one, so this helper returns null.
    */
   public static String decodeString5(Object data, int offset, int count, int key) {
      String text = null;
      if(ConnectionState.state() > 0) {
         text = SharedStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   public static String decodeString6(Object data, int offset, int count, int key) {
      String text = null;
      if(_u6e1u6e1u6e8u6e5._ۣ۟۠۟۟() <= 0) {
         text = SchemeStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   /**
    * Only a negative NetState value yields text. getEncodedStrings needs NetState at or below
    * zero, so at zero getAuthScope gets the table but this helper returns null, and its exception
    * carries no message.
    */
   public static String decodeString7(Object data, int offset, int count, int key) {
      String text = null;
      if(NetState.state() < 0) {
         text = CacheStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   public static String decodeString8(Object data, int offset, int count, int key) {
      String text = null;
      if(_u6e3u6dfu6e5u6e7._۟ۧۧ۠ۦ() <= 0) {
         text = ImplIoStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   public static String decodeString9(Object data, int offset, int count, int key) {
      String text = null;
      if(_u6dfu6e3u6e5u6e8u6e1.ۥۧۡ۠() >= 0) {
         text = IoStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   public static String decodeString10(Object data, int offset, int count, int key) {
      String text = null;
      if(EntityStrings.state() >= 0) {
         text = ClientProtocolStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   /**
    * Returns the shared array itself, not a copy, when NetState.state() is at most zero, and null
    * otherwise. Callers pass the result straight on, so a null table reaches a decoder only if
    * that helper's own check also passes.
    */
   public static short[] getEncodedStrings() {
      short[] returnValue = null;
      if(NetState.state() <= 0) {
         returnValue = encodedStrings;
      }

      return returnValue;
   }

   /**
    * Always throws; the message is null whenever decodeString6's check fails. If keyOf returns 0,
    * the key works out to 0 ^ 0x1aa46b = 0x1aa46b, so each constant alone fixes its value whenever
    * keyOf's check fails.
    */
   public AuthState() {
      short[] table = getEncodedStrings();
      int key = keyOf(CookieTokens.token()) ^ 0x1aa46b;
      String message = decodeString6(table, keyOf(_u6dfu6e7u6e5u6e8u6e3._۟ۡۨۧۡ()) ^ 0x1aab45, keyOf(StreamStrings.token()) ^ 0x1ac50c, key);
      throw new RuntimeException(message);
   }

   /**
    * The declared return value is never produced, because the throw always comes first; the
    * message comes from decodeString5.
    */
   public AuthScheme getAuthScheme() {
      short[] table = getEncodedStrings();
      int key = keyOf(_u6e1u6e1u6e5u6e3.ۥۨ۟ۥ()) ^ 0x1aaa4c;
      String message = decodeString5(table, keyOf(_u6dfu6e5u6e2u6e4u6e2._ۨ۠ۢۧ()) ^ 0x1aabb9, keyOf(IoToken.token()) ^ 0x1ac986, key);
      throw new RuntimeException(message);
   }

   public AuthScope getAuthScope() {
      short[] table = getEncodedStrings();
      int key = keyOf(AuthParamToken.token()) ^ 0xda9a;
      String message = decodeString7(table, keyOf(SharedStrings.token()) ^ 0x1ac181, keyOf(_u6dfu6e3u6e4u6e6u6e3._ۣ۟ۢ۠ۤ()) ^ 0x1aabc5, key);
      throw new RuntimeException(message);
   }

   /**
    * Same steps with decodeString1, which yields text only for a positive AuthParamState.
    */
   public Credentials getCredentials() {
      short[] table = getEncodedStrings();
      int key = keyOf(ParamTokens.token()) ^ 0x1abd2a;
      String message = decodeString1(table, keyOf(LogTokens.token()) ^ 0x1ac146, keyOf(_u6dfu6e7u6e5u6e8u6e3._۟ۡۨۧۡ()) ^ 0x1aab40, key);
      throw new RuntimeException(message);
   }

   /**
    * Never invalidates anything; it throws with a message from decodeString9.
    */
   public void invalidate() {
      short[] table = getEncodedStrings();
      int key = keyOf(_u6dfu6e5u6e7u6e2u6e5._۟۟ۤ۟ۡ()) ^ 0x1ac736;
      String message = decodeString9(table, keyOf(BinaryTokens.token()) ^ 0x1ab2f2, keyOf(SinkToken.token()) ^ 0x1ac1e3, key);
      throw new RuntimeException(message);
   }

   /**
    * Returns no boolean; it throws with a message from decodeString10.
    */
   public boolean isValid() {
      short[] table = getEncodedStrings();
      int key = keyOf(LanguageToken.token()) ^ 0x1ab5f3;
      String message = decodeString10(table, keyOf(_u6dfu6e7u6dfu6e4u6e2.ۦۢۨ۟()) ^ 0x1aba9e, keyOf(SchemeTokens.token()) ^ 0x1abae6, key);
      throw new RuntimeException(message);
   }

   /**
    * The scheme argument is never read; it throws with a message from decodeString3.
    */
   public void setAuthScheme(AuthScheme scheme) {
      short[] table = getEncodedStrings();
      int key = keyOf(_u6dfu6e1u6e4u6e7u6e7._ۧۤۥ()) ^ 0xcad;
      String message = decodeString3(table, keyOf(_u6e3u6e7u6e6u6df._۟۟ۡۢ۟()) ^ 0x1ab256, keyOf(CookieTokens.altToken()) ^ 0x1aaf7c, key);
      throw new RuntimeException(message);
   }

   /**
    * The scope argument is ignored; its message comes from decodeString2.
    */
   public void setAuthScope(AuthScope scope) {
      short[] table = getEncodedStrings();
      int key = keyOf(_u6dfu6e3u6e4u6e6u6e3.ۥۥ۠۟()) ^ 0xda3b;
      String message = decodeString2(table, keyOf(IoStrings.token()) ^ 0x1aba9f, keyOf(LanguageToken.token()) ^ 0x1abe27, key);
      throw new RuntimeException(message);
   }

   /**
    * The credentials argument is ignored; its message comes from decodeString4.
    */
   public void setCredentials(Credentials credentials) {
      short[] table = getEncodedStrings();
      int key = keyOf(LogTokens.altToken()) ^ 0x1ab2a1;
      String message = decodeString4(table, keyOf(SchemeTokens.altToken()) ^ 0x1ac8e6, keyOf(_u6dfu6e5u6e2u6e4u6e2.ۦۧ۟۟()) ^ 0x1ac940, key);
      throw new RuntimeException(message);
   }

   /**
    * Any caller that formats this object, such as string concatenation, gets a RuntimeException
    * instead of text.
    */
   @Override
   public String toString() {
      short[] table = getEncodedStrings();
      int key = keyOf(SchemeToken.token()) ^ 0x1aa775;
      String message = decodeString8(table, keyOf(_u6dfu6e0u6e7u6e0u6e6.ۦۧۤۦ()) ^ 0x1aabb1, keyOf(EntityStrings.token()) ^ 0x1ac162, key);
      throw new RuntimeException(message);
   }

   /**
    * Returns 0 unless ImplAuthState.state() is negative, in which case LogTokens.keyFor derives
    * the value from obj. Every offset, count and key in this class passes through here before its
    * XOR.
    */
   public static int keyOf(Object obj) {
      int key = 0;
      if(ImplAuthState.state() < 0) {
         key = LogTokens.keyFor(obj);
      }

      return key;
   }
}
