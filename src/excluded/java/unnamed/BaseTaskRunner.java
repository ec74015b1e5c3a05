/*
 * An empty final subclass that takes all its behavior from AbstractHooks.
 */
package unnamed;

public final class BaseTaskRunner extends AbstractHooks {
}
