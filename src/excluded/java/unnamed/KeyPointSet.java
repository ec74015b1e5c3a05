/*
 * Splits a series of (x, y) pairs into two parallel float lists, then hands each finished list to
 * Checks.freeze. The static block builds one instance from (0, 0) and (0.5, 0.5) and keeps it only
 * in a local.
 */
package unnamed;

public final class KeyPointSet {
    static {
        float startX = 0f;
        float startY = 0f;
        float endX = 0.5f;
        float endY = 0.5f;
        Pair p0 = new Pair(startX, startY);
        Pair p1 = new Pair(endX, endY);
        KeyPointSet startEnd = new KeyPointSet(p0, p1);
    }

    public final FloatList xValues;
    public final FloatList yValues;

    public KeyPointSet(Pair... keyPoints) {
        this.xValues = new FloatList(keyPoints.length);
        this.yValues = new FloatList(keyPoints.length);

        int length = keyPoints.length;
        for (int i = 0; i < length; i++) {
            Pair pair = keyPoints[i];
            // first and second must hold Numbers, or the cast throws ClassCastException; both
            // values come from the same pair, so the two lists stay aligned and equal in length.
            float x = ((Number) pair.first).floatValue();
            this.xValues.add(x);

            pair = keyPoints[i];
            float y = ((Number) pair.second).floatValue();
            this.yValues.add(y);
        }

        FloatList xValues = this.xValues;
        // Freezing happens only after every pair is added.
        Checks.freeze(xValues);

        FloatList yValues = this.yValues;
        Checks.freeze(yValues);
    }
}
