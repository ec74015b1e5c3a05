/*
 * Builder helper that maps a mode code to an int, passes it with the q9 message held in b to b0,
 * then ORs 8 into the value read by Y and writes that back through Z.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class BuilderModeSetter extends z11$a {
    public final void setMode(int mode) {
        d$4();
        ads_mobile_sdk.q9 message = (ads_mobile_sdk.q9) this.b;
        message.getClass();
        // Mode 4 is rejected before any mapping: rk1.a() runs, then a NullPointerException is
        // thrown.
        if (mode == 4) {
            ads_mobile_sdk.rk1.a();
            throw null;
        }
        // Maps the mode to the value stored in the message
        int value;
        // 1 becomes 0, 2 becomes 1 and 3 becomes 2, so setMode(3) stores 2; any other code throws
        // NullPointerException.
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode != 4) {
                        throw null;
                    }

                    value = -1;
                } else {
                    value = 2;
                }
            } else {
                value = 1;
            }
        } else {
            value = 0;
        }

        ads_mobile_sdk.q9.b0(value, message);
        // Bit 8 is ORed into the current Y value, so bits already set stay set.
        ads_mobile_sdk.q9.Z(ads_mobile_sdk.q9.Y(message) | 8, message);
    }

    public BuilderModeSetter(ads_mobile_sdk.z11 a) {
        super(a);
    }
}
