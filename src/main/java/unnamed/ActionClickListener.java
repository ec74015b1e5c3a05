package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final ads_mobile_sdk.ClickTarget host;

    public ActionClickListener(ads_mobile_sdk.ClickTarget host, byte kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ads_mobile_sdk.ClickAction action;
                ads_mobile_sdk.ClickTarget host = this.host;
                action = host.clickAction;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            default: {
                ads_mobile_sdk.ClickAction action;
                ads_mobile_sdk.ClickTarget host = this.host;
                action = host.clickAction;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
        }
    }
}
