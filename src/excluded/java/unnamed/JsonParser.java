package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines an object that can parse JSON details.
 */
public interface JsonParser {
    /**
     * Parses the JSON object for the given item.
     *
     * @throws JSONException Thrown when the JSON can't be parsed.
     */
    public ParsedDetails parse(BillingItem item, JSONObject json) throws JSONException;
}
