/*
 * Holds one shared tagged logger, created when the class loads.
 */
package unnamed;

public abstract class VerificationUtils {
   public static final TaggedLogger LOG = new TaggedLogger("PhoneskyVerificationUtils", (byte) 10);
}
