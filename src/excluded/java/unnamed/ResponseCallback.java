/*
 * Callback that receives a request's URL, response code, any IOException, body bytes and headers.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public interface ResponseCallback {
    void onResult(String url, int responseCode, IOException exception, byte[] responseBody, Map headers);
}
