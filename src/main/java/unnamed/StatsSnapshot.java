/*
 * Immutable snapshot of RAM use, frame rate and battery readings, with value-based equals,
 * hashCode and toString over all five fields.
 */
package unnamed;

public final class StatsSnapshot {
    public final long ramUsedMb;
    public final long ramFreeMb;
    public final float fps;
    public final int batteryCurrent;
    public final double batteryWatt;

    public StatsSnapshot(long ramUsedMb, long ramFreeMb, float fps, int batteryCurrent, double batteryWatt) {
        this.ramUsedMb = ramUsedMb;
        this.ramFreeMb = ramFreeMb;
        this.fps = fps;
        this.batteryCurrent = batteryCurrent;
        this.batteryWatt = batteryWatt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatsSnapshot)) return false;
        StatsSnapshot o = (StatsSnapshot) other;
        if (this.ramUsedMb != o.ramUsedMb) return false;
        if (this.ramFreeMb != o.ramFreeMb) return false;
        // Uses Float.compare and Double.compare rather than ==, so NaN equals NaN and 0.0 differs
        // from -0.0. Two snapshots whose fps is NaN still compare equal.
        if (Float.compare(this.fps, o.fps) != 0) return false;
        if (this.batteryCurrent != o.batteryCurrent) return false;
        return Double.compare(this.batteryWatt, o.batteryWatt) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. Helpers handle the second and
        // fourth fields, and the last hash is added without a final multiply.
        int hash = Long.hashCode(this.ramUsedMb);
        int result = 31;
        int result2 = ReflectionUtils.hashLong(hash * result, this.ramFreeMb, result);
        int result3 = (Float.hashCode(this.fps) + result2) * result;
        int result4 = ReflectionUtils.hashInt(this.batteryCurrent, result3, result);
        return Double.hashCode(this.batteryWatt) + result4;
    }

    @Override
    public final String toString() {
        // The helper is given the first value and the labels around it. The remaining fields are
        // appended after it in declaration order.
        StringBuilder sb = ReflectionUtils.buildWithLong(this.ramUsedMb, "StatsSnapshot(ramUsedMb=", ", ramFreeMb=");
        sb.append(this.ramFreeMb);
        sb.append(", fps=").append(this.fps);
        sb.append(", batteryCurrent=").append(this.batteryCurrent);
        sb.append(", batteryWatt=").append(this.batteryWatt);
        sb.append(")");
        return sb.toString();
    }
}
