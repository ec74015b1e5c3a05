/*
 * Presents a window of a shared byte array as a ByteSequence, mapping each index, hash, copy and
 * write onto the backing array shifted by offset. The range is checked once in the constructor,
 * and slicing makes a new window on the same array instead of copying bytes. Comparison uses
 * direct array ranges when the other side is array-backed and otherwise asks the other sequence to
 * compare itself.
 */
package unnamed;

public final class ByteArraySlice extends ByteSequence {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteArraySlice(byte[] bytes, int offset, int length) {
        // Validates offset through offset + length against the array size before any field is
        // stored.
        ByteSequence.checkRange(offset, offset + length, bytes.length);
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int i) {
        byte[] bArr = this.bytes;
        int i2 = this.offset;
        // The caller must keep i below length, because only the array's own bounds are checked
        // here.
        return bArr[i2 + i];
    }

    @Override
    public final int partialHash(int i, int i2) {
        return HashUtil.partialHash(i, this.offset, i2, this.bytes);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ByteSequence slice(int i, int i2) {
        int sliceLength = ByteSequence.checkRange(i, i2, this.length);
        if (sliceLength == 0) {
            // Empty slices share the EMPTY instance instead of creating a zero-length window.
            return ByteSequence.EMPTY;
        }
        // Shifts by the parent offset: a window at offset 5 asked for slice(2, 6) starts at array
        // index 7 with the length that checkRange returns.
        return new ByteArraySlice(this.bytes, this.offset + i, sliceLength);
    }

    @Override
    public final void copyTo(int i, byte[] bArr) {
        // Copies the first i bytes of the window to the start of bArr.
        System.arraycopy(this.bytes, this.offset, bArr, 0, i);
    }

    @Override
    public final void writeTo(ByteSink sink) {
        sink.write(this.bytes, this.offset, this.length);
    }

    @Override
    public final boolean contentEquals(ByteSequence other) {
        if (!(other instanceof ByteArraySequence) && !(other instanceof ByteArraySlice)) {
            // Non-array sequences compare themselves against this slice, so only the two
            // array-backed cases are handled here.
            return other.contentEquals(this);
        }
        int i = this.length;
        if (i <= other.size()) {
            if (i <= other.size()) {
                byte[] bArr = this.bytes;
                int i2 = this.offset;
                if (other instanceof ByteArraySequence) {
                    ByteArraySequence sequence = (ByteArraySequence) other;
                    return ByteSequence.rangeEquals(bArr, i2, sequence.bytes, 0, i);
                } else if (other instanceof ByteArraySlice) {
                    ByteArraySlice otherSlice = (ByteArraySlice) other;
                    return ByteSequence.rangeEquals(bArr, i2, otherSlice.bytes, otherSlice.offset, i);
                } else {
                    int end = i + i2;
                    return other.slice(0, i).equals(slice(i2, end));
                }
            }
            int d = other.size();
            StringBuilder sb = new StringBuilder(59);
            sb.append("Ran off end of other: 0, ");
            sb.append(i);
            sb.append(", ");
            sb.append(d);
            ErrorReporter.fail(sb.toString());
            return false;
        }
        // Reached when this window is longer than other; it reports through SizeErrors and returns
        // false if that call returns.
        SizeErrors.lengthTooLarge(i);
        return false;
    }
}
