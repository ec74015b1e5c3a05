/*
 * Contract for network calls: fetch, post, send and connect methods take a continuation or
 * callback and return an Object, alongside listener registration, request cancellation and a
 * delayed task. The two static helpers forward to the full methods, turning bits of an int mask
 * into null or boolean arguments.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public interface NetworkClient {
    void addListener(ads_mobile_sdk.bi1 listener);

    UnitValue cancelRequest(ads_mobile_sdk.so1 request);

    Object fetchUrl(URL url, Continuation continuation);

    Object fetchUrlWithHeaders(URL url, Map headers, boolean flag, ContinuationImpl continuation) throws MalformedURLException;

    Object openConnection(URL url, ads_mobile_sdk.uu0 connectionConfig, ads_mobile_sdk.od4 callback) throws MalformedURLException;

    Object postForm(String url, Map fields, Continuation continuation);

    void removeListener(ads_mobile_sdk.zw listener);

    Object sendRequest(ads_mobile_sdk.ua1 request, RequestPayload payload, ads_mobile_sdk.sd2 callback);

    Object sendRequestWithOptions(ads_mobile_sdk.ua1 request, RequestPayload payload, Map headers, boolean firstOption, boolean secondOption, Continuation continuation);

    UnitValue scheduleTimeout(long delay, ads_mobile_sdk.z8 task);

    // bit 4 drops the headers, bit 16 sets the flag
    static Object fetchUrlWithHeaders$default(NetworkClient networkClient, URL url, Map map, ContinuationImpl continuationImpl, int i) throws MalformedURLException {
        // Example: mask 20 (4 | 16) passes null headers and a true flag; mask 0 passes the map and
        // false. Other bits are ignored.
        return networkClient.fetchUrlWithHeaders(url, (i & 4) != 0 ? null : map, (i & 16) != 0, continuationImpl);
    }

    // bit 2 drops the payload, bits 8 and 16 choose the two options
    static Object sendRequestWithOptions$default(NetworkClient networkClient, ads_mobile_sdk.ua1 request, RequestPayload payload, Continuation continuation, int i) {
        // Headers are always null here. Example: mask 2 gives a null payload with firstOption true
        // and secondOption false; mask 8 keeps the payload and makes firstOption false.
        return networkClient.sendRequestWithOptions(request, (i & 2) != 0 ? null : payload, null, (i & 8) == 0, (i & 16) != 0, continuation);
    }
}
