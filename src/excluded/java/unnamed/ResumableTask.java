/*
 * Resumes a dispatched coroutine continuation when run as a task. run reads the continuation and
 * state from the delegate, installs the thread context, picks cancellation, failure or success
 * from getStateValue and getFailure, and calls resumeWith, restoring the context afterwards when
 * needed. Subclasses supply getDelegate and getStateValue. Errors escaping the resume go to
 * ExceptionHandlers for the delegate's context.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class ResumableTask extends DelayedRunnable {

    /**
     * Only modes 1 and 2 make run check the context's Job for cancellation before a successful
     * resume.
     */
    public int dispatchMode;

    public ResumableTask(int i) {
        super(0L, false);
        this.dispatchMode = i;
    }

    public void onCancellation(CancellationException cause) {
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (ResumableException) null;
            }
            Continuation delegate = getDelegate();
            // A delegate of any other type throws ClassCastException here, which is reported as
            // fatal below.
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
            CoroutineContinuation continuation = dispatchedContinuation.continuation;
            Object cont = dispatchedContinuation.state;
            CoroutineContext coroutineContext = continuation.getContext();
            Object updatedContext = ThreadContextUtils.updateThreadContext(coroutineContext, cont);
            Job job = null;
            // With no state object, the restore below always runs.
            ThreadContextState threadContextState = updatedContext != ThreadContextUtils.UNDEFINED ? ResultUtils.startThreadContext(continuation, coroutineContext, updatedContext) : null;
            try {
                CoroutineContext context = continuation.getContext();
                Object obj = getStateValue();
                Throwable cause = getFailure(obj);
                // A failed state never looks up the Job, so its failure is delivered even if the
                // job was cancelled.
                if (cause == null && (this.dispatchMode == 1 || this.dispatchMode == 2)) {
                    job = (Job) context.get(ShapeCorner.KEY);
                }
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    onCancellation(cancellationException);
                    continuation.resumeWith(ResultUtils.createFailure(cancellationException));
                } else if (cause != null) {
                    continuation.resumeWith(new FailureResult(cause));
                } else {
                    continuation.resumeWith(getSuccessfulResult(obj));
                }
            } catch (Throwable th) {
                // Restoring before rethrowing keeps a throwing resumeWith from leaving the thread
                // context changed.
                if (threadContextState == null || threadContextState.needsRestore()) {
                    ThreadContextUtils.restore(coroutineContext, updatedContext);
                }
                throw th;
            }
            if (threadContextState == null || threadContextState.needsRestore()) {
                ThreadContextUtils.restore(coroutineContext, updatedContext);
            }
        } catch (ResumableException fail) {
            ExceptionHandlers.handle(getDelegate().getContext(), fail.cause);
        } catch (Throwable th) {
            // Any other throwable is wrapped by handleFatalException and passed to the same
            // handler.
            handleFatalException(th);
        }
    }

    public abstract Continuation getDelegate();

    /**
     * A CompletionState yields its cause; any other state, null included, means no failure.
     */
    public Throwable getFailure(Object state) {
        CompletionState completedExceptionally = state instanceof CompletionState ? (CompletionState) state : null;
        if (completedExceptionally != null) {
            return completedExceptionally.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }

    public final void handleFatalException(Throwable exception) {
        FatalCoroutineException e = new FatalCoroutineException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        ExceptionHandlers.handle(getDelegate().getContext(), e);
    }

    public abstract Object getStateValue();
}
