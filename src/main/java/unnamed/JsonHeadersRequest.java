package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A request for a JSON response with headers.
 */
public final class JsonHeadersRequest extends JsonBodyRequest {
    /**
     * {@inheritDoc}
     */
    @Override
    public Map getRequestHeaders() {
        ValuePair[] pairs = {
                new ValuePair("Accept", "application/json"),
                new ValuePair("User-Agent", "DeviceInfo/3.4.4.7 (Android " + Build.VERSION.RELEASE + ")")
        };
        HashMap<Object, Object> map = new HashMap<>(GeneralUtils.calculateHashCapacity(2));
        GeneralUtils.putAllPairs(map, pairs);
        return map;
    }

    /**
     * Constructs a JSON request with headers.
     */
    public JsonHeadersRequest(int method, String url, JSONObject requestBody, ResponseListener listener, ResponseErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }
}
