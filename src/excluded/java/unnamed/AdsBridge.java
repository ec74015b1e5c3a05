/*
 * Builder-side wrapper over a z11 source whose setters first call d$4 and then write into the ga1
 * message held in b.
 */
package unnamed;

import ads_mobile_sdk.ga1;
import ads_mobile_sdk.rk1;
import ads_mobile_sdk.z11;
import ads_mobile_sdk.z11$a;

public final class AdsBridge extends z11$a {
    public final void setStringValue(String value) {
        this.d$4();
        ((ga1) this.b).b(value);
    }

    public final void setStatus(int status) {
        this.d$4();
        ga1 message = (ga1) this.b;
        message.getClass();
        // Status 6 goes to rk1.a() and throws here, so its -1 case below is never reached.
        if (status == 6) {
            rk1.a();
            throw null;
        }
        int code;
        // Status 1 to 5 becomes code 0 to 4, for example 3 becomes 2; any other status throws
        // before the message is touched.
        switch (status) {
            case 1:
                code = 0;
                break;
            case 2:
                code = 1;
                break;
            case 3:
                code = 2;
                break;
            case 4:
                code = 3;
                break;
            case 5:
                code = 4;
                break;
            case 6:
                code = -1;
                break;
            default:
                throw null;
        }

        ga1.Y(message, code);
    }

    public AdsBridge(z11 source) {
        super(source);
    }
}
