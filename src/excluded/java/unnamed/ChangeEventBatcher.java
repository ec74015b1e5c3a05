/*
 * A marker interface that adds no members to ChangeEventListener.
 */
package unnamed;

public interface ChangeEventBatcher extends ChangeEventListener {
}
