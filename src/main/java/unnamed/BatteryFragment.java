package unnamed;

import android.content.Context;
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
    public ads_mobile_sdk.y42 adView;
    public boolean isAttached;
    public boolean chargingShown;

    public final ActionReceiver batteryReceiver;
    public BatteryManager batteryManager;
    public boolean refreshing;

    public BatteryFragment(){
        super();
        batteryReceiver = new ActionReceiver(this, (byte)6);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        View rootView = inflater.inflate(R.layout.tab_battery, container, false);
        rootView.getClass();
        LinearLayout lLayout = rootView.findViewById(R.id.lLayout);
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fabBattery);

        try {
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            Context context = this.getContext();
            batteryManager = (BatteryManager)(context != null ? context.getSystemService("batterymanager") : null);

            currentTopText = (TextView) rootView.findViewById(R.id.txtBatteryCurrentTop);
            powerTopText = (TextView) rootView.findViewById(R.id.txtBatteryPowerTop);
            tempTopText = (TextView) rootView.findViewById(R.id.txtTempTop);
            statusTopText = (TextView) rootView.findViewById(R.id.txtStatusTop);
            batteryView = (BatteryView) rootView.findViewById(R.id.batteryView);
            LineChart chart = (LineChart) rootView.findViewById(R.id.lineChartBattery);
            chart.setDrawGridBackgroundEnabled(false);
            chart.getDescription().mEnabled = false;
            chart.setBackgroundColor(Color.TRANSPARENT);
            chart.getLegend().mEnabled = false;
            chart.setTouchEnabled(false);
            chart.setNoDataIconEnabled(false);
            chart.getXAxis().mEnabled = false;
            chart.getAxisLeft().mEnabled = false;
            chart.getAxisRight().mEnabled = false;
            chart.setNoDataText("");
            batteryChart = chart;

            fab.setOnClickListener(new ClickHandler2(this, (byte)14));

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
            if (Build.VERSION.SDK_INT >= 34) {
                Context layoutContext = lLayout.getContext();

                String chargeCyclesLabel = layoutContext.getString(R.string.charge_cycles);
                chargeCyclesLabel.getClass();
                InfoRow row = RowFactory.addInfoRow(lLayout, chargeCyclesLabel, null, false, false);
                row.setRowEnabled(false);
                chargeCyclesRow = row;
            }
            TextView chargedCapacityText = RowFactory.addTextRow(
                    lLayout,
                    R.string.charged_capacity
                    , null, 12);
            TextView estimatedCapacityText = RowFactory.addTextRow(
                    lLayout,
                    R.string.estimated_capacity
                    ,
                    null, 12);
            RowFactory.addTextRow(
                    lLayout,
                    R.string.system_capacity
                    ,
                    DeviceInfo.batteryCapacity.concat("")
                    , 12);
            CoroutineLauncher.launch(
               LifecycleScopes.scopeOf(this.getViewLifecycleOwner()),
               null,
               null,
               new BranchingSuspendLambda(chargedCapacityText, estimatedCapacityText, this, null, (byte) 9),
               3);
            Context receiverContext = this.getContext();
            if (receiverContext != null) {
                receiverContext.registerReceiver(batteryReceiver, filter);
            }

            Context currentContext = this.getContext();
            String currentLabel = currentContext != null ? currentContext.getString(R.string.current ) : null;

            Context powerContext = this.getContext();
            String powerLabel = powerContext != null ? powerContext.getString(R.string.battery_power
            ) : null;
            GradientDrawable chargeDrawable = new GradientDrawable();
            chargeDrawable.setColors((new int[]{MainActivity.onPrimaryColor, Color.TRANSPARENT}));
            chargeDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            CoroutineLauncher.launch(
               LifecycleScopes.scopeOf(this.getViewLifecycleOwner()),
               null,
               null,
               new MultiActionCoroutine(this, chargeDrawable, currentLabel, powerLabel, null, (byte) 2),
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
        try {
            Context context = this.getContext();
            if (context != null) {
                context.unregisterReceiver(this.batteryReceiver);
            }
        } catch (Exception e) {
             e.printStackTrace();
        }

        Destroyable ad = this.adView;
        if (ad != null) {
            ad.destroy();
        }

        this.adView = null;
        called = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        Context context = getContext();
        if (context != null && !PurchaseManager.Companion.from(context).isAdFree()
                && StateHolder.lock.getInstance(context).state.isActive()) {
            CoroutineLauncher.launch(
                   LifecycleScopes.scopeOf(this.getViewLifecycleOwner()),
                   null,
                   null,
                   new CoroutineTaskRunner(context, this, null, (byte) 19),
                    3);
            return;
        }
    }

    public final void addPromoCard(MaterialCardView promoCardView){
        final Context ctx = this.getContext();
        if (ctx !=null) {
            if (!PurchaseManager.Companion.from(ctx).isAdFree()) {
                View view = this.getLayoutInflater().inflate(R.layout.ad_free, promoCardView, false);
                BluetoothToggleListener listener = new BluetoothToggleListener(ctx, this, (byte) 6);
                view.findViewById(R.id.promoRoot).setOnClickListener(listener);
                view.findViewById(R.id.btnPromoAction).setOnClickListener(listener);

                TextView txtPromoFooter = (TextView)view.findViewById(R.id.txtPromoFooter);
                int bgColor = MainActivity.primaryColor;
                Integer onPrimary = CoroutineLauncher.resolveColorAttr(ctx, R.attr.colorOnPrimary);

                int textColor = onPrimary != null ? onPrimary.intValue() : bgColor;

                ShapeCorner topEdge = new ShapeCorner();
                ShapeCorner rightEdge = new ShapeCorner();
                ShapeCorner bottomEdge = new ShapeCorner();
                ShapeCorner leftEdge = new ShapeCorner();
                EdgeToEdgeHelper corner = ShapeUtils.createCorner(0);
                CornerSize radius1 = new CornerSize(15.0F);
                CornerSize radius2 = new CornerSize(15.0F);
                CornerSize radius3 = new CornerSize(15.0F);
                CornerSize  radius4 = new CornerSize(15.0F);
                ShapeBuilder builder = new ShapeBuilder(0);
                builder.topLeftCorner = corner;
                builder.topRightCorner = corner;
                builder.bottomRightCorner = corner;
                builder.bottomLeftCorner = corner;
                builder.topLeftSize = radius1;
                builder.topRightSize = radius2;
                builder.bottomRightSize = radius3;
                builder.bottomLeftSize = radius4;
                builder.topEdge = topEdge;
                builder.rightEdge = rightEdge;
                builder.bottomEdge = bottomEdge;
                builder.leftEdge = leftEdge;
                ShapeDrawable background = new ShapeDrawable(builder);
                background.setFillColor(ColorStateList.valueOf(textColor));
                txtPromoFooter.setBackground(background);
                promoCardView.removeAllViews();
                promoCardView.addView(view);
                promoCardView.setVisibility(View.VISIBLE);
            }
        }
    }


}
