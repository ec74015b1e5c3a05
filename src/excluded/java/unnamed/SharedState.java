/*
 * Singleton for the whole process, holding one state store and a counter.
 */
package unnamed;

public final class SharedState {

    public static final SharedState INSTANCE = new SharedState();

    public final StateStore store = new StateStore();
    public int count;

}
