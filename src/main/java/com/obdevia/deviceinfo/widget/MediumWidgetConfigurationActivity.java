/*
 * Sets the slots, font colour, transparency and background of one medium widget, whose id comes
 * from the launching intent's EXTRA_APPWIDGET_ID. onCreate restores the stored values from the
 * "widget" preferences under each key plus that id, sets the chips, slider and switch, tints the
 * preview background, and draws both preview slots through updateViews before attaching listeners.
 * updateSlot fills a slot's title, status, bar and icon from the slot name. Save disables itself
 * and launches saveMediumWidgetConfig with the values read at click time. All setup sits in one
 * try block, and the result stays cancelled if it throws.
 */
package com.obdevia.deviceinfo.widget;

import androidx.lifecycle.LifecycleOwnerKt;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.R;

import java.util.Locale;

import unnamed.ActionCoroutine;
import unnamed.AppUtils;
import unnamed.ChipStateListener;
import unnamed.ClickHandler2;
import unnamed.CommonUtils;
import unnamed.CoroutineLauncher;
import unnamed.DeviceUtils;
import unnamed.MemoryInfoCollector;
import unnamed.SaveClickListener;
import unnamed.SliderChangeListener;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;
import unnamed.WidgetBackgroundToggleListener;
import unnamed.WidgetConfigSaverKt;

/**
 * Configuration screen of the medium widget: two slots, font colour, transparency and material
 * background, saved by SaveMediumWidgetSettings under keys ending in the widget id.
 */
public final class MediumWidgetConfigurationActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;

    public int appWidgetId;
    public String slot1 = "ram";
    public String slot2 = "storage";
    public String font = "material";

    /** Fills one slot of the preview the way CommonUtils.createWidgetViews fills the widget. */
    private void updateSlot(String slot, TextView title, TextView status, ProgressBar bar, ImageView image, MemoryInfoCollector info, Locale locale) {
        // A slot name outside these three cases leaves title, status, bar and icon unchanged; only
        // the text colour below is applied.
        switch (slot) {
            case "ram":
                info.updateMemoryInfo();
                // Megabytes are converted to gigabytes. For example, 3072 MB shows as "3.00GB
                // Used" with the locale's decimal mark.
                status.setText(String.format(locale, "%.2f", info.usedRamMb / 1024.0d) + "GB Used");
                bar.setProgress((int) info.ramUsedPercent);
                title.setText(getString(R.string.ram));
                image.setImageResource(R.drawable.ic_widget_ram);
                break;
            case "storage":
                info.updateStorageInfo();
                // usedStorageGb is already in gigabytes, so it is formatted without conversion.
                status.setText(String.format(locale, "%.2f", info.usedStorageGb) + "GB Used");
                bar.setProgress((int) info.storageUsedPercent);
                title.setText(getString(R.string.storage));
                image.setImageResource(R.drawable.ic_widget_storage);
                break;
            case "temperature":
                int temp = DeviceUtils.batteryTemperature(this);
                status.setText(AppUtils.formatTemperature(this, temp, locale));
                // Maps 20 to 60 onto a 0 to 100 bar with integer division. For example, 35 gives
                // 15 × 100 / 40 = 37, 10 is clamped to 0, and 70 is clamped to 100.
                bar.setProgress(kotlin.ranges.RangesKt.coerceIn(temp - 20, 0, 40) * 100 / 40);
                title.setText(getString(R.string.Temperature));
                image.setImageResource(R.drawable.ic_widget_temperature);
                break;
        }
        // Applied after the switch, so every slot follows the chosen font colour, including an
        // unrecognised one.
        int color = CommonUtils.getThemeTextColor(this, font);
        title.setTextColor(color);
        status.setTextColor(color);
    }

    public final void updateViews() {
        Locale locale = AppUtils.getLocale(this);
        // One collector is shared by both slots. When both slots show the same item, it is
        // refreshed twice.
        MemoryInfoCollector info = new MemoryInfoCollector(this);
        updateSlot(slot1, findViewById(R.id.txtSlot1Title), findViewById(R.id.txtSlot1Status), findViewById(R.id.progressBarSlot1), findViewById(R.id.imgSlot1), info, locale);
        updateSlot(slot2, findViewById(R.id.txtSlot2Title), findViewById(R.id.txtSlot2Status), findViewById(R.id.progressBarSlot2), findViewById(R.id.imgSlot2), info, locale);
        TextView recentUpdate = findViewById(R.id.txtRecentUpdate);
        // The preview shows the time it was drawn, not the widget's last real update.
        recentUpdate.setText(getString(R.string.last_updated) + " : " + CommonUtils.formatDateTime(this, locale));
        recentUpdate.setTextColor(CommonUtils.getThemeTextColor(this, font));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_medium_widget_configuration);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordMediumWidgetConfiguration), new SwitchingCallback((byte) 17));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        // Set first, so backing out or failing below reports the configuration as cancelled.
        setResult(RESULT_CANCELED);
        try {
            SharedPreferences prefs = getSharedPreferences("widget", MODE_PRIVATE);
            Intent intent = getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;
            appWidgetId = extras != null ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ((ImageView) findViewById(R.id.imgBackground)).setImageDrawable(AppUtils.createBackgroundDrawable(this));
            } else {
                // Below Android 13 ActionCoroutine kind 10 is launched instead of setting the
                // background image directly.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 10), 3);
            }
            slot1 = String.valueOf(prefs.getString("slot1" + appWidgetId, "ram"));
            slot2 = String.valueOf(prefs.getString("slot2" + appWidgetId, "storage"));
            font = String.valueOf(prefs.getString("font" + appWidgetId, "material"));
            ChipGroup chipGroupRefreshInterval = findViewById(R.id.chipGroupRefreshInterval);
            ChipGroup chipGroupFontColor = findViewById(R.id.chipGroupFontColor);
            ChipGroup chipGroupSlot = findViewById(R.id.chipGroupSlot);
            ChipGroup chipGroupSlot2 = findViewById(R.id.chipGroupSlot2);
            MaterialButton btnSave = findViewById(R.id.btnSave);
            RelativeLayout background = findViewById(android.R.id.background);
            background.setOnClickListener(new ClickHandler2(this, (byte) 10));
            Slider sliderTransparency = findViewById(R.id.sliderTransparency);
            MaterialSwitch switchMaterial = findViewById(R.id.switchMaterial);
            TextView txtTransparencyValue = findViewById(R.id.txtTransparencyValue);
            // alpha counts tenths of transparency. The default 5 shows as "50%".
            int alpha = prefs.getInt("alpha" + appWidgetId, 5);
            boolean isMaterial = prefs.getBoolean("isMaterial" + appWidgetId, false);
            sliderTransparency.setValue(alpha);
            txtTransparencyValue.setText((alpha * 10) + "%");
            // Transparency only applies to the plain background, so the slider is disabled while
            // the material one is on.
            sliderTransparency.setEnabled(!isMaterial);
            switchMaterial.setChecked(isMaterial);
            background.setBackgroundResource(isMaterial ? R.drawable.rounded_bg_material : R.drawable.rounded_bg0);
            if (!isMaterial) {
                Drawable drawable = background.getBackground();
                // Converts transparency tenths to a 0 to 255 opacity. For example, alpha 5 gives
                // 50 / 100 × 255 = 127, alpha 0 gives 255 (opaque) and alpha 10 gives 0.
                drawable.setAlpha((int) ((10 - alpha) * 10 / 100.0 * 255));
                background.setBackground(drawable);
            }
            int interval = prefs.getInt("interval" + appWidgetId, 15);
            chipGroupRefreshInterval.check(interval == 60 ? R.id.chip60 : interval == 30 ? R.id.chip30 : R.id.chip15);
            chipGroupFontColor.check(font.equals("black") ? R.id.chipBlack : font.equals("white") ? R.id.chipWhite : R.id.chipMaterial);
            chipGroupSlot.check(slot1.equals("storage") ? R.id.chipSlotStorage : slot1.equals("temperature") ? R.id.chipSlotTemparature : R.id.chipSlotRam);
            chipGroupSlot2.check(slot2.equals("ram") ? R.id.chipSlot2Ram : slot2.equals("temperature") ? R.id.chipSlot2Temparature : R.id.chipSlot2Storage);
            updateViews();
            // Attached after the saved values are applied, so restoring them does not fire the listeners.
            sliderTransparency.addOnChangeListener(new SliderChangeListener(background, this, txtTransparencyValue, (byte) 1));
            // This listener does not set a field. The save handler reads the switch itself at
            // click time.
            switchMaterial.setOnCheckedChangeListener(new WidgetBackgroundToggleListener(background, background, sliderTransparency));
            chipGroupFontColor.setOnCheckedStateChangeListener(new ChipStateListener(this, (byte) 0));
            chipGroupSlot.setOnCheckedStateChangeListener(new ChipStateListener(this, (byte) 1));
            chipGroupSlot2.setOnCheckedStateChangeListener(new ChipStateListener(this, (byte) 2));
            // slot1, slot2 and font are read from the fields when the button is tapped, so they
            // reflect the chip listeners' latest changes.
            btnSave.setOnClickListener(view -> {
                btnSave.setEnabled(false);
                int minutes = SaveClickListener.intervalOf(chipGroupRefreshInterval);
                // Slider.getValue returns a float, which the cast truncates to whole tenths.
                int transparency = (int) sliderTransparency.getValue();
                boolean material = switchMaterial.isChecked();
                // The lambda adapts the save function to the launcher's two-argument suspend form
                // by passing only the continuation.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, (scope, continuation) ->
                        WidgetConfigSaverKt.saveMediumWidgetConfig(this, minutes, transparency, prefs, slot1, slot2, font, material, continuation), 3);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
