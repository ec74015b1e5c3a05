/*
 * Immutable holder that carries one TargetComponent reference.
 */
package unnamed;

public final class TargetComponentHolder {

    public final TargetComponent target;

    public TargetComponentHolder(TargetComponent target) {
        this.target = target;
    }
}
