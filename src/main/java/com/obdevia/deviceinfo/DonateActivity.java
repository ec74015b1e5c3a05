/*
 * Shows one donation button per product in PRODUCT_IDS and starts the store purchase for whichever
 * is clicked. onCreate registers a DonateButtonHolder with a BillingManager and keeps every button
 * disabled until the connect callback runs showPrices, which reads productCache and enables only
 * the buttons that have a one-time offer. The button array and PRODUCT_IDS are matched by index,
 * so their orders must stay the same. onDestroy removes the holder and ends the billing
 * connection.
 */
package com.obdevia.deviceinfo;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BillingManager;
import unnamed.DonateButtonHolder;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;

/**
 * Donations (they also remove the ads): the five products from the store with their titles and
 * prices; a button starts the store's purchase flow for its product.
 */
public final class DonateActivity extends ThemedActivity {
    /**
     * The order matters: index i is the product of the i-th button in the arrays built in onCreate
     * and walked in showPrices.
     */
    public static final List<String> PRODUCT_IDS = Arrays.asList(
            "donate_coffee", "donate_sandwich", "donate_lunch", "donate_huge", "donate_sponsor");

    public BillingManager billingManager;
    public DonateButtonHolder holder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves billingManager null, which is why onDestroy checks it.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_donate);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordDonate), new SwitchingCallback((byte) 0));
        setToolbar((MaterialToolbar) findViewById(R.id.toolbar));

        billingManager = new BillingManager(getApplicationContext(), PRODUCT_IDS);
        holder = new DonateButtonHolder(this);
        // Removed again in onDestroy, before the connection ends.
        billingManager.holders.add(holder);
        MaterialButton[] buttons = {holder.coffeeButton, holder.sandwichButton, holder.lunchButton,
                holder.hugeButton, holder.sponsorButton};
        for (int i = 0; i < buttons.length; i++) {
            // Copied into a local so each click lambda captures its own product id.
            String productId = PRODUCT_IDS.get(i);
            // A click before prices arrive would buy a product whose details may not be cached
            // yet.
            buttons[i].setEnabled(false);
            buttons[i].setOnClickListener(v -> buy(productId));
        }
        // The store posts the titles to the holder (DispatchRunnable kind 15); the prices go on the buttons.
        billingManager.connect(() -> showPrices(buttons));
    }

    /**
     * A button whose product has no cached details, or no one-time offer, stays disabled and keeps
     * its layout text. For example, if only donate_coffee is cached, only the first button is
     * enabled.
     */
    private void showPrices(MaterialButton[] buttons) {
        for (int i = 0; i < buttons.length; i++) {
            ProductDetails details = billingManager.productCache.get(PRODUCT_IDS.get(i));
            if (details != null && details.getOneTimePurchaseOfferDetails() != null) {
                buttons[i].setText(details.getOneTimePurchaseOfferDetails().getFormattedPrice());
                buttons[i].setEnabled(true);
            }
        }
    }

    /** Starts the purchase; when the store refuses, says so. */
    public void buy(String productId) {
        BillingResult result = billingManager.purchase(this, productId);
        // Only a code other than OK shows the failure snackbar; an OK result leaves the screen
        // unchanged.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Snackbar.make(findViewById(R.id.cordDonate), getString(R.string.purchase_failed), Snackbar.LENGTH_LONG).show();
        }
    }

    /** A pending purchase: its button waits until the payment clears. */
    public void markButtonPending(MaterialButton button) {
        // While disabled, the button's click listener cannot start a second purchase.
        button.setEnabled(false);
        button.setText(R.string.pending);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early.
        if (billingManager != null) {
            billingManager.holders.remove(holder);
            billingManager.mBillingClient.endConnection();
        }
        super.onDestroy();
    }
}
