/*
 * Builds an id from ten bytes turned to hex: four of whole seconds, then two each of leftover
 * milliseconds, a shared counter and the process id, used along with a per-process random SEED;
 * toString returns the value fixed in the constructor.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class CorrelationId {
    /**
     * Shared by every instance; incrementAndGet makes the first id use 1, and only its low 16 bits
     * reach the id, so that field wraps after 65,536 ids.
     */
    public static final AtomicLong counter = new AtomicLong(0);
    public static final String SEED = HashUtils.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
    public final String value;

    public CorrelationId() {
        long time = new Date().getTime();
        // For a time of 1,234,567 ms this gives 1,234 seconds and 567 leftover milliseconds.
        long seconds = time / 1000;
        long millis = time % 1000;
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.putInt((int) seconds);
        allocate.order(ByteOrder.BIG_ENDIAN);
        allocate.position(0);
        byte[] asBytes = allocate.array();
        byte[] shortBytes = toShortBytes(millis);
        byte[] shortBytes2 = toShortBytes(counter.incrementAndGet());
        byte[] shortBytes3 = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        String hex = HashUtils.toHex(new byte[]{asBytes[0], asBytes[1], asBytes[2], asBytes[3], shortBytes[0], shortBytes[1], shortBytes2[0], shortBytes2[1], shortBytes3[0], shortBytes3[1]});
        this.value = String.format(Locale.US, "", hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), SEED.substring(0, 12)).toUpperCase(Locale.US);
    }

    /**
     * Keeps the low 16 bits in big-endian order: 70000 becomes short 4464, bytes 0x11 and 0x70.
     */
    public static byte[] toShortBytes(long j) {
        ByteBuffer allocate = ByteBuffer.allocate(2);
        allocate.putShort((short) j);
        allocate.order(ByteOrder.BIG_ENDIAN);
        allocate.position(0);
        return allocate.array();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
