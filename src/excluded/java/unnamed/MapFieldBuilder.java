/*
 * Merges a map into the od0 message held in b. After d$4(), the map read through Y is replaced
 * with its f() result when d() is false. The entries are then added with putAll.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

import java.util.Map;

public final class MapFieldBuilder extends z11$a {
    public MapFieldBuilder(ads_mobile_sdk.z11 instance) {
       super(instance);
    }

    public final void putAllEntries(Map entries) {
       this.d$4();
       ads_mobile_sdk.od0 message = (ads_mobile_sdk.od0)this.b;
       if (!ads_mobile_sdk.od0.Y(message).d()) {
          ads_mobile_sdk.od0.Z(message, ads_mobile_sdk.od0.Y(message).f());
       }

       ads_mobile_sdk.od0.Y(message).putAll(entries);
    }
}
