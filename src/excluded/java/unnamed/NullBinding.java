/*
 * Implementation of Binding that declares no members of its own.
 */
package unnamed;

public final class NullBinding implements Binding {
}
