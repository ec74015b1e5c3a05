/*
 * Passes its parent argument straight to the superclass constructor and adds nothing else.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class AdsSdkBuilder extends z11$a {
  public AdsSdkBuilder(ads_mobile_sdk.z11 parent) {
    super(parent);
  }
}
