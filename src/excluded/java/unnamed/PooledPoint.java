/*
 * Holds a mutable x, y point, plus one shared ObjectPool created at class load with initial
 * capacity 32 and a zero point as its template; newInstance returns a fresh point at 0, 0.
 */
package unnamed;

public final class PooledPoint extends TaskBase {
    public static final ObjectPool POOL;

    public float x;
    public float y;

    static {
        short initialCapacity = 32;
        float shrinkThreshold = 0.5f;
        PooledPoint template = new PooledPoint(0f, 0f);
        ObjectPool pool = ObjectPool.FACTORY.create(initialCapacity, template);
        // Clamping to 0..1 leaves 0.5 unchanged before it becomes the pool's loadFactor.
        pool.loadFactor = MathUtils.clamp(shrinkThreshold, 0.0f, 1.0f);
        POOL = pool;
    }

    public PooledPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final TaskBase newInstance() {
        return new PooledPoint(0f, 0f);
    }
}
