/*
 * Covers the home-screen widgets, their configuration screens and periodic refresh work, the
 * widgets gallery, and the floating monitor service with its settings screen, all through
 * Robolectric. setUp fixes ActivityManager at 8 GiB total and 3 GiB available, so every RAM figure
 * expected below derives from 5 GiB used. Widget tests create widgets through
 * ShadowAppWidgetManager, keep the choices in the widget preferences keyed by widget id, and read
 * the rendered views back. WorkManager runs on a synchronous executor so that its test driver can
 * fire a period on demand. Monitor tests start MonitorService from the switch on MonitorActivity
 * and count its MonitorView windows in the shadow window manager.
 */
package com.obdevia.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.monitor.MonitorService;
import com.obdevia.deviceinfo.widget.Widget41;
import com.obdevia.deviceinfo.widget.Widget41ConfigurationActivity;
import com.obdevia.deviceinfo.widget.WidgetActivity;
import com.obdevia.deviceinfo.widget.WidgetCircular1;
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.MonitorView;

/** Home-screen widgets, their configuration and periodic updates, the widgets gallery (issue 14); the floating monitor (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class WidgetsMonitorTest {
    /**
     * Set fresh in setUp for each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sets the splash flag before any screen is built.
        SplashActivity.isLoaded = true;
        // The machine's memory as ActivityManager reports it: 8 GiB, 3 GiB of it available.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 5 GiB used of 8 GiB is 62.5%, which the widgets show as 62%.
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** Idles the main looper until the condition holds (background coroutines hop back to it), at most ~10 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idle plus a 50 ms sleep, about 10 s.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs whatever the last round posted before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View root, int id) {
        // Throws ClassCastException when the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void configured41WidgetShowsRamPercentageAndATapRefreshesIt() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget gives the id that every widget preference key ends with.
        int id = widgets.createWidget(Widget41.class, R.layout.widget_41);
        // Marks the widget configured with the RAM slot, so the refresh renders RAM without going
        // through the configuration screen.
        app.getSharedPreferences("widget", 0).edit().putBoolean("configured" + id, true).putString("slot" + id, "ram").apply();
        // The tap on the widget: the "refreshClick" broadcast its background's PendingIntent sends.
        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(app, Widget41.class).setAction("refreshClick").putExtra("appWidgetId", id));

        // 5 GiB of 8 GiB used.
        assertEquals("62%", text(widgets.getViewFor(id), R.id.txtPercentage));
        // The title comes from the chosen slot.
        assertEquals(app.getString(R.string.ram), text(widgets.getViewFor(id), R.id.txtTitle));
    }

    @Test
    public void saveStoresTheChoicesAndThePeriodicWorkRefreshesTheWidget() throws Exception {
        // The synchronous executor runs enqueued work inline, so the test driver can fire a period
        // at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(Widget41.class, R.layout.widget_41);
        // The configure intent carries the widget id, the way the launcher starts the screen.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<Widget41ConfigurationActivity> controller = Robolectric.buildActivity(Widget41ConfigurationActivity.class, configure).setup();
        Widget41ConfigurationActivity screen = controller.get();
        // The battery temperature is in tenths of a degree: 302 shows as 30 °C and later 357 as 35
        // °C, so the tenths are dropped.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 302));
        ((ChipGroup) screen.findViewById(R.id.chipGroupSlot)).check(R.id.chipSlotTemparature);
        ((ChipGroup) screen.findViewById(R.id.chipGroupFontColor)).check(R.id.chipWhite);
        ((ChipGroup) screen.findViewById(R.id.chipGroupRefreshInterval)).check(R.id.chip30);
        screen.findViewById(R.id.btnSave).performClick();
        // Saving may finish on a background hop, so the test polls until the screen is finishing.
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result must hand back the same widget id.
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        SharedPreferences prefs = app.getSharedPreferences("widget", 0);
        // Each choice is stored under its name plus the widget id.
        assertEquals("temperature", prefs.getString("slot" + id, null));
        assertEquals("white", prefs.getString("font" + id, null));
        assertEquals(30, prefs.getInt("interval" + id, 0));
        assertTrue(prefs.getBoolean("configured" + id, false));
        assertEquals("30 °C", text(widgets.getViewFor(id), R.id.txtPercentage));

        // Saving enqueues exactly one unique work named after the widget.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_" + id).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // The battery warms up; the next period of the work renders the widget again.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 357));
        // Marks the period as due, so the work runs once more through the synchronous executor.
        WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(work.get(0).getId());
        await(() -> text(widgets.getViewFor(id), R.id.txtPercentage).equals("35 °C"));
    }

    @Test
    public void circularWidgetSaveStoresTheIntervalAndRendersTheWidget() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The circular widget uses its own provider and layout.
        int id = widgets.createWidget(WidgetCircular1.class, R.layout.widget_circular1);
        WidgetCircular1ConfigurationActivity screen = Robolectric.buildActivity(WidgetCircular1ConfigurationActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ((ChipGroup) screen.findViewById(R.id.chipGroupRefreshInterval)).check(R.id.chip60);
        screen.findViewById(R.id.btnSave).performClick();
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(60, app.getSharedPreferences("widget", 0).getInt("interval" + id, 0));
        // 5 GiB used shows as 5.00GB, so GB here counts units of 2^30 bytes, printed with two
        // decimals.
        assertEquals("5.00GB " + app.getString(R.string.used), text(widgets.getViewFor(id), R.id.txtStatusRam));
    }

    @Test
    public void galleryShowsLivePreviews() throws Exception {
        WidgetActivity gallery = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        String ramUsed = "5.00GB " + app.getString(R.string.used);
        View large = gallery.findViewById(R.id.includeLarge);
        // The gallery fills its previews in the background, so the test waits for the large one.
        await(() -> text(large, R.id.txtRamStatus).equals(ramUsed));
        assertEquals(ramUsed, text(gallery.findViewById(R.id.includeMedium), R.id.txtSlot1Status));
        // The labels the gallery leaves as the layouts give them.
        assertEquals(app.getString(R.string.ram), text(gallery.findViewById(R.id.includeMedium), R.id.txtSlot1Title));
        assertEquals(app.getString(R.string.ram), text(gallery.findViewById(R.id.includeSmall1), R.id.txtTitle));
        // The large preview shows the device model from Build.MODEL.
        assertEquals(android.os.Build.MODEL, text(large, R.id.txtDeviceName));
        // The same 62.5% shows as 62% in this preview too.
        assertEquals("62%", text(gallery.findViewById(R.id.include122), R.id.txtValueRam));
    }

    private static List<View> overlays(MonitorService service) {
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The windows of the display, less the settings screen's own.
        List<View> views = new java.util.ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews());
        // Keeps only the monitor's overlay views, dropping the activity's own windows.
        views.removeIf(view -> !(view instanceof MonitorView));
        return views;
    }

    private ServiceController<MonitorService> startMonitorFromSettings(ActivityController<MonitorActivity> controller) {
        ((MaterialSwitch) controller.get().findViewById(R.id.switchUsedRam)).setChecked(true);
        // Turning the switch on starts the service, which Robolectric records as an intent instead
        // of running.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MonitorService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the recorded intent, then runs onCreate and onStartCommand with
        // start id 1.
        return Robolectric.buildService(MonitorService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void monitorShowsOneOverlayPerValueAndStopEndsIt() throws Exception {
        // Notification and overlay permissions are both granted, so the service can stay in the
        // foreground and add its window.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MonitorActivity> controller = Robolectric.buildActivity(MonitorActivity.class).setup();
        ServiceController<MonitorService> service = startMonitorFromSettings(controller);

        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(notification);
        // The first notification action must be Stop.
        assertEquals(app.getString(R.string.stop), notification.actions[0].title.toString());
        List<View> overlays = overlays(service.get());
        // Only used RAM was switched on, so exactly one overlay is expected.
        assertEquals(1, overlays.size());
        MonitorView overlay = (MonitorView) overlays.get(0);
        assertEquals(app.getString(R.string.used_ram), overlay.labelView.getText().toString());
        await(() -> overlay.valueView.getText().toString().endsWith(" MB"));
        // 5 GiB used is 5 × 1024 = 5120 MB.
        assertEquals("5120 MB", overlay.valueView.getText().toString());

        // The notification's Stop action.
        service.withIntent(shadowOf(notification.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        // The Stop intent makes the service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the service removes its overlays, which the idle lets finish before the
        // check.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays(service.get()).isEmpty());
        // The settings switch is turned off again once the monitor has stopped.
        assertFalse(((MaterialSwitch) controller.get().findViewById(R.id.switchUsedRam)).isChecked());
    }

    @Test
    public void monitorWithoutOverlayPermissionStopsItself() {
        ShadowSettings.setCanDrawOverlays(false);
        // A value left switched on from an earlier run, with the overlay permission now missing.
        app.getSharedPreferences("monitor_prefs", 0).edit().putBoolean("show_fps", true).apply();
        // Starts the service with no intent and start id 1.
        ServiceController<MonitorService> service = Robolectric.buildService(MonitorService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Stopping also clears the stored switch, so it does not read as on next time.
        assertFalse(app.getSharedPreferences("monitor_prefs", 0).getBoolean("show_fps", true));
        // Nor can the settings screen switch a value on before the permissions are granted.
        MonitorActivity settings = Robolectric.buildActivity(MonitorActivity.class).setup().get();
        // Without the permissions, the settings screen keeps its switches disabled.
        assertFalse(settings.findViewById(R.id.switchFps).isEnabled());
    }
}
