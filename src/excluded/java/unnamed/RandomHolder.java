/*
 * Supplies a Random taken from a KindedValue of kind 4.
 */
package unnamed;

import java.util.Random;

public final class RandomHolder extends RandomSourceBase {
    public final KindedValue randomHolder = new KindedValue((byte) 4);

    @Override
    public final Random getRandom() {
        Object o = this.randomHolder.get();
        // Fails with NullPointerException before the cast when the holder yields null.
        o.getClass();
        return (Random) o;
    }
}
