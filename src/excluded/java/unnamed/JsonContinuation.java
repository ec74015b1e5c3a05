/*
 * Continuation for DeviceInfoCollector.collectDeviceProperties. Its fields hold JSON objects, a
 * key, a result and a label between calls.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonContinuation extends ContinuationBase {
    public JSONObject root;
    public JSONObject section;
    public String key;
    public JSONObject entry;
    public Object result;
    public int label;
    public final DeviceInfoCollector collector;

    public JsonContinuation(DeviceInfoCollector collector, ContinuationBase completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value and sets the top bit of label. It then calls
        // collectDeviceProperties again with null and this object, and returns that call's result
        // unchanged.
        return this.collector.collectDeviceProperties(null, this);
    }
}
