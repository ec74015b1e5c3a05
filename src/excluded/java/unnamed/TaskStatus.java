/*
 * Operation state whose text is IN_PROGRESS for kind 0 and SUCCESS for every other kind.
 */
package unnamed;

public final class TaskStatus extends OperationState {
    public final byte kind;

    public TaskStatus(byte b) {
        super(0);
        this.kind = b;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
