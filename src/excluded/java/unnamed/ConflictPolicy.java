/*
 * Declares four constant policies with no fields or behaviour of their own.
 */
package unnamed;

public enum ConflictPolicy {
    REPLACE,
    KEEP,
    UPDATE,
    CANCEL_AND_REENQUEUE;
}
