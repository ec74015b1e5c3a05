/*
 * Abstract Cronet upload sink that turns the upload data provider's read and rewind results into
 * work posted on the network executor, and runs callbacks through a CallbackExecutor that wraps
 * the caller's executor. An atomic state makes each success handler act only when its result is
 * awaited, and reports any other call as an illegal state. Provider errors and executor rejections
 * go to the subclass's onFailure. The success paths cast this to UploadSinkImpl, so only that
 * subclass can take them.
 */
package unnamed;

import android.os.Trace;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UploadDataSink;

public abstract class BaseUploadSink extends UploadDataSink {

    public final CallbackExecutor callbackExecutor;
    public final NetExecutor netExecutor;
    public final SinkBodyWrapper sinkWrapper;

    public ByteBuffer readBuffer;
    public long bytesRead;
    public long bytesTotal;

    // 0: awaiting a read result, 1: awaiting a rewind
    public final AtomicInteger state = new AtomicInteger(3);
    public int readStage;

    public BaseUploadSink(
            Executor callbackExecutor, NetExecutor netExecutor, SinkBodyWrapper sinkBody) {
        // The caller's executor is wrapped together with this sink, so callbacks run through
        // CallbackExecutor instead of directly on the executor.
        this.callbackExecutor = new CallbackExecutor(this, callbackExecutor);
        this.netExecutor = netExecutor;
        this.sinkWrapper = new SinkBodyWrapper(sinkBody, (byte) 3);
    }

    public abstract void onFailure(Exception exception);

    /**
     * Posts the runnable on {@link #netExecutor} inside a trace section.
     *
     * @param runnable to be posted.
     * @param name of the runnable.
     */
    public final void postTraced(TracedRunnable runnable, final String name) {
        TraceSection.beginSection("".concat(name));
        // The trace section is already open, so every path below must close it exactly once: after
        // a successful post, or before rethrowing a failure from execute.
        try {
            netExecutor.execute(new TracedRunnableTask(name, runnable, (byte) 18));
        } catch (Throwable e) {
            try {
                Trace.endSection();
            } catch (Throwable suppressed) {
                // A failure while closing the section is attached to the original error instead of
                // replacing it.
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Trace.endSection();
    }

    /**
     * Posts a callback to the callback executor.
     *
     * <p>An executor {@link RejectedExecutionException} will be passed to {@link #onFailure}.
     *
     * @param callbackRequest for the callback to execute.
     * @param name of the callback.
     */
    public final void postOnCallbackExecutor(CallbackRequest callbackRequest, final String name) {
        // Only RejectedExecutionException is sent to onFailure, and only after the inner block has
        // closed the trace section; any other throwable from execute propagates to the caller.
        try {
            TraceSection.beginSection("".concat(name));
            try {
                CallbackTask ct = new CallbackTask(this, name, callbackRequest, (byte) 7);
                callbackExecutor.execute(ct);
            } catch (Throwable e) {
                try {
                    Trace.endSection();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            Trace.endSection();
        } catch (RejectedExecutionException executorRejectedException) {
            onFailure(executorRejectedException);
        }
    }

    @Override
    public final void onReadSucceeded(final boolean mayRead) {
        // The state starts at 3, so this swap fails until something sets it to 0. Moving 0 to 2
        // atomically lets only one success result post a read callback; a repeated or early call
        // fails the swap and is reported.
        if (state.compareAndSet(0, 2)) {
            ReadCallback runnable = new ReadCallback(this, mayRead, (byte) 12);
            // The request that tags the posted work comes from UploadSinkImpl, so any other
            // subclass fails this cast.
            UploadSinkImpl sink = (UploadSinkImpl) this;
            postTraced(new TracedRunnable(sink.request, runnable, (byte) 18), "onReadSucceeded");
        } else {
            int num = state.get();
            // The state is read again for the message, so it shows the value at the time of the
            // report, which can differ from the value the failed swap saw.
            String msg = MathUtils.concatNumber(num, "onReadSucceeded() called when not awaiting a read result; in state: ");
            Checks.reportIllegalState(msg);
        }
    }

    @Override
    public final void onReadError(Exception uploadDataProviderException) {
        // Read errors skip the state check and go straight to onFailure.
        onFailure(uploadDataProviderException);
    }

    @Override
    public final void onRewindSucceeded() {
        // Same guard as the read path, but it only accepts 1, the state that awaits a rewind.
        if (state.compareAndSet(1, 2)) {
            RewindCallback runnable = new RewindCallback(this, (byte) 26);
            UploadSinkImpl sink = (UploadSinkImpl) this;
            // After a successful rewind the posted work is traced as "startRead", because it
            // begins a new read.
            postTraced(new TracedRunnable(sink.request, runnable, (byte) 18), "startRead");
        } else {
            int num = state.get();
            String msg = MathUtils.concatNumber(num, "onRewindSucceeded() called when not awaiting a rewind; in state: ");
            Checks.reportIllegalState(msg);
        }
    }

    @Override
    public final void onRewindError(Exception uploadDataProviderException) {
        onFailure(uploadDataProviderException);
    }
}
