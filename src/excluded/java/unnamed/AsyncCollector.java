/*
 * Suspending collect callback that takes a receiver and a continuation and returns an Object.
 */
package unnamed;

public interface AsyncCollector extends Collectable {
  Object collect(ads_mobile_sdk.k84 $this$collect, Continuation $completion);
}
