/*
 * A checked exception whose message constructor passes the message to PackageUtils.checkNotEmpty.
 */
package unnamed;

public final class DetailedException extends Exception {
   public DetailedException(String message) {
      super(message);
      PackageUtils.checkNotEmpty(message, "Detail message must not be empty");
   }

   public DetailedException() {
   }
}
