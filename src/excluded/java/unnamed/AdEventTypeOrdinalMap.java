/*
 * Fills a lookup table from z11$d ordinals to small case numbers. Slots 3, 4, 2, 5 and 6 receive 1
 * through 5, and every other slot stays 0.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class AdEventTypeOrdinalMap {
   // Maps enum ordinals to switch case labels
   public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

   static {
      // Each store sits in its own try, so one failure leaves the other slots set.
      try {
         $SwitchMap$ads_mobile_sdk$z11$d[3] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ads_mobile_sdk$z11$d[4] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ads_mobile_sdk$z11$d[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ads_mobile_sdk$z11$d[5] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ads_mobile_sdk$z11$d[6] = 5;
      } catch (NoSuchFieldError e) {}
   }
}
