/*
 * Shows previews of the app's home-screen widgets filled with current device data. onCreate first
 * asks AppUtils.ensureReady and stops before inflating anything if it returns false. Otherwise it
 * enables edge-to-edge, replaces the locale, and launches a coroutine that depends on the platform
 * version, then calls bindViews. bindViews collects the text views, progress bars and containers
 * from each included preview layout. It hands all of them, with the default shared preferences, to
 * a single WidgetUpdateCoroutine started on the IO dispatcher.
 */
package com.obdevia.deviceinfo.widget;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.R;

import java.util.Locale;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActionCoroutine;
import unnamed.AppUtils;
import unnamed.CoroutineLauncher;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;
import unnamed.WidgetRefreshCoroutine;
import unnamed.WidgetUpdateCoroutine;

public final class WidgetActivity extends ThemedActivity {
    /**
     * Locale for formatting. It stays Locale.US when onCreate returns early at the readiness
     * check.
     */
    public Locale locale;
    
    public static final int DEFAULT_VALUE = 0;
    
    /**
     * Defaults to US, which onCreate replaces with the locale from AppUtils.getLocale once
     * access is confirmed.
     */
    public WidgetActivity(){
        Locale usLocale = Locale.US;
        this.locale = usLocale;
    }
    
    /**
     * Requires the activity_widget layout to be set already, because every include is looked up in
     * it. A missing include makes the chained findViewById calls throw, which the try block in
     * onCreate catches. All views found here are passed on; this method sets none of them itself.
     */
    public final void bindViews(){
        View smallWdget1 = (View) findViewById(R.id.includeSmall1);
        View smallWdget2 = (View) findViewById(R.id.includeSmall2);
        View mediumWdget = (View) findViewById(R.id.includeMedium);
        View largeWdget = (View) findViewById(R.id.includeLarge);
        View include122 = (View) findViewById(R.id.include122);
        // These are the app's default shared preferences, not the per-widget "widget" file that
        // the configuration activities use.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The lookups are scoped to each include, so ids shared between previews resolve to the
        // right one. For example, txtRecentUpdate is found separately in the large and medium
        // previews, and txtValue in each small preview.
        TextView txtDeviceName = (TextView) largeWdget.findViewById(R.id.txtDeviceName);
        TextView txtSocName = (TextView) largeWdget.findViewById(R.id.txtSocName);
        TextView txtRamStatus = (TextView) largeWdget.findViewById(R.id.txtRamStatus);
        TextView txtStorageStatus = (TextView) largeWdget.findViewById(R.id.txtStorageStatus);
        TextView txtTemperatureStatus = (TextView) largeWdget.findViewById(R.id.txtTemperatureStatus);
        TextView txtBatteryStatus = (TextView) largeWdget.findViewById(R.id.txtBatteryStatus);
        ProgressBar progressBarRam = (ProgressBar) largeWdget.findViewById(R.id.progressBarRam);
        ProgressBar progressBarStorage = (ProgressBar) largeWdget.findViewById(R.id.progressBarStorage);
        ProgressBar progressBarTemperature = (ProgressBar) largeWdget.findViewById(R.id.progressBarTemperature);
        ProgressBar progressBarBattery = (ProgressBar) largeWdget.findViewById(R.id.progressBarBattery);
        TextView txtRecentUpdate = (TextView) largeWdget.findViewById(R.id.txtRecentUpdate);
        // These four are searched from the activity root, which returns the first view with each
        // id in the whole hierarchy, not one inside a specific include.
        RelativeLayout relativeProgressRamOuter = (RelativeLayout) findViewById(R.id.relativeProgressRamOuter);
        RelativeLayout relativeProgressStorageOuter = (RelativeLayout) findViewById(R.id.relativeProgressStorageOuter);
        RelativeLayout relativeProgressTemperatureOuter = (RelativeLayout) findViewById(R.id.relativeProgressTemperatureOuter);
        RelativeLayout relativeProgressBatteryOuter = (RelativeLayout) findViewById(R.id.relativeProgressBatteryOuter);
        TextView txtTitleRam = (TextView) include122.findViewById(R.id.txtTitleRam);
        TextView txtTitleStorage = (TextView) include122.findViewById(R.id.txtTitleStorage);
        TextView txtTitleTemperature = (TextView) include122.findViewById(R.id.txtTitleTemperature);
        TextView txtTitleBattery = (TextView) include122.findViewById(R.id.txtTitleBattery);
        TextView txtValueRam = (TextView) include122.findViewById(R.id.txtValueRam);
        TextView txtValueStorage = (TextView) include122.findViewById(R.id.txtValueStorage);
        TextView txtValueTemperature = (TextView) include122.findViewById(R.id.txtValueTemperature);
        TextView txtValueBattery = (TextView) include122.findViewById(R.id.txtValueBattery);
        TextView txtSlot1Status = (TextView) mediumWdget.findViewById(R.id.txtSlot1Status);
        TextView txtSlot2Status = (TextView) mediumWdget.findViewById(R.id.txtSlot2Status);
        ProgressBar progressBarSlot1 = (ProgressBar) mediumWdget.findViewById(R.id.progressBarSlot1);
        ProgressBar progressBarSlot2 = (ProgressBar) mediumWdget.findViewById(R.id.progressBarSlot2);
        TextView mTxtRecentUpdate = (TextView) mediumWdget.findViewById(R.id.txtRecentUpdate);
        TextView txtValueSmall1 = (TextView) smallWdget1.findViewById(R.id.txtValue);
        TextView txtValueSmall2 = (TextView) smallWdget2.findViewById(R.id.txtValue);
        TextView txtTitleSmall2 = (TextView) smallWdget2.findViewById(R.id.txtTitle);
        // The holders let the coroutine take these views whether or not they exist. Below API 31
        // their element stays null.
        Ref.ObjectRef txtPercentage41 = new Ref.ObjectRef();
        Ref.ObjectRef txtValue41 = new Ref.ObjectRef();
        // the 4x1 widget preview only exists on API 31+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            View include41 = (View) findViewById(R.id.include41);
            txtPercentage41.element = include41.findViewById(R.id.txtPercentage);
            txtValue41.element = include41.findViewById(R.id.txtValue);
        }
        // Runs on the IO dispatcher in the lifecycle scope, so the update work is cancelled when
        // the activity is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), null, new WidgetUpdateCoroutine(this, prefs, txtRamStatus, txtStorageStatus, txtTemperatureStatus, txtBatteryStatus, txtRecentUpdate, txtDeviceName, txtSocName, progressBarRam, progressBarStorage, progressBarTemperature, progressBarBattery, relativeProgressRamOuter, relativeProgressStorageOuter, relativeProgressTemperatureOuter, relativeProgressBatteryOuter, txtTitleRam, txtTitleStorage, txtTitleTemperature, txtTitleBattery, txtValueRam, txtValueStorage, txtValueTemperature, txtValueBattery, txtValue41, txtPercentage41, txtSlot1Status, progressBarSlot1, txtSlot2Status, progressBarSlot2, mTxtRecentUpdate, txtValueSmall1, txtValueSmall2, txtTitleSmall2, null), 2);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // When the check fails, nothing else in onCreate runs: no layout is set, no coroutine is
        // started and the locale stays US.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_widget);
        View cordWidget = findViewById(R.id.cordWidget);
        SwitchingCallback insetsCallback = new SwitchingCallback((byte) 18);
        ViewCompat.setOnApplyWindowInsetsListener(cordWidget, insetsCallback);
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        Locale localeCurrentLocale = AppUtils.getLocale(this);
        this.locale = localeCurrentLocale;
        
        try{
            // On API 33 and above, a refresh coroutine runs on the IO dispatcher. Older versions
            // launch a different coroutine with no dispatcher given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                CoroutineLauncher.launch(
                        LifecycleOwnerKt.getLifecycleScope(this),
                        Dispatchers.getIO(),
                        null,
                        (Function2) new WidgetRefreshCoroutine(this, null, (byte) 0),
                        2
                );
            } else {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 26), 3);
            }
            // bindViews comes last so that setContentView has already inflated every include it
            // searches.
            bindViews();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
