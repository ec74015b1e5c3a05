/*
 * Immutable value record of one back-gesture sample (progress, touch position, swipe edge and
 * frame time), compared field by field and printed under the NavigationEvent label.
 */
package unnamed;

public final class BackEventData {
    public final int swipeEdge;
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    /**
     * Parameter order differs from field order: progress comes first and swipeEdge fourth, so
     * callers must pass arguments in this sequence, not the field sequence.
     */
    public BackEventData(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (BackEventData.class != o.getClass()) {
            return false;
        } else {
            BackEventData other = (BackEventData) o;
            return this.touchX == other.touchX && this.touchY == other.touchY && this.progress == other.progress && this.swipeEdge == other.swipeEdge && this.frameTimeMillis == other.frameTimeMillis;
        }
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order that equals checks them, each step multiplying the
        // running result by 31, with frameTimeMillis added last without a multiply.
        int result = Float.hashCode(this.touchX) * 31;
        result = (Float.hashCode(this.touchY) + result) * 31;
        result = (Float.hashCode(this.progress) + result) * 31;
        result = HashUtils.mix(this.swipeEdge, result, 31);
        return Long.hashCode(this.frameTimeMillis) + result;
    }

    @Override
    public String toString() {
        return "NavigationEvent(touchX="
                + this.touchX
                + ", touchY="
                + this.touchY
                + ", progress="
                + this.progress
                + ", swipeEdge="
                + this.swipeEdge
                + ", frameTimeMillis="
                + this.frameTimeMillis
                + ")";
    }
}
