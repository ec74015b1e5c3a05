/*
 * Configures a small home-screen widget by loading its settings from the "widget" preference file
 * (each key name is suffixed with the widget id), showing them in a live preview and in the chips,
 * slider and switch, and passing those controls to the save listener. onCreate reads the stored
 * slot and font color into fields, then calls updateViews, which fills the preview title and value
 * with a current RAM, storage or battery temperature reading and applies the text color. The
 * activity result starts as cancelled, so leaving without saving reports cancellation to the
 * widget host. Control listeners are separate classes that receive this activity.
 */
package com.obdevia.deviceinfo.widget;

import androidx.lifecycle.LifecycleOwnerKt;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.R;

import java.util.Locale;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.color.MaterialColors;

import unnamed.ActionCoroutine;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ChipStateListener;
import unnamed.ClickHandler2;
import unnamed.CoroutineLauncher;
import unnamed.MemoryInfoCollector;
import unnamed.SaveClickListener;
import unnamed.SliderChangeListener;
import unnamed.SwitchingCallback;
import unnamed.WidgetBackgroundToggleListener;

public final class SmallWidgetConfigurationActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * On versions before Android 12 this is always the stored dialog accent; on 12 and later it is
     * the system accent unless system_color_pref is off. In this class it only tints the save
     * button before Android 12.
     */
    public int accentColor;
    public int widgetId;
    /**
     * updateViews switches on this, so it must not be null; onCreate fills it through
     * String.valueOf, which turns a stored null into the text "null", matching no case.
     */
    public String slot = "";
    /**
     * Replaced by the stored value in onCreate, which falls back to "material" if that value is
     * null.
     */
    public String fontColor = "material";
    /**
     * Preview views stay null until onCreate finds them, which is why updateViews checks each one
     * before use.
     */
    public TextView titleView;
    public TextView valueView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_small_widget_configuration);
        View root = findViewById(R.id.cordSmallWidgetConfiguration);
        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchingCallback((byte) 3));
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));

        // Set first so that pressing back, or an exception caught below, reports the configuration
        // as cancelled to the widget host.
        setResult(RESULT_CANCELED);

        try {
            SharedPreferences widgetPref = getSharedPreferences("widget", MODE_PRIVATE);
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                accentColor = sharedPref.getInt("accent_color_dialog", -14575885);
            } else if (sharedPref.getBoolean("system_color_pref", true)) {
                accentColor = getColor(android.R.color.system_accent1_500);
            } else accentColor = sharedPref.getInt("accent_color_dialog", -14575885);

            Intent intent = getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;

            // Without extras the id is AppWidgetManager.INVALID_APPWIDGET_ID (0), so every key
            // read below uses names ending in that id, such as "slot0".
            widgetId = extras == null ? AppWidgetManager.INVALID_APPWIDGET_ID : extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Older versions build the preview background asynchronously
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 16), 3);
            } else {
                // On Android 13 and later the preview background is built and set synchronously
                // instead.
                GradientDrawable gradientDrawable = AppUtils.createBackgroundDrawable(this);
                ImageView backgroundImage = findViewById(R.id.imgBackground);
                backgroundImage.setImageDrawable(gradientDrawable);
            }

            // Defaults to "ram" when this widget has no saved slot.
            slot = String.valueOf(widgetPref.getString("slot" + widgetId, "ram"));
            titleView = findViewById(R.id.txtTitle);
            valueView = findViewById(R.id.txtValue);
            final ChipGroup refreshChipGroup = findViewById(R.id.chipGroupRefreshInterval);
            final ChipGroup fontColorChipGroup = findViewById(R.id.chipGroupFontColor);
            final ChipGroup slotChipGroup = findViewById(R.id.chipGroupSlot);
            final MaterialButton btnSave = findViewById(R.id.btnSave);
            RelativeLayout relativeLayout = findViewById(android.R.id.background);
            relativeLayout.setOnClickListener(new ClickHandler2(this, (byte) 12));
            Slider slider = findViewById(R.id.sliderTransparency);
            TextView txtTransparencyValue = findViewById(R.id.txtTransparencyValue);
            MaterialSwitch switchMaterial = findViewById(R.id.switchMaterial);

            // Stored transparency step, default 5; the label shows it times ten as a percentage,
            // so 5 reads "50%".
            int alpha = widgetPref.getInt("alpha" + widgetId, 5);
            boolean isMaterial = widgetPref.getBoolean("isMaterial" + widgetId, false);

            fontColor = widgetPref.getString("font" + widgetId, "material");
            // Needed because switching on a null String throws NullPointerException, both below
            // and in updateViews.
            if (fontColor == null) {
                fontColor = "material";
            }
            slider.setValue(alpha);
            txtTransparencyValue.setText((alpha * 10) + "%");
            // With the material background the slider is disabled, because the transparency is
            // only applied to the plain rounded background in the else branch.
            if (isMaterial) {
                relativeLayout.setBackgroundResource(R.drawable.rounded_bg_material);
                slider.setEnabled(false);
                switchMaterial.setChecked(true);
            } else {
                slider.setEnabled(true);
                switchMaterial.setChecked(false);
                relativeLayout.setBackgroundResource(R.drawable.rounded_bg0);

                // Slider steps are tens of percent transparency
                Drawable background = relativeLayout.getBackground();
                // Inverts the step into a drawable alpha: step 3 gives (7*10/100.0)*255 = 178.5,
                // truncated by the cast to 178; step 0 gives 255 (opaque) and step 10 gives 0.
                int newAlpha = (int) ((10 - alpha) * 10 / 100.0 * 255);
                background.setAlpha(newAlpha);
                relativeLayout.setBackground(background);
            }

            slider.addOnChangeListener(new SliderChangeListener(relativeLayout, this, txtTransparencyValue, (byte) 1));

            switchMaterial.setOnCheckedChangeListener(new WidgetBackgroundToggleListener(relativeLayout, relativeLayout, slider));

            // Unlike the slot listener, this one is attached before the saved font chip is checked
            // below.
            fontColorChipGroup.setOnCheckedStateChangeListener(new ChipStateListener(this, (byte) 0));


            // Only 15, 30 and 60 have chips; any other stored interval leaves no refresh chip
            // checked.
            final int time = widgetPref.getInt("interval" + widgetId, 15);
            switch (time) {
                case 15:
                    refreshChipGroup.check(R.id.chip15);
                    break;
                case 30:
                    refreshChipGroup.check(R.id.chip30);
                    break;
                case 60:
                    refreshChipGroup.check(R.id.chip60);
                    break;
            }

            // An unknown font value checks no chip, and updateViews then leaves the preview text
            // colors unchanged.
            switch (fontColor) {
                case "black":
                    fontColorChipGroup.check(R.id.chipBlack);
                    break;
                case "material":
                    fontColorChipGroup.check(R.id.chipMaterial);
                    break;
                case "white":
                    fontColorChipGroup.check(R.id.chipWhite);
                    break;
            }

            // The slot listener is attached only after this check and after updateViews, so
            // loading the saved slot does not trigger it.
            switch (slot) {
                // An unknown slot, including "null", checks no chip and leaves the preview text as
                // the layout set it.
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

            updateViews();

            slotChipGroup.setOnCheckedStateChangeListener(new ChipStateListener(this, (byte) 1));

            // On Android 12 and later the button keeps its themed color.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                btnSave.setBackgroundColor(accentColor);
            }

            // The controls are passed as live objects rather than as values, so the listener sees
            // any change the user makes after onCreate.
            btnSave.setOnClickListener(new SaveClickListener(btnSave, refreshChipGroup, slider, slotChipGroup, fontColorChipGroup, switchMaterial, SmallWidgetConfigurationActivity.this, widgetPref, (byte) 0));

        } catch (Exception e) {
            // Any setup failure is only logged; the activity stays open with the cancelled result.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the preview from the slot and fontColor fields, so both must be set before each
     * call; the figures are collected anew on every call.
     */
    public final void updateViews() {


        Locale currentLocale = AppUtils.getLocale(this);

        final MemoryInfoCollector systemStats = new MemoryInfoCollector(this);

        String text = "";
        switch (slot) {
            case "ram":
                systemStats.updateMemoryInfo();
                // Divides megabytes by 1024 to get gigabytes, e.g. 3072 becomes "3.00GB " after
                // locale formatting, trailing space included.
                double availMem = systemStats.usedRamMb / 1024.0;

                String freeMemStr = String.format(currentLocale, "%.2f", availMem);
                text = freeMemStr + "GB ";

                if (valueView != null) valueView.setText(text);
                text = getString(R.string.ram) + " " + getString(R.string.used);
                if (titleView != null) titleView.setText(text);
                break;
            case "storage":
                systemStats.updateStorageInfo();

                // This figure is already in gigabytes and is only formatted to two decimals.
                String usedSpace = String.format(currentLocale, "%.2f", systemStats.usedStorageGb);
                text = usedSpace + "GB ";

                if (valueView != null) valueView.setText(text);
                text = getString(R.string.storage) + " " + getString(R.string.used);
                if (titleView != null) titleView.setText(text);
                break;
            case "temperature":
                // A null receiver returns the last sticky battery broadcast without registering
                // anything; that broadcast can be null, which gives 0 below.
                Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius; integer division drops the
                // fraction, so 327 becomes 32.
                int temperature = batteryStatus != null ? (batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10) : 0;
                text = AppUtils.formatTemperature(this, temperature, currentLocale);

                if (valueView != null) valueView.setText(text);
                if (titleView != null) titleView.setText(getString(R.string.Temperature));
                break;
        }

        int textColor;
        switch (fontColor) {
            case "black":
                textColor = Color.BLACK;

                if (valueView != null) valueView.setTextColor(textColor);
                if (titleView != null) titleView.setTextColor(textColor);
                break;
            case "material":
                textColor = Color.BLACK;
                // Stays black when the theme does not resolve colorOnPrimaryContainer.
                Integer themeColor = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);
                if (themeColor != null) {
                    textColor = themeColor;
                }

                if (valueView != null) valueView.setTextColor(textColor);
                if (titleView != null) titleView.setTextColor(textColor);
                break;
            case "white":
                textColor = Color.WHITE;

                if (valueView != null) valueView.setTextColor(textColor);
                if (titleView != null) titleView.setTextColor(textColor);
                break;
        }

    }
}
