/*
 * Volley JSON object request that sends an Accept header for JSON and a User-Agent naming the app
 * and the Android release it runs on; everything else comes from JsonObjectRequest.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A request for a JSON response with headers.
 */
public final class JsonHeadersRequest extends JsonObjectRequest {
    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is returned on every call, so these two headers replace whatever the base
        // class would supply rather than adding to it.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Accept", "application/json");
        map.put("User-Agent", "DeviceInfo/3.4.4.7 (Android " + Build.VERSION.RELEASE + ")");
        return map;
    }

    /**
     * Constructs a JSON request with headers.
     */
    public JsonHeadersRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }
}
