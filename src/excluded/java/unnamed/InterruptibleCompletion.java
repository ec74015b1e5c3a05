/*
 * Decides a race between normal completion and cancellation of the thread that built the object,
 * using an int state changed only by compare-and-swap. n moves the state from running to
 * interrupting, interrupts the runner, then marks it interrupted. complete moves running to
 * completed and calls handle.b(); if it lost the race, it spins until the interrupt is finished
 * and then clears the calling thread's interrupt flag. Whichever compare-and-swap from 0 succeeds
 * first decides the outcome, and the other path then does no further work on the state.
 */
package unnamed;

import sun.misc.Unsafe;

public final class InterruptibleCompletion extends i31 {
    public static final long stateOffset;
    // 0 = running, 1 = completed, 2 = interrupting, 3 = interrupted
    private volatile int _state$volatile;
    public he0 handle;
    /**
     * Captured at construction, so the object must be created on the thread that n is meant to
     * interrupt.
     */
    public final Thread runner = Thread.currentThread();

    static {
        try {
            // Offset used by every Unsafe read and compare-and-swap on the state; any lookup
            // failure is rethrown unchecked through rethrow$.
            stateOffset = UnsafeAccess.unsafe.objectFieldOffset(InterruptibleCompletion.class.getDeclaredField("_state$volatile"));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void throwIllegalState(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    @Override
    public final boolean m() {
        return true;
    }

    @Override
    public final void n(Throwable cause) {
        Unsafe unsafe;
        long offset;
        int state;
        // Retries only while the state stays 0 and the swap fails; states 1 to 3 mean completion
        // or cancellation already happened, so the call returns, and any other value throws.
        do {
            unsafe = UnsafeAccess.unsafe;
            offset = stateOffset;
            state = unsafe.getIntVolatile(this, offset);
            if (state != 0) {
                if (state == 1 || state == 2 || state == 3) {
                    return;
                }
                throwIllegalState(state);
                throw null;
            }
        } while (!unsafe.compareAndSwapInt(this, stateOffset, state, 2));
        // The interrupt comes before state 3 is written, so a complete call waiting on state 2
        // clears the flag only after it has been set.
        this.runner.interrupt();
        unsafe.putIntVolatile(this, offset, 3);
    }

    public final void complete() {
        while (true) {
            Unsafe unsafe = UnsafeAccess.unsafe;
            long offset = stateOffset;
            int state = unsafe.getIntVolatile(this, offset);
            if (state == 0) {
                if (unsafe.compareAndSwapInt(this, offset, state, 1)) {
                    // Only one swap from 0 can succeed, so handle.b() runs at most once and never
                    // after n has started interrupting.
                    he0 handle = this.handle;
                    if (handle != null) {
                        handle.b();
                        return;
                    }
                    return;
                }
            } else {
                // Another thread is interrupting this one; wait until it has finished
                if (state != 2) {
                    if (state != 3) {
                        throwIllegalState(state);
                        throw null;
                    }
                    // Clears the interrupt set by n so it does not carry over into later work on
                    // this thread.
                    Thread.interrupted();
                    return;
                }
            }
        }
    }

    /**
     * Throws any Throwable unchecked through a generic cast; it never returns, and the return type
     * only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
