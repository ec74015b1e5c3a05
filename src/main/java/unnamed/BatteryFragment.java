/*
 * Builds and runs a battery information tab. onCreateView inflates the layout, strips the line
 * chart down to a bare plot and appends labelled rows to a vertical list. It then registers a
 * receiver for battery-changed broadcasts and starts two coroutines in the view lifecycle scope,
 * one given the capacity text views and one given a gradient and the current and power labels.
 * onDestroyView unregisters that receiver. onViewCreated swaps the ad slot for a promo card for
 * non-premium users, and small helpers read charge, current and time-to-full from BatteryManager.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.obdevia.deviceinfo.DonateActivity;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;

import iam.thevoid.batteryview.BatteryView;

public final class BatteryFragment extends BaseFragment {
    public LineChart batteryChart;
    public TextView healthText;
    public TextView levelText;
    public InfoRow chargeCyclesRow;
    public TextView statusText;
    public TextView powerSourceText;
    public TextView technologyText;
    public TextView temperatureText;
    public TextView currentText;
    public TextView batteryPowerText;
    public TextView voltageText;
    public TextView timeToChargeText;
    public TextView currentTopText;
    public TextView powerTopText;
    public TextView tempTopText;
    public TextView statusTopText;
    public BatteryView batteryView;
    public int batteryLevel;
    public int batteryScale;
    public boolean isAttached;
    public boolean chargingShown;

    /**
     * This receiver is registered in onCreateView and unregistered in onDestroyView; it is created
     * once per fragment, so the same instance serves every recreated view.
     */
    public final ActionReceiver batteryReceiver;
    /**
     * The manager is null when the fragment had no context in onCreateView; readBatteryStatus and
     * timeToCharge then fall back to 0 and -1.
     */
    public BatteryManager batteryManager;
    public boolean refreshing;

    public BatteryFragment(){
        super();
        batteryReceiver = new ActionReceiver(this, (byte)6);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // getClass() here is only a null check: a null inflater throws NullPointerException before
        // any work is done.
        inflater.getClass();
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View rootView = inflater.inflate(R.layout.tab_battery, container, false);
        rootView.getClass();
        // Every row below is appended to this layout, so the order of the addTextRow calls is the
        // on-screen order.
        LinearLayout lLayout = rootView.findViewById(R.id.lLayout);
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fabBattery);

        // Any exception during setup is printed and the partly built view is still returned; if it
        // fires before registerReceiver, the later unregister in onDestroyView throws and is
        // caught there.
        try {
            // Battery-changed is a sticky broadcast, so the receiver also gets the last known
            // state as soon as it is registered.
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            Context context = this.getContext();
            // The string is the value of Context.BATTERY_SERVICE; with no context the manager
            // stays null.
            batteryManager = (BatteryManager)(context != null ? context.getSystemService("batterymanager") : null);

            currentTopText = (TextView) rootView.findViewById(R.id.txtBatteryCurrentTop);
            powerTopText = (TextView) rootView.findViewById(R.id.txtBatteryPowerTop);
            tempTopText = (TextView) rootView.findViewById(R.id.txtTempTop);
            statusTopText = (TextView) rootView.findViewById(R.id.txtStatusTop);
            batteryView = (BatteryView) rootView.findViewById(R.id.batteryView);
            LineChart chart = (LineChart) rootView.findViewById(R.id.lineChartBattery);
            // The chart is reduced to a bare line: no grid, description, legend, touch, axes or
            // no-data icon.
            chart.setDrawGridBackgroundEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.setBackgroundColor(Color.TRANSPARENT);
            chart.getLegend().setEnabled(false);
            chart.setTouchEnabled(false);
            chart.setNoDataIconEnabled(false);
            chart.getXAxis().setEnabled(false);
            chart.getAxisLeft().setEnabled(false);
            chart.getAxisRight().setEnabled(false);
            chart.setNoDataText("");
            batteryChart = chart;

            fab.setOnClickListener(new ClickHandler2(this, (byte)14));

            // Each call adds a row under the given label and returns its TextView, which is kept
            // in a field for later text updates.
            healthText = RowFactory.addTextRow(
                    lLayout,
                    R.string.Health,
                    null, 8);
            levelText = RowFactory.addTextRow(
                    lLayout,
                    R.string.Level,
                    null, 12);
            statusText = RowFactory.addTextRow(
                    lLayout,
                    R.string.Status,
                    null, 12);
            powerSourceText = RowFactory.addTextRow(
                    lLayout,
                    R.string.PowerSource,
                    null, 12);
            technologyText = RowFactory.addTextRow(lLayout,
                    R.string.Technology,
                    null, 12);
            temperatureText = RowFactory.addTextRow(
                    lLayout,
                    R.string.Temperature,
                    null, 12);
            currentText = RowFactory.addTextRow(
                    lLayout,
                    R.string.current ,
                    "", 12);
            batteryPowerText = RowFactory.addTextRow(
                    lLayout,
                    R.string.battery_power
                    ,
                    "", 12);
            voltageText = RowFactory.addTextRow(
                    lLayout,
                    R.string.Voltage,
                    null, 12);
            timeToChargeText = RowFactory.addTextRow(
                    lLayout,
                    R.string.time_to_charge
                    ,
                    null, 12);
            // The charge-cycle row exists only on API 34 and later and starts hidden; on older
            // versions chargeCyclesRow stays null, so any code that touches it must check for null
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Context layoutContext = lLayout.getContext();

                String chargeCyclesLabel = layoutContext.getString(R.string.charge_cycles);
                chargeCyclesLabel.getClass();
                InfoRow row = RowFactory.addInfoRow(lLayout, chargeCyclesLabel, null, false, false);
                row.setRowVisible(false);
                chargeCyclesRow = row;
            }
            // These two capacity views stay local and are handed only to the first coroutine
            // below.
            TextView chargedCapacityText = RowFactory.addTextRow(
                    lLayout,
                    R.string.charged_capacity
                    , null, 12);
            TextView estimatedCapacityText = RowFactory.addTextRow(
                    lLayout,
                    R.string.estimated_capacity
                    ,
                    null, 12);
            // System capacity is filled once from DeviceInfo.batteryCapacity and keeps no TextView
            // reference, so nothing here updates it later.
            RowFactory.addTextRow(
                    lLayout,
                    R.string.system_capacity
                    ,
                    DeviceInfo.batteryCapacity.concat("")
                    , 12);
            // Because it runs in the view's lifecycle scope, the coroutine is cancelled when the
            // view is destroyed and does not outlive the views it was given.
            CoroutineLauncher.launch(
               LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()),
               null,
               null,
               new BranchingSuspendLambda(chargedCapacityText, estimatedCapacityText, this, null, (byte) 9),
               3);
            // Registration comes after every row field is set; the sticky battery intent may be
            // delivered as soon as this call returns.
            Context receiverContext = this.getContext();
            if (receiverContext != null) {
                receiverContext.registerReceiver(batteryReceiver, filter);
            }

            Context currentContext = this.getContext();
            // The labels are resolved now, while the fragment has a context; each one is null if
            // it does not.
            String currentLabel = currentContext != null ? currentContext.getString(R.string.current ) : null;

            Context powerContext = this.getContext();
            String powerLabel = powerContext != null ? powerContext.getString(R.string.battery_power
            ) : null;
            // A vertical gradient from the theme's on-primary colour at the top to transparent at
            // the bottom, handed to the second coroutine.
            GradientDrawable chargeDrawable = new GradientDrawable();
            chargeDrawable.setColors((new int[]{MainActivity.onPrimaryColor, Color.TRANSPARENT}));
            chargeDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            CoroutineLauncher.launch(
               LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()),
               null,
               null,
               (scope, cont) -> new MultiActionCoroutine(2, this, chargeDrawable, currentLabel, powerLabel).invoke(scope, (kotlin.coroutines.Continuation) cont),
               3);
            return rootView;
        } catch (Exception e) {
             e.printStackTrace();
            return rootView;
        }
    }

    @Override
    public final void onDestroyView() {
        this.isAttached = false;
        // Unregistering throws IllegalArgumentException when the receiver was never registered,
        // for example when onCreateView had no context or failed early; the catch lets teardown
        // continue.
        try {
            Context context = this.getContext();
            if (context != null) {
                context.unregisterReceiver(this.batteryReceiver);
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        Context context = getContext();
        // All three conditions must hold; a premium user, a missing context or refused ad consent
        // leaves the placeholder card untouched.
        if (context != null && !PremiumManager.getInstance(context).isPremium()
                && AdConsentManager.getInstance(context).consentInformation.canRequestAds()) {
            // No ad is loaded, so the ad slot shows the promo card, as on a failed load.
            addPromoCard((MaterialCardView) view.findViewById(R.id.cardAdPlaceholder));
            return;
        }
    }

    /** The charge counter and the full capacity estimated from it, in mAh (DeviceProbeTask kind 13). */
    @SuppressWarnings("unchecked")
    public final kotlin.Pair<Long, Long> readCharge() {
        // invokeSuspend is called directly, so the probe runs on the caller's thread and its
        // result is cast without a type check.
        return (kotlin.Pair<Long, Long>) new DeviceProbeTask(null, this, null, (byte) 13).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** The battery's current now, as BatteryManager reports it (0 when unavailable). */
    public final int readBatteryStatus() {
        // The reading is in microamperes.
        return batteryManager != null ? batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) : 0;
    }

    /** Time left until full while charging, e.g. "1h 5m"; unknown when the system cannot tell. */
    public final String timeToCharge() {
        // Any value of 0 or less counts as unknown; for example, 3,900,000 ms (65 minutes) is
        // formatted, while -1 from the system is not.
        long millis = batteryManager != null ? batteryManager.computeChargeTimeRemaining() : -1L;
        return millis > 0 ? AccessChecker.formatDuration(requireContext(), millis) : getString(R.string.unknown);
    }

    /**
     * Replaces the card's content with the promo layout; the method checks premium status itself
     * rather than relying on its caller.
     */
    public final void addPromoCard(MaterialCardView promoCardView){
        final Context ctx = this.getContext();
        if (ctx !=null) {
            if (!PremiumManager.getInstance(ctx).isPremium()) {
                View view = this.getLayoutInflater().inflate(R.layout.ad_free, promoCardView, false);
                // One listener serves both the whole promo and its action button, so a tap on
                // either does the same thing.
                BluetoothToggleListener listener = new BluetoothToggleListener(ctx, this, (byte) 6);
                view.findViewById(R.id.promoRoot).setOnClickListener(listener);
                view.findViewById(R.id.btnPromoAction).setOnClickListener(listener);

                TextView txtPromoFooter = (TextView)view.findViewById(R.id.txtPromoFooter);
                int bgColor = MainActivity.primaryColor;
                Integer onPrimary = MaterialColors.getColorOrNull(ctx, R.attr.colorOnPrimary);

                // The footer fill uses the theme's colorOnPrimary and falls back to primaryColor
                // when the theme does not define it.
                int textColor = onPrimary != null ? onPrimary.intValue() : bgColor;

                // All four corners are rounded with a 15-pixel radius.
                MaterialShapeDrawable background = new MaterialShapeDrawable(
                        ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 15.0F).build());
                background.setFillColor(ColorStateList.valueOf(textColor));
                txtPromoFooter.setBackground(background);
                // Old children are removed first, so repeated calls leave exactly one promo view
                // in the card.
                promoCardView.removeAllViews();
                promoCardView.addView(view);
                promoCardView.setVisibility(View.VISIBLE);
            }
        }
    }


}
