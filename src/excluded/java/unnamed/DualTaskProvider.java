/*
 * A Lifecycle that also exposes two Task2 values, a primary and a secondary.
 */
package unnamed;

public interface DualTaskProvider extends Lifecycle {
  Task2 getPrimary();

  Task2 getSecondary();
}
