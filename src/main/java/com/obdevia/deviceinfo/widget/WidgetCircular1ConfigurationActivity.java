/*
 * Lets the user configure one instance of the circular widget. Only the refresh interval can be
 * changed here; it is read from the private "widget" preferences under "interval" plus the widget
 * id. The screen also shows a preview of RAM and storage rings and the battery temperature.
 * onCreate sets a cancelled result, restores the saved interval chip, and draws the preview with
 * updateViews. It then hands the chip group and the preferences to the save listener.
 */
package com.obdevia.deviceinfo.widget;

import androidx.lifecycle.LifecycleOwnerKt;
import android.animation.LayoutTransition;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

import java.util.Locale;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import unnamed.ActionCoroutine;
import unnamed.AppUtils;
import unnamed.ClickHandler2;
import unnamed.CircularSaveListener;
import unnamed.CoroutineLauncher;
import unnamed.CommonUtils;
import unnamed.MemoryInfoCollector;
import unnamed.ReflectionUtils;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;

public final class WidgetCircular1ConfigurationActivity extends ThemedActivity {
    /**
     * Id of the widget being configured, or INVALID_APPWIDGET_ID when the launch intent has no
     * extras; it is appended to the preference key.
     */
    public int widgetId;
    
    public static final int DEFAULT_VALUE = 0;
    
    /**
     * Fills the preview with current figures. It looks every view up directly and has no null
     * checks, so it must run after setContentView; a missing view throws. Both memory and storage
     * are refreshed, because both rings and both status lines are drawn on every call.
     */
    public final void updateViews(){
        Locale locale = AppUtils.getLocale(this);
        
        MemoryInfoCollector memoryInfoCollector = new MemoryInfoCollector(this);
        memoryInfoCollector.updateMemoryInfo();
        memoryInfoCollector.updateStorageInfo();
        double usedRam = memoryInfoCollector.usedRamMb;
        double usedStorage = memoryInfoCollector.usedStorageGb;
        double ramUsedPercent = memoryInfoCollector.ramUsedPercent;
        double storageUsedPercent = memoryInfoCollector.storageUsedPercent;
        
        ImageView ram_circle = (ImageView) findViewById(R.id.ram_circle);
        ImageView storage_circle = (ImageView) findViewById(R.id.storage_circle);
        // Both rings use the same outer, inner and font colors, so they differ only in their
        // percentage.
        int innerRamColor = getColor(R.color.widget_progress_inner_12);
        // The cast truncates the percentage, so 42.8 percent draws a 42 percent ring.
        ram_circle.setImageBitmap(CommonUtils.createProgressRingBitmap(this, (int) ramUsedPercent, getColor(R.color.widget_progress_outer_12), innerRamColor, getColor(R.color.widget_font_12)));
        int innerStorageColor = getColor(R.color.widget_progress_inner_12);
        storage_circle.setImageBitmap(CommonUtils.createProgressRingBitmap(this, (int) storageUsedPercent, getColor(R.color.widget_progress_outer_12), innerStorageColor, getColor(R.color.widget_font_12)));
        
        // RAM arrives in MB and is divided by 1024; for example, 2048 MB shows as "2.00". Storage
        // on the next line is already in GB.
        String ramValue = ReflectionUtils.concat3(String.format(locale, "%.2f", usedRam / 1024.0), "GB ", getString(R.string.used));
        String storageValue = ReflectionUtils.concat3(String.format(locale, "%.2f", usedStorage), "GB ", getString(R.string.used));
        ((TextView) findViewById(R.id.txtStatusRam)).setText(ramValue);
        ((TextView) findViewById(R.id.txtStatusStorage)).setText(storageValue);
        
        // A null receiver only reads the sticky battery broadcast. When it is null, the
        // temperature falls back to 0.
        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // battery temperature is reported in tenths of a degree
        int temp = (batteryStatus != null) ? batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, DEFAULT_VALUE) / 10 : DEFAULT_VALUE;
        // Because of the integer division, a raw value of 312 is formatted as 31.
        String temperature = AppUtils.formatTemperature(this, temp, locale);
        ((TextView) findViewById(R.id.txtValueTemperature)).setText(temperature);
    }
    

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_widget_circular1_configuration);
        View cordWidgetCircular1Configuration = findViewById(R.id.cordWidgetCircular1Configuration);
        ViewCompat.setOnApplyWindowInsetsListener(cordWidgetCircular1Configuration, new SwitchingCallback((byte) 19));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        // The result is set to cancelled up front, so leaving early or hitting an exception does
        // not confirm the widget.
        setResult(RESULT_CANCELED);
        SharedPreferences sharedPreferences = null;
        try{
            sharedPreferences = getSharedPreferences("widget", MODE_PRIVATE);
            Intent intent = getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;
            widgetId = extras != null ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
            // On API 33 and above, the background image is set directly. Older versions launch a
            // coroutine in the lifecycle scope instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                GradientDrawable drawableBackground = AppUtils.createBackgroundDrawable(this);
                ImageView imgBackground = (ImageView) findViewById(R.id.imgBackground);
                imgBackground.setImageDrawable(drawableBackground);
            } else{
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(WidgetCircular1ConfigurationActivity.this), null, null, new ActionCoroutine(WidgetCircular1ConfigurationActivity.this, null, (byte) 27), 3);
            }
            ChipGroup chipGroupRefreshInterval = (ChipGroup) findViewById(R.id.chipGroupRefreshInterval);
            // This needs the chip group to already have a LayoutTransition.
            chipGroupRefreshInterval.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            MaterialButton btnSave = (MaterialButton) findViewById(R.id.btnSave);
            LinearLayout background = (LinearLayout) findViewById(android.R.id.background);
            background.setOnClickListener(new ClickHandler2(this, (byte) 19));
            // The default is 15. Values other than 15, 30 or 60 leave no interval chip checked.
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
            // The preview is drawn after the interval chip is restored. Since updateViews is
            // called inside the try block, a failure there is caught below.
            updateViews();
            // The save listener gets the same preferences and reads the current choice from the
            // chip group itself.
            btnSave.setOnClickListener(new CircularSaveListener(btnSave, chipGroupRefreshInterval, WidgetCircular1ConfigurationActivity.this, sharedPreferences));
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
