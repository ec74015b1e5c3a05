/*
 * Keeps its own copy of a byte array, compares and hashes by content, and prints as lowercase hex.
 * of() is the entry point that checks for null and copies the whole input.
 */
package unnamed;

import java.util.Arrays;

public final class ByteString2 {
    public final byte[] bytes;

    /**
     * Copies the first i bytes of data. If i exceeds data.length, arraycopy throws
     * IndexOutOfBoundsException; a negative i fails at the array allocation.
     */
    public ByteString2(int i, byte[] data) {
        this.bytes = new byte[i];
        System.arraycopy(data, 0, this.bytes, 0, i);
    }

    public static ByteString2 of(byte[] data) {
        if (data == null) {
            Logger.throwNullPointer("data must be non-null");
            return null;
        }
        int length = data.length;
        return new ByteString2(length > data.length ? data.length : length, data);
    }

    /**
     * Returns a fresh array, so callers can change it without touching this.bytes.
     */
    public final byte[] copyBytes() {
        byte[] source = this.bytes;
        byte[] copy = new byte[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);
        return copy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ByteString2) {
            return Arrays.equals(((ByteString2) obj).bytes, this.bytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        byte[] source = this.bytes;
        StringBuilder sb = new StringBuilder(source.length << 1);
        for (byte b : source) {
            // Masking maps the signed byte into 0..255. For example, byte -1 becomes 255 and
            // prints "ff", and byte 10 prints "0a".
            int i = b & 255;
            sb.append("0123456789abcdef".charAt(i / 16));
            sb.append("0123456789abcdef".charAt(i % 16));
        }
        return ReflectionUtils.concat3("Bytes(", sb.toString(), ")");
    }
}
