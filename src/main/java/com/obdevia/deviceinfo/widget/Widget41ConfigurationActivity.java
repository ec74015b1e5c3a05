/*
 * Lets the user configure one instance of a single-value home-screen widget and shows a live
 * preview of it. The user can choose the data slot (RAM, storage or battery temperature), the font
 * color, the background transparency or a material background, and the refresh interval. These
 * values are read from the private "widget" preferences under keys ending in the widget id.
 * onCreate restores the saved values into the controls and background, binds the preview views,
 * and renders the preview through updateViews. Only after that does it attach the change listeners
 * and the save handler, which share this activity and those preferences. updateViews reads the
 * slot and font fields, so whatever changes them has to call it again to refresh the preview.
 */
package com.obdevia.deviceinfo.widget;

import androidx.lifecycle.LifecycleOwnerKt;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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

import com.google.android.material.color.MaterialColors;

import unnamed.ActionCoroutine;
import unnamed.AppUtils;
import unnamed.ChipStateListener;
import unnamed.ClickHandler2;
import unnamed.CoroutineLauncher;
import unnamed.MemoryInfoCollector;
import unnamed.ReflectionUtils;
import unnamed.SaveClickListener;
import unnamed.SliderChangeListener;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;
import unnamed.WidgetBackgroundToggleListener;

public final class Widget41ConfigurationActivity extends ThemedActivity {
    /**
     * Id of the widget being configured, or INVALID_APPWIDGET_ID when the launch intent carries
     * none. Every preference key read here ends with this number, for example "slot" + widgetId.
     */
    public int widgetId;
    /**
     * These stay null until onCreate binds them, which is why updateViews checks each one before
     * touching it.
     */
    public TextView percentageView,titleView,valueView;
    public ImageView imageView;
    /**
     * Data source for the preview. Only "ram", "storage" and "temperature" change the preview; any
     * other value, including the empty start value, leaves the texts and icon as they were.
     */
    public String slot = "";
    /**
     * Font color choice. "material", "black" and "white" recolor the three texts; any other value
     * leaves their colors unchanged.
     */
    public String font = "material";
    
