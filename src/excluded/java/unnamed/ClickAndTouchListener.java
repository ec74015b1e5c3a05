/*
 * Joins the View click and touch callbacks into one listener type and exposes a shared INSTANCE
 * constant.
 */
package unnamed;

import android.view.View;

public interface ClickAndTouchListener
        extends View.OnClickListener,
        View.OnTouchListener
{
    public static final ads_mobile_sdk.y62 INSTANCE = ads_mobile_sdk.y62.a;
}
