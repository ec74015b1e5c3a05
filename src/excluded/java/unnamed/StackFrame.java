/*
 * Immutable stack-frame record holding a program counter, a symbol, an optional file name, an
 * offset and an importance. It has value equality, hashing and a Frame{...} text form.
 */
package unnamed;

public final class StackFrame extends CrashFrame {
    public final int importance;
    public final String file;
    public final long offset;
    public final long pc;
    public final String symbol;

    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashFrame) {
            StackFrame other = (StackFrame) obj;
            // The file is compared null-aware, so two frames that both have a null file match. pc,
            // offset and importance compare as primitives.
            return this.pc == other.pc && this.symbol.equals(other.symbol) && (this.file != null ? this.file.equals(other.file) : other.file == null) && this.offset == other.offset && this.importance == other.importance;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long pcValue = this.pc;
        long offsetValue = this.offset;
        // pc and offset are folded by XOR-ing their high 32 bits into the low 32. Each field is
        // then chained with a multiply by 1000003 and an XOR, and a null file adds 0.
        int result = ((int) (1000003 ^ (pcValue ^ (pcValue >>> 32)))) * 1000003 ^ this.symbol.hashCode();
        result = result * 1000003 ^ (this.file == null ? 0 : this.file.hashCode());
        result = result * 1000003 ^ (int) (offsetValue ^ (offsetValue >>> 32));
        return result * 1000003 ^ this.importance;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Frame{pc=").append(this.pc).append(", symbol=").append(this.symbol).append(", file=")
                .append(this.file).append(", offset=").append(this.offset).append(", importance=");
        // appendAndBuild receives the importance, the closing brace and the builder that holds the
        // rest of the text.
        return StringConcat.appendAndBuild(this.importance, "}", builder);
    }
}
