/*
 * Applies billing results to the donation screen. Both cases walk BillingManager.holders and act
 * on each DonateButtonHolder and its activity. Type 14 marks the matching purchase button pending,
 * and type 15 fills the labels from a product-id-keyed map of product lists.
 */
package unnamed;



import com.obdevia.deviceinfo.DonateActivity;
import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs one of many small actions chosen by type; each case casts target and argument to its own
 * pair of types, so a mismatched pair fails with ClassCastException when run. Only the donation
 * screen's types (14, 15) are here; any other type throws.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * The constructor does not check this, so a bad value only fails once run is called.
     */
    public final byte type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 14:
                BillingManager manager = (BillingManager) this.target;
                DonationItem donation = (DonationItem) this.argument;
                // Every holder is updated, so with two holders two snackbars appear.
                for (Object element : (ArrayList) manager.holders) {
                    DonateButtonHolder item = (DonateButtonHolder) element;
                    DonateActivity activity = item.activity;
                    // A null productId makes the string switch throw NullPointerException. An
                    // unknown id marks no button, but the snackbar below still shows.
                    switch (donation.productId) {
                        case "donate_coffee":
                            activity.markButtonPending(item.coffeeButton);
                            break;
                        case "donate_sponsor":
                            activity.markButtonPending(item.sponsorButton);
                            break;
                        case "donate_sandwich":
                            activity.markButtonPending(item.sandwichButton);
                            break;
                        case "donate_huge":
                            activity.markButtonPending(item.hugeButton);
                            break;
                        case "donate_lunch":
                            activity.markButtonPending(item.lunchButton);
                            break;
                        default:
                            break;
                    }
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    com.google.android.material.snackbar.Snackbar.make(activity.findViewById(R.id.cordDonate), activity.getString(R.string.purchase_pending), 0).show();
                }
                return;
            case 15:
                BillingManager productManager = (BillingManager) this.target;
                Map map = (Map) this.argument;
                for (Object element2 : (ArrayList) productManager.holders) {
                    DonateButtonHolder holder = (DonateButtonHolder) element2;
                    // An empty map leaves every text as it was. A map lacking one key instead
                    // clears that label to "".
                    if (!map.entrySet().isEmpty()) {
                        // each text shows the first product's title, or stays empty when there is none
                        List coffee = (List) map.get("donate_coffee");
                        // A key mapped to an empty list makes first throw NoSuchElementException
                        // rather than clear the label.
                        ProductItem coffeeItem = coffee != null ? (ProductItem) kotlin.collections.CollectionsKt.first(coffee) : null;
                        holder.coffeeText.setText(coffeeItem != null && coffeeItem.title != null ? coffeeItem.title : "");
                        List sandwich = (List) map.get("donate_sandwich");
                        ProductItem sandwichItem = sandwich != null ? (ProductItem) kotlin.collections.CollectionsKt.first(sandwich) : null;
                        holder.sandwichText.setText(sandwichItem != null && sandwichItem.title != null ? sandwichItem.title : "");
                        List lunch = (List) map.get("donate_lunch");
                        ProductItem lunchItem = lunch != null ? (ProductItem) kotlin.collections.CollectionsKt.first(lunch) : null;
                        holder.lunchText.setText(lunchItem != null && lunchItem.title != null ? lunchItem.title : "");
                        List huge = (List) map.get("donate_huge");
                        ProductItem hugeItem = huge != null ? (ProductItem) kotlin.collections.CollectionsKt.first(huge) : null;
                        holder.hugeText.setText(hugeItem != null && hugeItem.title != null ? hugeItem.title : "");
                        List sponsor = (List) map.get("donate_sponsor");
                        ProductItem sponsorItem = sponsor != null ? (ProductItem) kotlin.collections.CollectionsKt.first(sponsor) : null;
                        holder.sponsorText.setText(sponsorItem != null && sponsorItem.title != null ? sponsorItem.title : "");
                    }
                }
                return;
            default:
                // Any type other than 14 or 15 ends here, with the type in the message.
                throw new IllegalArgumentException("DispatchRunnable type " + type);
        }
    }
}
