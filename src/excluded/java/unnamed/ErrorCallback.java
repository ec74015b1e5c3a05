/*
 * Reports a failure with a response code, the IOException and response bytes.
 */
package unnamed;

import java.io.IOException;

public interface ErrorCallback {
    void onError(int responseCode, IOException ex, byte[] responseBody);
}
