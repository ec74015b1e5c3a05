/*
 * Singleton unit value whose toString matches Kotlin's Unit.
 */
package unnamed;

public final class UnitValue {

    public static final UnitValue INSTANCE = new UnitValue();


    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
