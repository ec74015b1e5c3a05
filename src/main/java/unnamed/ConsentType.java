/*
 * Lists four consent categories in a fixed declaration order.
 */
package unnamed;

public enum ConsentType {
   AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION;

   private ConsentType() {
   }
}
