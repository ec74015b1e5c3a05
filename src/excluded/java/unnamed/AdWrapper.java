/*
 * Holds one ad object in a final field set at construction.
 */
package unnamed;

public final class AdWrapper {
    public final ads_mobile_sdk.y42 ad;

    public AdWrapper(ads_mobile_sdk.y42 ad) {
        this.ad = ad;
    }
}
