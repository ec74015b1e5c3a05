/*
 * Immutable record of a finished continuation: a result, an optional cancellation handler, a
 * callback of three arguments, a resume token and the cancellation cause. The bit-mask constructor
 * and copy$default let callers omit arguments, and equals, hashCode and toString all cover the
 * same five fields.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
    public final CancellationHandler cancelHandler;
    public final Throwable cancelCause;
    public final TriFunction onCancellation;
    public final Object result;
    public final Object idempotentResume;

    public CompletedContinuation(Object obj, CancellationHandler handler, TriFunction triFunction, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = handler;
        this.onCancellation = triFunction;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    /**
     * Bits 2, 4 and 16 of i replace handler, triFunction and the exception with null, and
     * idempotentResume is always null; for example i = 6 keeps only obj and the exception. No
     * other bit is tested here.
     */
    public CompletedContinuation(Object obj, CancellationHandler handler, TriFunction triFunction, CancellationException cancellationException, int i) {
        this(obj, (i & 2) != 0 ? null : handler, (i & 4) != 0 ? null : triFunction, null, (i & 16) != 0 ? null : cancellationException);
    }

    /**
     * Copies the source with at most the handler and cause replaced: bit 2 of i keeps the old
     * handler and bit 16 keeps the old cause, otherwise the arguments win. Result, onCancellation
     * and idempotentResume are always carried over, so i = 18 yields a copy equal to the source.
     */
    public static CompletedContinuation copy$default(CompletedContinuation completedContinuation, CancellationHandler handler, CancellationException cancellationException, int i) {
        Object obj = completedContinuation.result;
        if ((i & 2) != 0) {
            handler = completedContinuation.cancelHandler;
        }
        CancellationHandler handler2 = handler;
        TriFunction triFunction = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        Throwable cause = cancellationException;
        if ((i & 16) != 0) {
            cause = completedContinuation.cancelCause;
        }
        return new CompletedContinuation(obj, handler2, triFunction, obj2, cause);
    }

    /**
     * Two instances are equal when all five fields match under ResultUtils.equals, the same fields
     * hashCode combines, so equal objects get equal hashes.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        if (!ResultUtils.equals(this.result, completedContinuation.result) || !ResultUtils.equals(this.cancelHandler, completedContinuation.cancelHandler) || !ResultUtils.equals(this.onCancellation, completedContinuation.onCancellation) || !ResultUtils.equals(this.idempotentResume, completedContinuation.idempotentResume) || !ResultUtils.equals(this.cancelCause, completedContinuation.cancelCause)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the five fields in declaration-independent order result, handler, callback, resume
     * token, cause, multiplying the running total by 31 before each addition; a null field adds 0,
     * so an instance with every field null hashes to 0.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        Object obj = this.result;
        int i = 0;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        int i2 = hashCode * 31;
        CancellationHandler handler = this.cancelHandler;
        if (handler == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = handler.hashCode();
        }
        int i3 = (i2 + hashCode2) * 31;
        TriFunction triFunction = this.onCancellation;
        if (triFunction == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = triFunction.hashCode();
        }
        int i4 = (i3 + hashCode3) * 31;
        Object obj2 = this.idempotentResume;
        if (obj2 == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = obj2.hashCode();
        }
        int i5 = (i4 + hashCode4) * 31;
        Throwable th = this.cancelCause;
        if (th != null) {
            i = th.hashCode();
        }
        return i5 + i;
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
