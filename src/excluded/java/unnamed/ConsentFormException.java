/*
 * Wraps a consent-form failure as a checked exception that carries a byte error code. toFormError
 * logs it as a warning and turns it into a ConsentError with the same code and message.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

public final class ConsentFormException extends Exception {
   public final byte errorCode;

   public ConsentFormException(int errorCode, String msg, IOException cause) {
      super(msg, cause);
      // The code is narrowed to a byte, so values outside -128..127 wrap: 300 is stored as 44.
      this.errorCode = (byte)errorCode;
   }

   public ConsentFormException(int errorCode, String msg) {
      super(msg);
      this.errorCode = (byte)errorCode;
   }

   public final ConsentError toFormError() {
      boolean hasCause = super.getCause() != null;
      if (hasCause) {
         Log.w("UserMessagingPlatform", super.getMessage(), super.getCause());
      } else {
         Log.w("UserMessagingPlatform", super.getMessage());
      }

      return new ConsentError(this.errorCode, super.getMessage());
   }
}
