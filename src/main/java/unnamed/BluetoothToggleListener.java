package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdevia.deviceinfo.DonateActivity;

/** Merged row click listeners: kind 1 = a data usage app row, 4 = a screen time app row (tell the screen's listener),
 * 6 = the promo card (opens the donate screen). */
public final class BluetoothToggleListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final byte kind;

    public BluetoothToggleListener(Object owner, Object item, byte kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((DataUsageAdapter) owner).mobileUsage.invoke(item);
                break;
            case 4:
                ((ScreenTimeAdapter) owner).appListener.invoke(item);
                break;
            case 6:
                ((Context) owner).startActivity(new Intent((Context) owner, DonateActivity.class));
                break;
        }
    }
}
