/*
 * Immutable value for one recorded exception: a type, an optional reason, its frame list, an
 * optional nested cause and an overflow count. It has value-based equals, hashCode and toString.
 * Equality and hashing cover all five fields, and the nested cause is compared and hashed through
 * its own methods, so a chain of causes is walked to its end.
 */
package unnamed;

import java.util.List;

public final class ExceptionRecord extends ExceptionBase {
    public final String type;
    public final String reason;
    public final List frames;
    public final ExceptionBase causedBy;
    public final int overflowCount;

    public ExceptionRecord(String type, String reason, List frames, ExceptionBase causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) return true;
        if (that instanceof ExceptionBase) {
            // The type and frames are dereferenced on both sides, so they must be non-null. The
            // reason and causedBy may be null, and a null matches only another null.
            ExceptionRecord other = (ExceptionRecord) (ExceptionBase) that;
            if (this.type.equals(other.type)) {
                String thisReason = this.reason;
                String thatReason = other.reason;
                boolean reasonEquals = thisReason == null
                    ? thatReason == null
                    : thisReason.equals(thatReason);
                if (reasonEquals && this.frames.equals(other.frames)) {
                    ExceptionBase thisCausedBy = this.causedBy;
                    ExceptionBase thatCausedBy = other.causedBy;
                    boolean causedByEquals = thisCausedBy == null
                        ? thatCausedBy == null
                        : thisCausedBy.equals(thatCausedBy);
                    return causedByEquals && this.overflowCount == other.overflowCount;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.type.hashCode();
        // Each field is XOR-ed into the running value, which is then multiplied by 1000003 with
        // int wraparound. For example, a type whose hashCode is 0 gives 1000003 * 1000003, which
        // wraps to -721379959.
        int h = 1000003 * (hash ^ 1000003);
        String reason = this.reason;
        int h2 = (reason == null ? 0 : reason.hashCode()) ^ h;
        int h3 = 1000003 * h2 ^ this.frames.hashCode();
        int h4 = 1000003 * h3;
        ExceptionBase causedBy = this.causedBy;
        int h5 = (causedBy == null ? 0 : causedBy.hashCode()) ^ h4;
        return (h5 * 1000003) ^ this.overflowCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Exception{type=");
        sb.append(this.type);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", frames=");
        sb.append(this.frames);
        sb.append(", causedBy=");
        sb.append(this.causedBy);
        sb.append(", overflowCount=");
        String prefix = "}";
        // The helper receives the count, the closing brace and the builder, and returns the
        // finished text.
        return ReflectionUtils.prefixInt(this.overflowCount, prefix, sb);
    }
}
