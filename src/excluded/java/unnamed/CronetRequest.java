/*
 * Implements one Cronet URL request on top of native calls made through N. The constructor checks
 * and maps its arguments. start creates the native request, applies the method and headers, and
 * launches it, either directly or after upload data is set up. read, cancel and getStatus then act
 * on the native handle. All state changes happen under lock. nativeRequest is non-zero from
 * creation until releaseRequest, so a started request with a zero handle counts as complete.
 * Counters c and d on the context are raised in start; c is lowered on every release and d only
 * when start fails.
 */
package unnamed;

import android.os.Trace;
import android.util.Log;

import internal.J.N;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;
import org.chromium.net.impl.CronetUrlRequestContext;

public final class CronetRequest extends ExperimentalUrlRequest {

    public final CronetUrlRequestContext context;
    /**
     * Guards nativeRequest, started and readPending; every method that reads or changes them
     * synchronizes on this object.
     */
    public final Object lock = new Object();
    public final String url;
    public final List requestHeaders;
    public final String httpMethod;
    public final UploadSink uploadSink;
    /**
     * Holds the mapped priority level from the constructor, not the caller's raw value.
     */
    public final byte priority;
    public final Executor executor;

    public final boolean disableQuic;

    public final long networkHandle;
    public final boolean disableConnectionMigration;
    public final boolean disableCache;
    public final boolean disableHttp2;

    public final int trafficStatsUid;

    public final boolean trafficStatsTagSet;

    public final int requestPriorityHint;

    public final byte[] dictionary;

    public final ByteBuffer dictionaryBuffer;

    public final String dictionaryId;

    /**
     * The native request handle; 0 means it was never created or has already been released.
     */
    public long nativeRequest;

    /**
     * Set once the request is launched; together with a zero nativeRequest it marks the request as
     * complete.
     */
    public boolean started;

    public final byte cachePolicy;

    /**
     * read is allowed only while this is true. read clears it before calling native code and
     * restores it if the native read cannot be issued.
     */
    public boolean readPending;

    public final CallbackAdapter callback;

    /**
     * Stays null when no finished-listener was supplied.
     */
    public ListenerAdapter requestFinishedListener;

    public CronetRequest(
            CronetUrlRequestContext cronetEngine,
            String url,
            int priority,
            UrlRequest.Callback callback,
            Executor executor,
            boolean disableConnectionMigration,
            boolean disableCache,
            boolean disableQuic,
            boolean disableHttp2,
            int trafficStatsUid,
            boolean trafficStatsTagSet,
            int requestPriorityHint,
            RequestFinishedInfo.Listener requestFinishedListener,
            int cacheMode,
            long networkHandle,
            String httpMethod,
            ArrayList requestHeaders,
            UploadDataProvider uploadDataProvider,
            Executor uploadDataProviderExecutor,
            byte[] dictionary,
            ByteBuffer dictionaryBuffer,
            String dictionaryId) {
        ArrayList urlChain = new ArrayList<>();
        Objects.requireNonNull(url, "URL is required");
        Objects.requireNonNull(callback, "Listener is required");
        Objects.requireNonNull(executor, "Executor is required");
        // An absent dictionary must be passed as an empty string rather than null, or construction
        // fails here.
        Objects.requireNonNull(dictionaryId, "Dictionary ID is expect to be an empty string if not specified");
        this.disableQuic = disableQuic;
        this.context = cronetEngine;
        this.url = url;
        urlChain.add(url);
        // Caller priority 0, 1, 2 and 4 become 1, 2, 3 and 5; 3 and any unknown value become 4, so
        // a priority of 7 is sent as 4.
        switch (priority) {
            case 0:
                this.priority = 1;
                break;
            case 1:
                this.priority = 2;
                break;
            case 2:
                this.priority = 3;
                break;
            case 4:
                this.priority = 5;
                break;
            case 3:
            default:
                this.priority = 4;
        }
        this.callback = new CallbackAdapter(callback);
        this.executor = executor;
        this.disableConnectionMigration = disableConnectionMigration;
        this.disableCache = disableCache;
        this.disableHttp2 = disableHttp2;
        this.trafficStatsUid = trafficStatsUid;
        this.trafficStatsTagSet = trafficStatsTagSet;
        this.requestPriorityHint = requestPriorityHint;
        if (requestFinishedListener != null) {
            this.requestFinishedListener = new ListenerAdapter(requestFinishedListener);
        }
        this.dictionary = dictionary;
        this.dictionaryBuffer = dictionaryBuffer;
        this.dictionaryId = dictionaryId;
        // Cache modes 0 to 2 pass through unchanged, and anything else falls back to 0.
        switch (cacheMode) {
            case 0:
                this.cachePolicy = 0;
                break;
            case 1:
                this.cachePolicy = 1;
                break;
            case 2:
                this.cachePolicy = 2;
                break;
            default:
                this.cachePolicy = 0;
        }
        this.networkHandle = networkHandle;
        this.httpMethod = httpMethod;
        // Copies the headers and makes the copy read-only, so later changes to the caller's list
        // do not reach this request.
        this.requestHeaders = Collections.unmodifiableList(new ArrayList<>(requestHeaders));
        // Upload handling exists only when a data provider was given, and start treats the two
        // cases differently.
        uploadSink = (uploadDataProvider == null) ? null : new UploadSink(uploadDataProvider, uploadDataProviderExecutor, this);
    }

