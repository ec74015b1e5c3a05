/*
 * Builder over a z11 message whose two setters call d$4 first, then cast b to hv1 and pass it the
 * value.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class ProtoBuilderWrapper extends z11$a {
    public ProtoBuilderWrapper(ads_mobile_sdk.z11 message) {
        super(message);
    }

    public final void writeInt(int i) {
        d$4();
        ads_mobile_sdk.hv1.Y((ads_mobile_sdk.hv1) this.b, i);
    }

    public final void writeString(String str) {
        d$4();
        ((ads_mobile_sdk.hv1) this.b).b(str);
    }
}