    /**
     * Used as the fallback when the battery intent or its temperature extra is missing, so the
     * preview then shows 0 degrees.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Rebuilds the preview from the current slot and font. It fills the title, value, percentage
     * and icon for the chosen source, then applies one text color to all three texts. It can be
     * called at any time because every view access is null-guarded. A fresh collector is created
     * on each call, so the figures are read anew rather than cached.
     */
    public final void updateViews(){
        Locale locale = AppUtils.getLocale(this);
        MemoryInfoCollector memoryInfoCollector = new MemoryInfoCollector(this);
        switch (slot){
            case "ram":{
                memoryInfoCollector.updateMemoryInfo();
                double usedRam = memoryInfoCollector.usedRamMb;
                double usedRamPercent = memoryInfoCollector.ramUsedPercent;
                double totalRam = memoryInfoCollector.totalRamMb;
                // The cast truncates rather than rounds, so 67.9 percent shows as "67%".
                String percentage = (int) usedRamPercent + "%";
                // The collector reports RAM in MB, so it is divided by 1024 and formatted in the
                // user's locale with two decimals; for example, 3072 MB shows as "3.00".
                String value = ReflectionUtils.appendTriple(new StringBuilder().append(getString(R.string.used)).append(": ").append(String.format(locale, "%.2f", usedRam / 1024.0)).append("GB, ").append(getString(R.string.total)), ": ", String.format(locale, "%.2f", totalRam / 1024.0), "GB");
                if (titleView != null) titleView.setText(getString(R.string.ram));
                if (valueView != null) valueView.setText(value);
                if (valueView != null) valueView.setVisibility(View.VISIBLE);
                if (percentageView != null) percentageView.setText(percentage);
                if (imageView != null) imageView.setImageResource(R.drawable.ic_widget_ram);
                break;
            }
            case "storage":{
                // Storage figures already come in GB, so unlike RAM they are formatted without any
                // division.
                memoryInfoCollector.updateStorageInfo();
                double usedStorage = memoryInfoCollector.usedStorageGb;
                double usedStoragePercent = memoryInfoCollector.storageUsedPercent;
                double totalStorage = memoryInfoCollector.totalStorageGb;
                String percentage = (int) usedStoragePercent + "%";
                String value = ReflectionUtils.appendTriple(new StringBuilder().append(getString(R.string.used)).append(": ").append(String.format(locale, "%.2f", usedStorage)).append("GB, ").append(getString(R.string.total)), ": ", String.format(locale, "%.2f", totalStorage), "GB");
                if (titleView != null) titleView.setText(getString(R.string.storage));
                if (valueView != null) valueView.setText(value);
                if (valueView != null) valueView.setVisibility(View.VISIBLE);
                if (percentageView != null) percentageView.setText(percentage);
                if (imageView != null) imageView.setImageResource(R.drawable.ic_widget_storage);
                break;
            }
            case "temperature":{
                // Passing a null receiver registers nothing and only returns the last sticky
                // battery broadcast, or null if there is none.
                Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // battery temperature is reported in tenths of a degree
                int temp = (batteryStatus != null) ? batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, DEFAULT_VALUE) / 10 : DEFAULT_VALUE;
                // The integer division above truncates, so a raw extra of 356 becomes 35 before it
                // is formatted here.
                String temperature = AppUtils.formatTemperature(Widget41ConfigurationActivity.this, temp, locale);
                if (titleView != null) titleView.setText(getString(R.string.Temperature));
                if (percentageView != null) percentageView.setText(temperature);
                // Temperature has only one figure, which goes in the percentage view, so the value
                // line is hidden; the RAM and storage cases show it again.
                if (valueView != null) valueView.setVisibility(View.GONE);
                if (imageView != null) imageView.setImageResource(R.drawable.ic_widget_temperature);
                break;
            }
            default:{
                break;
            }
        }
        // Black is the fallback that stays in place when the theme attribute below cannot be
        // resolved.
        int color = android.graphics.Color.BLACK;
        switch (font){
            case "material":{
                // Takes the color from the current theme, so the "material" choice follows the
                // active theme's colors.
                final Integer col = MaterialColors.getColorOrNull(Widget41ConfigurationActivity.this, R.attr.colorOnPrimaryContainer);
                if (col != null){
                    color = col.intValue();
                }
                if (titleView != null) titleView.setTextColor(color);
                if (valueView != null) valueView.setTextColor(color);
                if (percentageView != null) percentageView.setTextColor(color);
                break;
            }
            case "black":{
                color = android.graphics.Color.BLACK;
                if (titleView != null) titleView.setTextColor(color);
                if (valueView != null) valueView.setTextColor(color);
                if (percentageView != null) percentageView.setTextColor(color);
                break;
            }
            case "white":{
                color = android.graphics.Color.WHITE;
                if (titleView != null) titleView.setTextColor(color);
                if (valueView != null) valueView.setTextColor(color);
                if (percentageView != null) percentageView.setTextColor(color);
                break;
            }
            default:{
                break;
            }
        }
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_widget_41_configuration);
        View cordWidget41Configuration = findViewById(R.id.cordWidget41Configuration);
        ViewCompat.setOnApplyWindowInsetsListener(cordWidget41Configuration, new SwitchingCallback((byte) 17));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        // The result is set to cancelled first, so a back press or any exception below ends the
        // activity without confirming the widget. Under the standard widget-configuration
        // contract, the host then drops the widget.
        setResult(RESULT_CANCELED);
        SharedPreferences sharedPreferences = null;
        try{
            sharedPreferences = getSharedPreferences("widget", MODE_PRIVATE);
            Intent intent = getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;
            widgetId = extras != null ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
            // On API 33 and above, the background image is set directly from AppUtils. On older
            // versions, a coroutine is launched in the lifecycle scope instead, so it is cancelled
            // along with the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                GradientDrawable drawableBackground = AppUtils.createBackgroundDrawable(this);
                ImageView imgBackground = (ImageView) findViewById(R.id.imgBackground);
                imgBackground.setImageDrawable(drawableBackground);
            } else{
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(Widget41ConfigurationActivity.this), null, null, new ActionCoroutine(Widget41ConfigurationActivity.this, null, (byte) 25), 3);
            }
            // If the stored value is null, String.valueOf turns it into "null". That matches no
            // slot, so no slot chip is checked and the preview text stays as the layout defines
            // it.
            slot = String.valueOf(sharedPreferences.getString("slot" + widgetId, "ram"));
            percentageView = findViewById(R.id.txtPercentage);
            titleView = findViewById(R.id.txtTitle);
            valueView = findViewById(R.id.txtValue);
            imageView = findViewById(R.id.imgImage);
            ChipGroup chipGroupRefreshInterval = findViewById(R.id.chipGroupRefreshInterval);
            ChipGroup chipGroupFontColor = findViewById(R.id.chipGroupFontColor);
            ChipGroup chipGroupSlot = findViewById(R.id.chipGroupSlot);
            MaterialButton btnSave = findViewById(R.id.btnSave);
            RelativeLayout background = findViewById(android.R.id.background);
            background.setOnClickListener(new ClickHandler2(Widget41ConfigurationActivity.this, (byte) 18));
            Slider sliderTransparency = findViewById(R.id.sliderTransparency);
            MaterialSwitch switchMaterial = findViewById(R.id.switchMaterial);
            TextView txtTransparencyValue = findViewById(R.id.txtTransparencyValue);
            // The default of 5 is shown as "50%", because each stored step stands for 10 percent.
            int savedTransparency = sharedPreferences.getInt("alpha" + widgetId, 5);
            boolean isMaterial = sharedPreferences.getBoolean("isMaterial" + widgetId, false);
            // This local shadows the field. A null result keeps the field at "material", and the
            // code further down reads this.font, not the local.
            String font = sharedPreferences.getString("font" + widgetId, "material");
            if (!(font == null)){
                this.font = font;
            }
            sliderTransparency.setValue(savedTransparency);
            txtTransparencyValue.setText((savedTransparency * 10) + "%");
            // While the material background is on, the slider is disabled and no alpha is applied.
            // The alpha is only set on the plain rounded background in the else branch.
            if (isMaterial){
                background.setBackgroundResource(R.drawable.rounded_bg_material);
                sliderTransparency.setEnabled(false);
                switchMaterial.setChecked(true);
            } else{
                sliderTransparency.setEnabled(true);
                switchMaterial.setChecked(false);
                background.setBackgroundResource(R.drawable.rounded_bg0);
                Drawable bgDrawable = background.getBackground();
                // transparency is stored in steps of 10%, converted to an opacity in 0..255
                int alpha = (int) ((10 - savedTransparency) * 10 / 100.0 * 255);
                bgDrawable.setAlpha(alpha);
                background.setBackground(bgDrawable);
            }
            // The default is 15. A stored value other than 15, 30 or 60 leaves no interval chip
            // checked.
            int savedInterval = sharedPreferences.getInt("interval" + widgetId, 15);
            switch (savedInterval){
                case 15:{
                    chipGroupRefreshInterval.check(R.id.chip15);
                    break;
                }
                case 30:{
                    chipGroupRefreshInterval.check(R.id.chip30);
                    break;
                }
                case 60:{
                    chipGroupRefreshInterval.check(R.id.chip60);
                    break;
                }
                default:{
                    break;
                }
            }
            // This switches on the field, so a null stored font still checks the material chip.
            switch (this.font){
                case "material":{
                    chipGroupFontColor.check(R.id.chipMaterial);
                    break;
                }
                case "black":{
                    chipGroupFontColor.check(R.id.chipBlack);
                    break;
                }
                case "white":{
                    chipGroupFontColor.check(R.id.chipWhite);
                    break;
                }
                default:{
                    break;
                }
            }
            switch (slot){
                case "ram":{
                    chipGroupSlot.check(R.id.chipSlotRam);
                    break;
                }
                case "storage":{
                    chipGroupSlot.check(R.id.chipSlotStorage);
                    break;
                }
                case "temperature":{
                    chipGroupSlot.check(R.id.chipSlotTemparature);
                    break;
                }
                default:{
                    break;
                }
            }
            
            // This must come after slot, font and the four preview views are assigned, since
            // updateViews reads all of them.
            updateViews();
            
            // The listeners are attached after the check() calls above, so those initial
            // selections are not reported to them.
            sliderTransparency.addOnChangeListener(new SliderChangeListener(background, Widget41ConfigurationActivity.this, txtTransparencyValue, (byte) 2));
            chipGroupFontColor.setOnCheckedStateChangeListener(new ChipStateListener(Widget41ConfigurationActivity.this, (byte) 0));
            switchMaterial.setOnCheckedChangeListener(new WidgetBackgroundToggleListener(background, background, sliderTransparency));
            chipGroupSlot.setOnCheckedStateChangeListener(new ChipStateListener(Widget41ConfigurationActivity.this, (byte) 1));
            // The save handler receives every control and the same preferences, so it reads the
            // current selections from the controls themselves.
            btnSave.setOnClickListener(new SaveClickListener(btnSave, chipGroupRefreshInterval, sliderTransparency, chipGroupSlot, chipGroupFontColor, switchMaterial, Widget41ConfigurationActivity.this, sharedPreferences, (byte) 1));
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
