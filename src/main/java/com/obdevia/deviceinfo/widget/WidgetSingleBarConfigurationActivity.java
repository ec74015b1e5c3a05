/*
 * Shows the configuration screen for a single-value home-screen widget: it reads the widget's
 * saved type, slot and refresh interval from the "widget" preferences, pre-selects the matching
 * chips, and renders a live preview. updateItem fills the title, value and icon views for the
 * current slot and type. Chip listeners and the save listener receive this activity and the chip
 * groups, so the public fields type, slot and the three views are state they share with it.
 */
package com.obdevia.deviceinfo.widget;

import androidx.lifecycle.LifecycleOwnerKt;
import android.animation.LayoutTransition;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

import java.util.Locale;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import unnamed.CheckedChangeListener;
import unnamed.ClickHandler2;
import unnamed.CoroutineLauncher;
import unnamed.ActionCoroutine;
import unnamed.MemoryInfoCollector;
import unnamed.ReflectionUtils;
import unnamed.SaveClickListener;
import unnamed.AppUtils;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;

/**
 * The preference keys are the widget id appended to a fixed prefix, so each placed widget keeps
 * its own settings.
 */
public final class WidgetSingleBarConfigurationActivity extends ThemedActivity {
    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent or its extras are missing; the keys
     * then end in that value.
     */
    public int appWidgetId;

    public static final int NONE = 0;

    /**
     * Either "brief" or "detailed"; any other value leaves the preview title unchanged.
     */
    public String type = "";
    /**
     * One of "ram", "storage" or "temperature"; any other value makes updateItem change nothing.
     */
    public String slot = "";

