/*
 * Adapts an android.net.http UploadDataSink to the org.chromium.net UploadDataSink type by
 * forwarding each of the four read and rewind callbacks unchanged to the wrapped platform sink.
 */
package unnamed;

import org.chromium.net.UploadDataSink;

public final class PlatformUploadDataSink extends UploadDataSink {
   /**
    * Set once in the constructor; it receives every forwarded callback.
    */
   public final android.net.http.UploadDataSink mPlatformSink;

   public PlatformUploadDataSink(android.net.http.UploadDataSink platformSink) {
      this.mPlatformSink = platformSink;
   }

   @Override
   public final void onReadSucceeded(boolean value) {
      this.mPlatformSink.onReadSucceeded(value);
   }

   @Override
   public final void onReadError(Exception error) {
      this.mPlatformSink.onReadError(error);
   }

   @Override
   public final void onRewindSucceeded() {
      this.mPlatformSink.onRewindSucceeded();
   }

   @Override
   public final void onRewindError(Exception error) {
      this.mPlatformSink.onRewindError(error);
   }
}
