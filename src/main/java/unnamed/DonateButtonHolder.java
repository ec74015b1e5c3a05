/*
 * Looks up the Donate screen's five buy buttons and their five title texts from the given
 * activity's layout, once, in the constructor. It keeps them and the activity as final fields, so
 * other code can reach every row through one object.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.DonateActivity;
import com.obdevia.deviceinfo.R;

/** The Donate screen's five product rows (title text and buy button), registered with BillingManager. */
public final class DonateButtonHolder {
    public final DonateActivity activity;
    public final MaterialButton coffeeButton, sandwichButton, lunchButton, hugeButton, sponsorButton;
    public final TextView coffeeText, sandwichText, lunchText, hugeText, sponsorText;

    /**
     * Each lookup only finds a view after the activity's content view has been set, so this must
     * be built after that.
     */
    public DonateButtonHolder(DonateActivity activity) {
        this.activity = activity;
        coffeeButton = activity.findViewById(R.id.btnCoffee);
        sandwichButton = activity.findViewById(R.id.btnSandwich);
        lunchButton = activity.findViewById(R.id.btnLunch);
        hugeButton = activity.findViewById(R.id.btnHuge);
        sponsorButton = activity.findViewById(R.id.btnSponsor);
        coffeeText = activity.findViewById(R.id.txtCoffee);
        sandwichText = activity.findViewById(R.id.txtSandwich);
        lunchText = activity.findViewById(R.id.txtLunch);
        hugeText = activity.findViewById(R.id.txtHuge);
        sponsorText = activity.findViewById(R.id.txtSponsor);
    }
}
