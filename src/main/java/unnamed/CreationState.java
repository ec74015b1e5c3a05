/*
 * Six states in a fixed ordinal order, from READY to LOCKED.
 */
package unnamed;

public enum CreationState {
    READY,
    CREATING,
    ERROR,
    LIMIT,
    DONE,
    LOCKED
}
