/*
 * Declares one fetch operation that turns an arbitrary object into an ApiResponse.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface ApiFetcher {

  ApiResponse fetch(Object obj) throws InterruptedException, ExecutionException, JSONException;
}
