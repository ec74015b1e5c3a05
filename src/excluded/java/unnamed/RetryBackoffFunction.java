/*
 * Wraps a retry step as a result function. Applying it may schedule one more attempt of the owner
 * with an exponentially growing delay, and it always reports the same HTTP runtime-exception fetch
 * failure.
 */
package unnamed;

public final class RetryBackoffFunction implements ResultFunction {
    public final int attempt;
    public final ads_mobile_sdk.z64 owner;

    public RetryBackoffFunction(ads_mobile_sdk.z64 outer, int retryCount) {
        this.owner = outer;
        this.attempt = retryCount;
    }

    @Override
    public final Object apply(Object arg) {
        TaskResult result = (TaskResult) arg;
        ads_mobile_sdk.z64 session = this.owner;

        // Schedule another attempt with exponential backoff while retries remain
        if (session.f && this.attempt < session.g) {
            // The delay doubles per attempt: with h of 1000 and attempt 3, the next run is
            // scheduled after 1000 × 2³ = 8000.
            session.e.a(new IndexedRunnable(session, this.attempt), session.h * (long) Math.pow(2.0, (double) this.attempt));
        }
        return ads_mobile_sdk.y64.RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION;
    }

}
