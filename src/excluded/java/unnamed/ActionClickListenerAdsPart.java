// Ads SDK part of ActionClickListener (src/main/java/unnamed/ActionClickListener.java): the ads
// SDK's ClickTarget click lambda. Nothing in the app builds it (the ads SDK is a stand-in that loads no ad);
// moved here unchanged, out of the build. The app's own kinds (About links) stay in ActionClickListener.
package unnamed;

import android.view.View;

final class ActionClickListenerAdsPart implements View.OnClickListener {
    public final byte kind;
    public final ads_mobile_sdk.ClickTarget host;

    public ActionClickListenerAdsPart(ads_mobile_sdk.ClickTarget host, byte kind) {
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
