/*
 * Implements Callback with an empty body and adds no members.
 */
package unnamed;

public final class NoOpCallback implements Callback {

}
