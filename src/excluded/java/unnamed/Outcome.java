/*
 * Holds either a success or a failure detail; the constructor used decides which, and the other is
 * null.
 */
package unnamed;

public final class Outcome {
   public final FailureDetail failure;
   public final SuccessDetail success;

   public Outcome(SuccessDetail success) {
      super();
      this.success = success;
      this.failure = null;
   }

   public Outcome(FailureDetail failure) {
      super();
      this.success = null;
      this.failure = failure;
   }
}
