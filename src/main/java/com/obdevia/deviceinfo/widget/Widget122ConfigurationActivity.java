/*
 * Loads this widget's saved choices from the private "widget" preferences, using keys that end in
 * the widget id, and sets the chips, slider and switches to match. It then redraws the preview
 * through updateViews whenever a choice changes. The fields hold the current choices and are
 * shared by onCreate, the listeners and updateViews. Controls get their values before any listener
 * is attached, so restoring them triggers no redraw. Saving is handed to WidgetSaveClickListener.
 */
package com.obdevia.deviceinfo.widget;

import androidx.lifecycle.LifecycleOwnerKt;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.R;

import unnamed.ActionCoroutine;
import unnamed.AppUtils;
import unnamed.CheckedChangeListener;
import unnamed.ClickHandler2;
import unnamed.CoroutineLauncher;
import unnamed.DeviceUtils;
import unnamed.SliderChangeListener;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;
import unnamed.WidgetSaveClickListener;

/**
 * Configuration screen of the 1x2x2 widget: which of the four rows (RAM, storage, temperature,
 * battery) it shows, brief or detailed titles, text size and refresh interval.
 */
public final class Widget122ConfigurationActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Comes from the launching intent, or INVALID_APPWIDGET_ID when the intent has no extras.
     * Every preference key ends in it, so widget 7 reads "type7", "font7" and so on.
     */
    public int appWidgetId;
    /**
     * These defaults equal the ones passed to the preference reads, so a widget with nothing saved
     * shows all four rows, brief titles and text size 16.
     */
    public String type = "brief";
    public float textSize = 16.0f;
    public boolean showRam = true;
    public boolean showStorage = true;
    public boolean showTemperature = true;
    public boolean showBattery = true;

    /** The preview shows the same views the widget gets, for the current choices. */
    public final void updateViews() {
        // The flag order (RAM, storage, temperature, battery) must match the rows create122Views
        // builds. The result is reapplied onto the included preview layout rather than inflated
        // anew.
        DeviceUtils.create122Views(this, type, textSize, new boolean[]{showRam, showStorage, showTemperature, showBattery})
                .reapply(this, findViewById(R.id.include122));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_widget_122_configuration);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordWidget122Configuration), new SwitchingCallback((byte) 16));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        // Set first, so backing out or failing below reports the configuration as cancelled.
        setResult(RESULT_CANCELED);
        try {
            SharedPreferences prefs = getSharedPreferences("widget", MODE_PRIVATE);
            Intent intent = getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;
            // A missing intent and missing extras both end at INVALID_APPWIDGET_ID. The reads
            // below then use that id's keys instead of failing.
            appWidgetId = extras != null ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
            // On Android 13 and later the background drawable is set at once. Below that the work
            // is launched as a coroutine in the activity's lifecycle scope instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ((ImageView) findViewById(R.id.imgBackground)).setImageDrawable(AppUtils.createBackgroundDrawable(this));
            } else {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 24), 3);
            }
            // String.valueOf guards against a stored null, giving "null", which the chip check
            // below treats as brief.
            type = String.valueOf(prefs.getString("type" + appWidgetId, "brief"));
            textSize = prefs.getFloat("font" + appWidgetId, 16.0f);
            showRam = prefs.getBoolean("ram" + appWidgetId, true);
            showStorage = prefs.getBoolean("storage" + appWidgetId, true);
            showTemperature = prefs.getBoolean("temperature" + appWidgetId, true);
            showBattery = prefs.getBoolean("battery" + appWidgetId, true);
            ChipGroup chipGroupRefreshInterval = findViewById(R.id.chipGroupRefreshInterval);
            ChipGroup chipGroupType = findViewById(R.id.chipGroupType);
            Slider sliderTextSize = findViewById(R.id.sliderTextSize);
            MaterialSwitch switchRam = findViewById(R.id.switchRam);
            MaterialSwitch switchStorage = findViewById(R.id.switchStorage);
            MaterialSwitch switchTemperature = findViewById(R.id.switchTemperature);
            MaterialSwitch switchBattery = findViewById(R.id.switchBattery);
            MaterialButton btnSave = findViewById(R.id.btnSave);
            findViewById(android.R.id.background).setOnClickListener(new ClickHandler2(this, (byte) 17));
            // The interval has no field, so it is only used here to pick the chip. The chip group
            // itself goes to the save listener.
            int interval = prefs.getInt("interval" + appWidgetId, 15);
            // 60 and 30 pick their chips; any other stored value, including the default 15, falls
            // to the 15-minute chip.
            chipGroupRefreshInterval.check(interval == 60 ? R.id.chip60 : interval == 30 ? R.id.chip30 : R.id.chip15);
            chipGroupType.check("detailed".equals(type) ? R.id.chipTypeDetailed : R.id.chipTypeBrief);
            // Slider steps 0, 1 and 2 are the text sizes 14, 16 and 18.
            sliderTextSize.setValue(textSize == 14.0f ? 0 : textSize == 18.0f ? 2 : 1);
            // Checking the switches here fires nothing because their listener is attached later.
            // updateViews below then draws the restored state once.
            switchRam.setChecked(showRam);
            switchStorage.setChecked(showStorage);
            switchTemperature.setChecked(showTemperature);
            switchBattery.setChecked(showBattery);
            updateViews();
            sliderTextSize.addOnChangeListener(new SliderChangeListener(this, (byte) 3));
            chipGroupType.setOnCheckedStateChangeListener(new CheckedChangeListener(this, (byte) 0));
            // One listener serves all four switches and re-reads every switch, so the fields
            // always mirror the UI whichever switch changed.
            CompoundButton.OnCheckedChangeListener rowSwitch = (button, checked) -> {
                showRam = switchRam.isChecked();
                showStorage = switchStorage.isChecked();
                showTemperature = switchTemperature.isChecked();
                showBattery = switchBattery.isChecked();
                updateViews();
            };
            for (MaterialSwitch row : new MaterialSwitch[]{switchRam, switchStorage, switchTemperature, switchBattery}) {
                row.setOnCheckedChangeListener(rowSwitch);
            }
            btnSave.setOnClickListener(new WidgetSaveClickListener(btnSave, chipGroupRefreshInterval, chipGroupType, this, prefs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
