/*
 * Builder helper that passes the converted mode to a0 on the ot0 message held in b, then ORs 8
 * into its Y value through Z.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class BuilderSyntaxSetter extends z11$a {
    public final void setSyntax(int mode) {
        d$4();
        ads_mobile_sdk.ot0 message = (ads_mobile_sdk.ot0) this.b;
        message.getClass();
        ads_mobile_sdk.ot0.a0(message, ReflectionUtils.toByteValue(mode));
        ads_mobile_sdk.ot0.Z(message, ads_mobile_sdk.ot0.Y(message) | 8);
    }

    public BuilderSyntaxSetter(ads_mobile_sdk.z11 a) {
        super(a);
    }
}
