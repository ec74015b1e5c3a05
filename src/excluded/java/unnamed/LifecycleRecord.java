/*
 * Mutable record that pairs an id with a fragment and its lifecycle state. Both constructors that
 * take an id start the last and target states at RESUMED.
 */
package unnamed;

public final class LifecycleRecord {

    public int backStackIndex;
    public int depth;
    public BaseFragment fragment;
    public int flags;
    public int id;
    public boolean isAdded;
    public LifecycleState lastState;
    public int prevArguments;
    public LifecycleState targetState;


    public LifecycleRecord(int i, BaseFragment fragment) {
        id = i;
        this.fragment = fragment;
        isAdded = false;
        targetState = lastState = LifecycleState.RESUMED;
    }

    /**
     * Differs from the two-argument form only in marking the record as added.
     */
    public LifecycleRecord(int i, BaseFragment fragment, int j) {
        id = i;
        this.fragment = fragment;
        isAdded = true;
        targetState = lastState = LifecycleState.RESUMED;
    }

    /**
     * Leaves every field at its default value: zero, false or null.
     */
    public LifecycleRecord() {
    }
}
