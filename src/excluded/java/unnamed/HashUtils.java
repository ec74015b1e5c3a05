/*
 * Creates one shared MD5 MessageDigest when the class loads. If MD5 is not available, it logs at
 * debug level and leaves DIGEST null.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtils {

    public static final String TAG = rw3.class.getSimpleName();
    public static final MessageDigest DIGEST;

    static {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsae) {
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is on for
            // this tag.
            if (Log.isLoggable(TAG, 3)) {
                GeneralUtils.logDebug(TAG, "Error while instantiating messageDigest", nsae);
            }
        }
        // Callers must handle null here, because a failed lookup leaves the digest unset.
        DIGEST = messageDigest;
    }
}