    /**
     * Read by updateItem, which checks each view for null before use, because an exception in
     * onCreate can stop these assignments.
     */
    public TextView titleView;
    public TextView valueView;
    public ImageView iconView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_widget_single_bar_configuration);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordWidgetSingleBarConfiguration), new SwitchingCallback((byte) 20));
        setSupportToolbar((MaterialToolbar) findViewById(R.id.toolbar));

        // Set before anything else so that leaving the screen without saving, or any failure
        // below, reports the configuration as cancelled.
        setResult(RESULT_CANCELED);

        try {

            // Any exception in this block is printed and the activity stays open with the
            // cancelled result.
            SharedPreferences sharedPreferences = getSharedPreferences("widget", Context.MODE_PRIVATE);
            Intent intent = getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;

            appWidgetId = extras != null ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Below Android 13 the background is handled by a coroutine in the lifecycle
                // scope; from Android 13 the drawable is set directly.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 28), 3);
            } else {
                ((ImageView) findViewById(R.id.imgBackground)).setImageDrawable(AppUtils.createBackgroundDrawable(this));
            }

            // With a widget id of 42 this reads "type42", falling back to "brief"; the slot below
            // falls back to "ram".
            type = String.valueOf(sharedPreferences.getString("type" + appWidgetId, "brief"));
            slot = String.valueOf(sharedPreferences.getString("slot" + appWidgetId, "ram"));

            titleView = findViewById(R.id.txtTitleItem);
            valueView = findViewById(R.id.txtValueItem);
            iconView = findViewById(R.id.imgItem);

            final ChipGroup refreshIntervalChipGroup = findViewById(R.id.chipGroupRefreshInterval);
            // Animates size changes of chips within the group, not only additions and removals.
            refreshIntervalChipGroup.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            final ChipGroup slotChipGroup = findViewById(R.id.chipGroupSlot);
            slotChipGroup.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            final ChipGroup typeChipGroup = findViewById(R.id.chipGroupType);
            typeChipGroup.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            MaterialButton btnSaveConfig = findViewById(R.id.btnSave);

            ((RelativeLayout) findViewById(android.R.id.background)).setOnClickListener(new ClickHandler2(this, (byte) 20));

            /// REFRESH INTERVAL ///
            int refreshinterval = sharedPreferences.getInt("interval" + appWidgetId, 15);
            // Only 15, 30 and 60 are matched; any other stored interval leaves no interval chip
            // checked.
            if (refreshinterval == 15) {
                refreshIntervalChipGroup.check(R.id.chip15);
            } else if (refreshinterval == 30) {
                refreshIntervalChipGroup.check(R.id.chip30);
            } else if (refreshinterval == 60) {
                refreshIntervalChipGroup.check(R.id.chip60);
            }

            /// SLOTCHIPGROUP ///
            switch (slot) {
                case "ram":
                    slotChipGroup.check(R.id.chipSlotRam);
                    break;
                case "storage":
                    slotChipGroup.check(R.id.chipSlotStorage);
                    break;
                case "temperature":
                    slotChipGroup.check(R.id.chipSlotTemparature);
                    break;
            }

            /// TYPEGROUP ///
            if ("brief".equals(type)) {
                typeChipGroup.check(R.id.chipTypeBrief);
            } else if ("detailed".equals(type)) {
                typeChipGroup.check(R.id.chipTypeDetailed);
            }

            // Draws the preview once from the loaded state before any listener is attached.
            updateItem();

            // Listeners are attached after the programmatic check calls above, so those initial
            // selections do not fire them.
            typeChipGroup.setOnCheckedStateChangeListener(new CheckedChangeListener(this, (byte) 0));

            slotChipGroup.setOnCheckedStateChangeListener(new CheckedChangeListener(this, (byte) 1));

            btnSaveConfig.setOnClickListener(new SaveClickListener(btnSaveConfig, refreshIntervalChipGroup, typeChipGroup, slotChipGroup, this, sharedPreferences));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Refreshes the preview views from the current slot and type fields, reading fresh memory,
     * storage or battery data on each call.
     */
    public final void updateItem() {
        String text = null;

        String unit = null;

        Locale locale = AppUtils.getLocale(this);

        MemoryInfoCollector memoryInfoCollector = new MemoryInfoCollector(this);

        switch (slot) {
            case "ram":

                memoryInfoCollector.updateMemoryInfo();
                // The value is in megabytes despite the local name; the detailed title divides it
                // by 1024, so 3072 MB shows as "3.00GB".
                double usedRamGb = memoryInfoCollector.usedRamMb;
                // The cast truncates, so 67.9 percent is shown as "67%".
                int ramUsedPercentageInt = (int) memoryInfoCollector.ramUsedPercent;
                String ramUnit = "%";

                text = ramUsedPercentageInt + ramUnit;
                if (valueView != null) valueView.setText(text);

                // Title
                if ("brief".equals(type)) {
                    if (titleView != null) titleView.setText(getString(R.string.ram));
                } else if ("detailed".equals(type)) {
                    text = getString(R.string.ram) + " - " + String.format(locale, "%.2f", (usedRamGb / 1024)) + "GB " + getString(R.string.used);
                    if (titleView != null) titleView.setText(text);
                }

                // Icon
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.ic_widget_ram);
                }

                break;
            case "storage":

                memoryInfoCollector.updateStorageInfo();
                // Already in gigabytes, so unlike the RAM case it is formatted without division.
                double usedStorageGb = memoryInfoCollector.usedStorageGb;
                int storageUsedPercentageInt = (int) memoryInfoCollector.storageUsedPercent;
                String storageUnit = "%";

                text = storageUsedPercentageInt + storageUnit;
                if (valueView != null) valueView.setText(text);

                // Title
                if ("brief".equals(type)) {
                    if (titleView != null) titleView.setText(getString(R.string.storage));
                } else if ("detailed".equals(type)) {
                    text = getString(R.string.storage) + " - " + String.format(locale, "%.2f", (usedStorageGb)) + "GB " + getString(R.string.used);
                    if (titleView != null) titleView.setText(text);
                }

                // Icon
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.ic_widget_storage_12);
                }

                break;
            case "temperature":

                // Registering a null receiver only returns the last sticky battery broadcast, or
                // null if there is none.
                Intent batteryTempIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // The extra is in tenths of a degree Celsius and integer division drops the
                // fraction, so 315 becomes 31; a missing broadcast gives 0.
                int temperature = batteryTempIntent != null ? batteryTempIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10 : 0;

                // Conversion to the user's unit, if any, is left to AppUtils; the raw value passed
                // in is whole degrees Celsius.
                text = AppUtils.formatTemperature(this, temperature, locale);
                unit = AppUtils.getTemperatureUnit(this);

                if (valueView != null) valueView.setText(text);

                // Title
                if ("brief".equals(type)) {
                    if (titleView != null) titleView.setText(getString(R.string.Temperature));
                } else if ("detailed".equals(type)) {
                    // The detailed title appends the unit string rather than a second reading, for
                    // example the title followed by " - " and the unit.
                    text = ReflectionUtils.concat3(getString(R.string.Temperature), " - ", unit);
                    if (titleView != null) titleView.setText(text);
                }

                // Icon
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.ic_widget_temperature_12);
                }

                break;
        }
    }
}