    /**
     * Releases the native request at most once: a zero handle returns at once. Otherwise it lowers
     * counter c, passes true to the native call only for finish reason 2 (the cancel path), and
     * zeroes the handle so isCompleteLocked turns true.
     */
    public final void releaseRequest(int finishReason) {
        if (nativeRequest == 0) {
            return;
        }
        context.c.decrementAndGet();
        N.M4znfYdB(nativeRequest, finishReason == 2);
        nativeRequest = 0;
    }

    /**
     * The caller must hold lock. A request that was never started is not complete, even though its
     * handle is 0.
     */
    public final boolean isCompleteLocked() {
        return started && nativeRequest == 0;
    }

    /**
     * Cancels a started request that has not completed yet.
     */
    @Override
    public final void cancel() {
        TraceSection.begin("");
        try {
            synchronized (lock) {
                // Only pending requests should be cancelled.
                if (!isCompleteLocked() && started) {
                    releaseRequest(/* finishReason= */ 2);
                }
            }
        } catch (Throwable e) {
            // Ends the trace section before rethrowing, and attaches any failure from endSection
            // as suppressed so the original error is the one that propagates.
            try {
                Trace.endSection();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Trace.endSection();
    }

    @Override
    public final void followRedirect() {
        TraceSection.begin("");
        try {
            synchronized (lock) {
                // No redirect is ever pending on this path, so the call always throws, after the
                // catch has closed the trace section.
                throw new IllegalStateException("No redirect to follow.");
            }
        } catch (Throwable e) {
            try {
                Trace.endSection();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
    }

    @Override
    public final void getStatus(UrlRequest.StatusListener listener) {
        StatusListenerWrapper wrapper = new StatusListenerWrapper(listener);
        synchronized (lock) {
            // While a native request exists, status is queried from native code under the lock and
            // the method returns here.
            if (nativeRequest != 0) {
                N.MgIIMpT9(nativeRequest, wrapper);
                return;
            }
        }

        // With no native request, the status is reported by a StatusNotifier task posted to the
        // caller's executor.
        StatusNotifier notifier = new StatusNotifier(this, wrapper);

        TraceSection.begin("");
        try {
            try {
                executor.execute(new TaskRunnable(notifier, (byte) 26));
            } catch (RejectedExecutionException e) {
                HashSet requestContexts = CronetUrlRequestContext.v;
                Log.e("cn_CronetUrlRequestContext", "Exception posting task to executor", e);
                new ExceptionWrapper("Exception posting task to executor", e);
                // No callback can be notified, so the native request is released.
                synchronized (lock) {
                    if (!isCompleteLocked()) {
                        // Finish reason 1 is used here, so the native release gets false rather
                        // than the cancel flag.
                        releaseRequest(1);
                    }
                }
            }
        } catch (Throwable e) {
            try {
                Trace.endSection();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Trace.endSection();
    }

    @Override
    public final boolean isDone() {
        synchronized (lock) {
            return isCompleteLocked();
        }
    }

    @Override
    public final void read(ByteBuffer byteBuffer) {
        TraceSection.begin("");
        try {
            // A buffer with no room left is rejected before any state changes, so readPending
            // stays set.
            if (!byteBuffer.hasRemaining()) {
                throw new IllegalArgumentException("ByteBuffer is already full.");
            }
            CommonUtils.requireDirect(byteBuffer);
            synchronized (lock) {
                if (!readPending) {
                    throw new IllegalStateException("Unexpected read attempt.");
                }
                readPending = false;

                // A completed request has already been destroyed, so nothing is read.
                if (!isCompleteLocked()
                        && !N.MfCxA8r3(
                                nativeRequest,
                                byteBuffer,
                                byteBuffer.position(),
                                byteBuffer.limit())) {
                    readPending = true;
                    throw new IllegalArgumentException("Unable to call native read");
                }
            }
        } catch (Throwable e) {
            try {
                Trace.endSection();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Trace.endSection();
    }

    @Override
    public final void start() {
        TraceSection.begin("");
        try {
            synchronized (lock) {
                // A request can be started only once, and starting again after completion is
                // rejected too.
                if (started || isCompleteLocked()) {
                    throw new IllegalStateException("Request is already started.");
                }

                try {
                    long urlRequestContextAdapter;
                    // The context's adapter handle is read while holding context.a, after
                    // context.c() runs under that same lock.
                    synchronized (context.a) {
                        context.c();
                        urlRequestContextAdapter = context.e;
                    }
                    // Creates the native request with every option from the constructor; with no
                    // dictionary buffer, its position and limit are sent as 0.
                    nativeRequest =
                            N.MuOIsMvf(
                                    this,
                                    urlRequestContextAdapter,
                                    url,
                                    priority,
                                    disableConnectionMigration,
                                    disableCache,
                                    disableHttp2,
                                    trafficStatsUid,
                                    trafficStatsTagSet,
                                    requestPriorityHint,
                                    cachePolicy,
                                    dictionary,
                                    dictionaryBuffer,
                                    dictionaryBuffer != null ? dictionaryBuffer.position() : 0,
                                    dictionaryBuffer != null ? dictionaryBuffer.limit() : 0,
                                    dictionaryId,
                                    networkHandle);
                    context.d.incrementAndGet();
                    context.c.incrementAndGet();

                    // An HTTP method rejected by native code throws here, and the catch below
                    // releases the request that was just created.
                    if (!N.M51RPBJe(nativeRequest, httpMethod)) {
                        throw new IllegalArgumentException("Invalid http method " + httpMethod);
                    }
                    boolean userHasContentType = false;

                    for (Map.Entry headerEntry : (List<Map.Entry>) requestHeaders) {
                        // Header names match Content-Type case-insensitively, and an empty value
                        // does not count as a content type.
                        if (((String) headerEntry.getKey()).equalsIgnoreCase("Content-Type")
                                && !((String) headerEntry.getValue()).isEmpty()) {
                            userHasContentType = true;
                        }

                        if (!N.MvHusd1J(
                                nativeRequest,
                                (String) headerEntry.getKey(),
                                (String) headerEntry.getValue())) {
                            throw new IllegalArgumentException(
                                    "Invalid header with headername: " + headerEntry.getKey());
                        }
                    }
                    if (uploadSink != null) {
                        // Upload data without a non-empty Content-Type header fails the start, and
                        // the native request is released.
                        if (!userHasContentType) {
                            throw new IllegalArgumentException(
                                    "Requests with upload data must have a Content-Type.");
                        }
                        // Marked started before upload initialization, and the upload path is
                        // handed a task for this request.
                        started = true;
                        uploadSink.initialize(
                                new TaskRunnable(
                                        this, (byte) 27), "");
                    }
                } catch (RuntimeException e) {
                    // Releases any native request with reason 1, lowers counter d and rethrows. If
                    // the failure came before started was set, the request ends neither started
                    // nor complete.
                    releaseRequest(/* finishReason= */ 1);
                    context.d.decrementAndGet();
                    throw e;
                }

                // Requests without upload data are started right away.
                if (uploadSink == null) {
                    started = true;
                    N.MabZ5m6r(nativeRequest);
                }
            }
        } catch (Throwable e) {
            try {
                Trace.endSection();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Trace.endSection();
    }

}
