/*
 * A concurrent queue of Runnable elements, stored as a chain of QueueSegment objects. Only the
 * current segment is referenced, through _cur$volatile. push, pop and close each act on that
 * segment. When it reports that it is used up or frozen, they move the reference to cur.next()
 * with a compare-and-swap and retry. size reads only the current segment's packed state word.
 */
package unnamed;

import sun.misc.Unsafe;

public class LockFreeQueue {

    /**
     * This offset is used by every Unsafe read and CAS below. The string in the static block must
     * match the field name; otherwise class initialization fails with the reflection error passed
     * on through rethrow.
     */
    public static final long curOffset;
    static { try { curOffset = UnsafeAccess.UNSAFE.objectFieldOffset(LockFreeQueue.class.getDeclaredField("_cur$volatile")); } catch(Throwable ex) { throw rethrow(ex); } }

    private volatile Object _cur$volatile = new QueueSegment(8, false);

    public final boolean push(Runnable element) {
        // Поместить элемент в очередь
        while (true) { // CAS-цикл
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = curOffset;
            QueueSegment cur = (QueueSegment) unsafe.getObjectVolatile(this, offset);
            // A result of 0 means the element was stored in this segment.
            int result = cur.addLast(element);
            if (result == 0) return true;
            // 1 — перейти к следующему сегменту, 2 — отказ
            if (result != 1) {
                // Any code other than 0, 1 or 2 re-reads the current segment and tries again.
                if (result != 2) continue;
                return false;
            }
            // The loop moves the shared reference past the full segment. It stops once this
            // thread's CAS succeeds or another thread has already moved the reference off cur, so
            // it is only ever advanced from cur. The outer loop then retries on the new segment.
            QueueSegment next = cur.next();
            Unsafe current;
            do {
                current = UnsafeAccess.UNSAFE;
            } while (!current.compareAndSwapObject(this, curOffset, cur, next)
                    && current.getObjectVolatile(this, offset) == cur);
        }
    }

    public final Object pop() {
        while (true) { // CAS-цикл
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = curOffset;
            QueueSegment cur = (QueueSegment) unsafe.getObjectVolatile(this, offset);
            Object res = cur.removeFirstOrNull();
            // Any result other than the REMOVE_FROZEN marker is returned, null included. On the
            // marker, the reference is advanced as in push and the removal is retried on the next
            // segment.
            if (res != QueueSegment.REMOVE_FROZEN) return res;
            QueueSegment next = cur.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, curOffset, cur, next)
                    && UnsafeAccess.UNSAFE.getObjectVolatile(this, offset) == cur) {}
        }
    }

    public final int size() {
        QueueSegment segment = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, LockFreeQueue.curOffset);
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        long state = unsafe.getLongVolatile(segment, QueueSegment.STATE_OFFSET);
		// Head sits in bits 0-29 and tail in bits 30-59; the count is (tail - head) masked to 30
		// bits, so wraparound works. Head 1073741822 and tail 1 give 3.
		int head = (int)(state & 1073741823L);
        int tail = (int)((state & 0xfffffffc0000000L) >> 30);
        return tail - head & 1073741823;
    }

    public final void close() {
        while (true) { // CAS-цикл
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = curOffset;
            QueueSegment cur = (QueueSegment) unsafe.getObjectVolatile(this, offset);
            // If the segment refuses to close, the reference is advanced and the close is retried
            // on the next segment.
            if (cur.close()) return;
            QueueSegment next = cur.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, curOffset, cur, next)
                    && UnsafeAccess.UNSAFE.getObjectVolatile(this, offset) == cur) {}
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
