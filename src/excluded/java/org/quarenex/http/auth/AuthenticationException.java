/*
 * Declares an exception type whose three constructors never complete. Each one fetches a 15-value
 * table and derives a key, offset and count from keyOf results XOR-ed with fixed constants. It
 * then decodes a slice through one of three gated helpers and throws a RuntimeException with that
 * text. The message and cause arguments are never read, and no state is kept.
 */
package org.quarenex.http.auth;

import PH.SharedStrings;

import okhttjp3.internal.io.StreamStrings;

import org.apache.poi.ddf._u6dfu6e7u6e7u6dfu6e5;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.openxml4j.exceptions._u6dfu6e5u6dfu6dfu6e6;
import org.apache.poi.poifs.filesystem._u6dfu6e7u6e5u6e8u6e3;
import org.quarenex.commons.codec.binary.BinaryTokens;
import org.quarenex.commons.logging.impl.LogTokens;
import org.quarenex.http.ProtocolException;
import org.quarenex.http.client.entity.EntityStrings;
import org.quarenex.http.impl.cookie.CookieTokens;
import org.quarenex.http.io.IoState;
import org.quarenex.http.params.ParamTokens;
import org.quarenex.http.protocol.ProtocolToken;
import org.quarenex.http.util.UtilStrings;

// Stub: every constructor throws a RuntimeException carrying an encoded message.
@Deprecated
public class AuthenticationException extends ProtocolException {
   /**
    * Fifteen values shared by all three constructors, each reading its own slice.
    */
   private static final short[] encodedMessages = new short[]{
      (short)1557, (short)1586, (short)1587, (short)1572, (short)1639
      , (short)2677, (short)2642, (short)2643, (short)2628, (short)2567
      , (short)2151, (short)2112, (short)2113, (short)2134, (short)2069};

   /**
    * Returns null unless ParamTokens.state() is non-negative; otherwise it casts data to short[]
    * and delegates to UtilStrings.decode.
    */
   public static String decodeMessage1(Object data, int offset, int count, int key) {
      String text = null;
      if(ParamTokens.state() >= 0) {
         text = UtilStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   public static String decodeMessage2(Object data, int offset, int count, int key) {
      String text = null;
      if(_u6dfu6e7u6e5u6e8u6e3._۟ۦۤۥ۟() <= 0) {
         text = EntityStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   /**
    * Needs a negative BinaryTokens state, so the no-argument constructor's message is null
    * whenever that value is zero or above.
    */
   public static String decodeMessage3(Object data, int offset, int count, int key) {
      String text = null;
      if(BinaryTokens.state() < 0) {
         text = StreamStrings.decode((short[])data, offset, count, key);
      }

      return text;
   }

   /**
    * Hands back the shared array, not a copy, only when CookieTokens.state() is non-negative.
    */
   public static short[] getEncodedMessages() {
      short[] messages = null;
      if(CookieTokens.state() >= 0) {
         messages = encodedMessages;
      }

      return messages;
   }

   public AuthenticationException() {
      short[] table = getEncodedMessages();
      int key = keyOf(BinaryTokens.headToken()) ^ 0x1ac723;
      String decoded = decodeMessage3(table, keyOf(SharedStrings.token()) ^ 0x1ac18b, keyOf(_u6dfu6e5u6dfu6dfu6e6._ۣ۟ۢ۟ۢ()) ^ 0x1aaf06, key);
      throw new RuntimeException(decoded);
   }

   /**
    * The message is ignored. The implicit no-argument superclass constructor runs, then the body
    * throws, so the caller gets a RuntimeException rather than this type.
    */
   public AuthenticationException(String message) {
      short[] table = getEncodedMessages();
      int key = keyOf(ProtocolToken.token()) ^ 0x1ab084;
      String decoded = decodeMessage2(table, keyOf(SharedStrings.altToken()) ^ 0x1aaf7a, keyOf(_u6e1u6e1u6e5u6e3._ۨۥ۟ۤ()) ^ 0x1aa7a7, key);
      throw new RuntimeException(decoded);
   }

   /**
    * The cause is dropped as well; the thrown RuntimeException has no cause attached.
    */
   public AuthenticationException(String message, Throwable cause) {
      short[] table = getEncodedMessages();
      int key = keyOf(BinaryTokens.tailToken()) ^ 0x1abeb4;
      String decoded = decodeMessage1(table, keyOf(_u6dfu6e2u6e0u6e5u6e3._۟ۡۦۡۨ()) ^ 0x1aaf97, keyOf(_u6dfu6e7u6e7u6dfu6e5._۟ۢۦۦۡ()) ^ 0xdcdc, key);
      throw new RuntimeException(decoded);
   }

   /**
    * Returns 0 unless IoState.state() is positive, so each XOR constant becomes the value directly
    * when that check fails.
    */
   public static int keyOf(Object obj) {
      int key = 0;
      if(IoState.state() > 0) {
         key = LogTokens.keyFor(obj);
      }

      return key;
   }
}
