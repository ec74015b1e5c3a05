/*
 * Sets font colour, material background and refresh interval for one large widget, whose id comes
 * from the launching intent's EXTRA_APPWIDGET_ID. onCreate reads the stored values from the
 * "widget" preferences under each key plus that id, checks the matching chips, and draws the
 * preview with updateViews before attaching listeners. The material switch updates isMaterial and
 * redraws, and font chips go through ChipStateListener kind 0. Save disables itself and runs
 * WidgetConfigFinisher with the current choices. All of this setup sits in one try block; on an
 * exception the stack trace is printed and the result stays cancelled.
 */
package com.obdevia.deviceinfo.widget;

import androidx.lifecycle.LifecycleOwnerKt;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.obdevia.deviceinfo.R;

import unnamed.ActionCoroutine;
import unnamed.AppUtils;
import unnamed.ChipStateListener;
import unnamed.ClickHandler2;
import unnamed.CoroutineLauncher;
import unnamed.DeviceUtils;
import unnamed.SaveClickListener;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;
import unnamed.WidgetConfigFinisher;

/**
 * Configuration screen of the large widget: font colour, material background and refresh
 * interval, saved by WidgetConfigFinisher under keys ending in the widget id.
 */
public final class LargeWidgetConfigurationActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Without the extra this is INVALID_APPWIDGET_ID, which is 0, so keys then read as "font0",
     * "interval0" and so on.
     */
    public int appWidgetId;
    public String font = "material";
    public boolean isMaterial;

    /** The preview shows the same views the widget gets, for the current choices. */
    public final void updateViews() {
        // reapply replays the widget's RemoteViews onto the included layout. That view tree must
        // come from the same layout the RemoteViews were built for.
        DeviceUtils.createLargeViews(this, font, isMaterial).reapply(this, findViewById(R.id.includeLarge));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_large_widget_configuration);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordLargeWidgetConfiguration), new SwitchingCallback((byte) 17));
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        // Set first, so backing out or failing below reports the configuration as cancelled.
        setResult(RESULT_CANCELED);
        try {
            SharedPreferences prefs = getSharedPreferences("widget", MODE_PRIVATE);
            Intent intent = getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;
            appWidgetId = extras != null ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
            // On Android 13 and up the background image is set directly here. Older versions
            // launch ActionCoroutine kind 9 instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ((ImageView) findViewById(R.id.imgBackground)).setImageDrawable(AppUtils.createBackgroundDrawable(this));
            } else {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 9), 3);
            }
            font = String.valueOf(prefs.getString("font" + appWidgetId, "material"));
            isMaterial = prefs.getBoolean("isMaterial" + appWidgetId, false);
            ChipGroup chipGroupRefreshInterval = findViewById(R.id.chipGroupRefreshInterval);
            ChipGroup chipGroupFontColor = findViewById(R.id.chipGroupFontColor);
            MaterialSwitch switchMaterial = findViewById(R.id.switchMaterial);
            MaterialButton btnSave = findViewById(R.id.btnSave);
            RelativeLayout background = findViewById(android.R.id.background);
            background.setOnClickListener(new ClickHandler2(this, (byte) 9));
            // Only 60 and 30 get their own chips. Any other stored value, such as 45, selects the
            // 15-minute chip.
            int interval = prefs.getInt("interval" + appWidgetId, 15);
            chipGroupRefreshInterval.check(interval == 60 ? R.id.chip60 : interval == 30 ? R.id.chip30 : R.id.chip15);
            chipGroupFontColor.check(font.equals("black") ? R.id.chipBlack : font.equals("white") ? R.id.chipWhite : R.id.chipMaterial);
            switchMaterial.setChecked(isMaterial);
            // The preview is drawn before the listeners are attached, so setting the restored
            // state does not trigger them.
            updateViews();
            chipGroupFontColor.setOnCheckedStateChangeListener(new ChipStateListener(this, (byte) 0));
            switchMaterial.setOnCheckedChangeListener((button, checked) -> {
                isMaterial = checked;
                updateViews();
            });
            btnSave.setOnClickListener(view -> {
                // Disabled so repeated taps cannot start several saves. It is not re-enabled here.
                btnSave.setEnabled(false);
                WidgetConfigFinisher finisher = new WidgetConfigFinisher(font, appWidgetId, prefs, this,
                        (byte) SaveClickListener.intervalOf(chipGroupRefreshInterval), isMaterial);
                // The lambda adapts the finisher to the launcher's two-argument suspend form by
                // passing only the continuation.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, (scope, continuation) -> finisher.invoke(continuation), 3);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
