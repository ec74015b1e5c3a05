package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.widget.LargeWidget;
import com.obdevia.deviceinfo.widget.MediumWidget;
import com.obdevia.deviceinfo.widget.SmallWidget;
import com.obdevia.deviceinfo.widget.Widget122;
import com.obdevia.deviceinfo.widget.Widget41;
import com.obdevia.deviceinfo.widget.WidgetCircular1;
import com.obdevia.deviceinfo.widget.WidgetSingleBar;

import java.util.Locale;

import kotlin.Unit;

/**
 * Renders the home-screen widgets. Each widget reads its settings from the "widget" preferences,
 * every key ending in the widget id, and shows the values its configuration screen previews.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Builds the RemoteViews of a widget of the given type and hands them to the widget host. */
    public static void updateWidget(Context context, String type, int appWidgetId) {
        Class provider;
        RemoteViews views;
        switch (String.valueOf(type)) {
            case "small":
                provider = SmallWidget.class;
                views = createSmallViews(context, appWidgetId);
                break;
            case "41":
                provider = Widget41.class;
                views = create41Views(context, appWidgetId);
                break;
            case "medium":
                provider = MediumWidget.class;
                views = CommonUtils.createWidgetViews(context, appWidgetId);
                break;
            case "122":
                provider = Widget122.class;
                views = create122Views(context, appWidgetId);
                break;
            case "large":
                provider = LargeWidget.class;
                views = createLargeViews(context, appWidgetId);
                break;
            case "circular1":
                provider = WidgetCircular1.class;
                views = createCircularViews(context, appWidgetId);
                break;
            case "single_bar":
                provider = WidgetSingleBar.class;
                views = createSingleBarViews(context, appWidgetId);
                break;
            default:
                return;
        }
        // A tap on the widget refreshes it.
        views.setOnClickPendingIntent(android.R.id.background, CommonUtils.createRefreshPendingIntent(context, provider, appWidgetId));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Only a widget of this kind that is placed (and not deleted) is updated.
        for (int id : manager.getAppWidgetIds(new ComponentName(context, provider))) {
            if (id == appWidgetId) {
                manager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /** Battery temperature in whole degrees Celsius from the sticky battery broadcast (0 without one). */
    public static int batteryTemperature(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null ? battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10 : 0;
    }

    public static RemoteViews createSmallViews(Context context, int id) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_small);
        SharedPreferences prefs = context.getSharedPreferences("widget", 0);
        Locale locale = AppUtils.getLocale(context);
        views.setInt(android.R.id.background, "setBackgroundResource",
                CommonUtils.getRoundedBackground(prefs.getInt("alpha" + id, 5), prefs.getBoolean("isMaterial" + id, false)));
        MemoryInfoCollector info = new MemoryInfoCollector(context);
        switch (String.valueOf(prefs.getString("slot" + id, "ram"))) {
            case "ram":
                info.updateMemoryInfo();
                views.setTextViewText(R.id.txtValue, String.format(locale, "%.2f", info.usedRamMb / 1024.0) + "GB ");
                views.setTextViewText(R.id.txtTitle, context.getString(R.string.ram) + " " + context.getString(R.string.used));
                break;
            case "storage":
                info.updateStorageInfo();
                views.setTextViewText(R.id.txtValue, String.format(locale, "%.2f", info.usedStorageGb) + "GB ");
                views.setTextViewText(R.id.txtTitle, context.getString(R.string.storage) + " " + context.getString(R.string.used));
                break;
            case "temperature":
                views.setTextViewText(R.id.txtValue, AppUtils.formatTemperature(context, batteryTemperature(context), locale));
                views.setTextViewText(R.id.txtTitle, context.getString(R.string.Temperature));
                break;
        }
        int color = CommonUtils.getThemeTextColor(context, String.valueOf(prefs.getString("font" + id, "material")));
        views.setTextColor(R.id.txtTitle, color);
        views.setTextColor(R.id.txtValue, color);
        return views;
    }

    public static RemoteViews create41Views(Context context, int id) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_41);
        SharedPreferences prefs = context.getSharedPreferences("widget", 0);
        Locale locale = AppUtils.getLocale(context);
        views.setInt(android.R.id.background, "setBackgroundResource",
                CommonUtils.getRoundedBackground(prefs.getInt("alpha" + id, 5), prefs.getBoolean("isMaterial" + id, false)));
        MemoryInfoCollector info = new MemoryInfoCollector(context);
        String used = context.getString(R.string.used);
        String total = context.getString(R.string.total);
        switch (String.valueOf(prefs.getString("slot" + id, "ram"))) {
            case "ram":
                info.updateMemoryInfo();
                views.setTextViewText(R.id.txtTitle, context.getString(R.string.ram));
                views.setTextViewText(R.id.txtPercentage, (int) info.ramUsedPercent + "%");
                views.setTextViewText(R.id.txtValue, used + ": " + String.format(locale, "%.2f", info.usedRamMb / 1024.0) + "GB, "
                        + total + ": " + String.format(locale, "%.2f", info.totalRamMb / 1024.0) + "GB");
                views.setViewVisibility(R.id.txtValue, View.VISIBLE);
                views.setImageViewResource(R.id.imgImage, R.drawable.ic_widget_ram);
                break;
            case "storage":
                info.updateStorageInfo();
                views.setTextViewText(R.id.txtTitle, context.getString(R.string.storage));
                views.setTextViewText(R.id.txtPercentage, (int) info.storageUsedPercent + "%");
                views.setTextViewText(R.id.txtValue, used + ": " + String.format(locale, "%.2f", info.usedStorageGb) + "GB, "
                        + total + ": " + String.format(locale, "%.2f", info.totalStorageGb) + "GB");
                views.setViewVisibility(R.id.txtValue, View.VISIBLE);
                views.setImageViewResource(R.id.imgImage, R.drawable.ic_widget_storage);
                break;
            case "temperature":
                views.setTextViewText(R.id.txtTitle, context.getString(R.string.Temperature));
                views.setTextViewText(R.id.txtPercentage, AppUtils.formatTemperature(context, batteryTemperature(context), locale));
                views.setViewVisibility(R.id.txtValue, View.GONE);
                views.setImageViewResource(R.id.imgImage, R.drawable.ic_widget_temperature);
                break;
        }
        int color = CommonUtils.getThemeTextColor(context, String.valueOf(prefs.getString("font" + id, "material")));
        for (int viewId : new int[]{R.id.txtTitle, R.id.txtValue, R.id.txtPercentage}) {
            views.setTextColor(viewId, color);
        }
        return views;
    }

    public static RemoteViews create122Views(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences("widget", 0);
        return create122Views(context, String.valueOf(prefs.getString("type" + id, "brief")), prefs.getFloat("font" + id, 16.0f),
                new boolean[]{prefs.getBoolean("ram" + id, true), prefs.getBoolean("storage" + id, true),
                        prefs.getBoolean("temperature" + id, true), prefs.getBoolean("battery" + id, true)});
    }

    /** The 1x2x2 widget for the given settings; its configuration screen previews the same views. */
    public static RemoteViews create122Views(Context context, String type, float textSize, boolean[] rowsShown) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_122);
        Locale locale = AppUtils.getLocale(context);
        boolean detailed = "detailed".equals(type);
        MemoryInfoCollector info = new MemoryInfoCollector(context);
        info.updateMemoryInfo();
        info.updateStorageInfo();
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) : 0;
        int status = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_STATUS, 1) : 1;
        String used = context.getString(R.string.used);
        views.setTextViewText(R.id.txtTitleRam, detailed ? context.getString(R.string.ram) + " - " + String.format(locale, "%.2f", info.usedRamMb / 1024.0) + "GB " + used : context.getString(R.string.ram));
        views.setTextViewText(R.id.txtValueRam, (int) info.ramUsedPercent + "%");
        views.setTextViewText(R.id.txtTitleStorage, detailed ? context.getString(R.string.storage) + " - " + String.format(locale, "%.2f", info.usedStorageGb) + "GB " + used : context.getString(R.string.storage));
        views.setTextViewText(R.id.txtValueStorage, (int) info.storageUsedPercent + "%");
        views.setTextViewText(R.id.txtTitleTemperature, detailed ? context.getString(R.string.Temperature) + " - " + AppUtils.getTemperatureUnit(context) : context.getString(R.string.Temperature));
        views.setTextViewText(R.id.txtValueTemperature, AppUtils.formatTemperature(context, batteryTemperature(context), locale));
        views.setTextViewText(R.id.txtTitleBattery, detailed ? context.getString(R.string.battery) + " - " + AccessChecker.getBatteryStatus(context, status) : context.getString(R.string.battery));
        views.setTextViewText(R.id.txtValueBattery, level + "%");
        int[] rows = {R.id.linearRam, R.id.linearStorage, R.id.linearTemperature, R.id.linearBattery};
        for (int i = 0; i < rows.length; i++) {
            views.setViewVisibility(rows[i], rowsShown[i] ? View.VISIBLE : View.GONE);
        }
        for (int viewId : new int[]{R.id.txtTitleRam, R.id.txtValueRam, R.id.txtTitleStorage, R.id.txtValueStorage,
                R.id.txtTitleTemperature, R.id.txtValueTemperature, R.id.txtTitleBattery, R.id.txtValueBattery}) {
            views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return views;
    }

    /** The marketing name when the device data came from the web and was cached, else the model (DeviceInfoLoader kind 5). */
    public static String deviceName(Context context) {
        return (String) new DeviceInfoLoader(context, null, (byte) 5).invokeSuspend(Unit.INSTANCE);
    }

    public static String socName() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.SOC_MODEL : Build.HARDWARE;
    }

    public static RemoteViews createLargeViews(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences("widget", 0);
        return createLargeViews(context, String.valueOf(prefs.getString("font" + id, "material")), prefs.getBoolean("isMaterial" + id, false));
    }

    /** The large widget for the given font and background; its configuration screen previews the same views. */
    public static RemoteViews createLargeViews(Context context, String font, boolean isMaterial) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_large);
        Locale locale = AppUtils.getLocale(context);
        views.setInt(android.R.id.background, "setBackgroundResource", CommonUtils.getRoundedBackground(5, isMaterial));
        MemoryInfoCollector info = new MemoryInfoCollector(context);
        info.updateMemoryInfo();
        info.updateStorageInfo();
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) : 0;
        int temperature = batteryTemperature(context);
        String used = context.getString(R.string.used);
        views.setTextViewText(R.id.txtDeviceName, deviceName(context));
        views.setTextViewText(R.id.txtSocName, socName());
        views.setTextViewText(R.id.txtRamStatus, String.format(locale, "%.2f", info.usedRamMb / 1024.0) + "GB " + used);
        views.setProgressBar(R.id.progressBarRam, 100, (int) info.ramUsedPercent, false);
        views.setTextViewText(R.id.txtStorageStatus, String.format(locale, "%.2f", info.usedStorageGb) + "GB " + used);
        views.setProgressBar(R.id.progressBarStorage, 100, (int) info.storageUsedPercent, false);
        views.setTextViewText(R.id.txtTemperatureStatus, AppUtils.formatTemperature(context, temperature, locale));
        views.setProgressBar(R.id.progressBarTemperature, 100, temperature, false);
        views.setTextViewText(R.id.txtBatteryStatus, level + "%");
        views.setProgressBar(R.id.progressBarBattery, 100, level, false);
        views.setTextViewText(R.id.txtRecentUpdate, context.getString(R.string.last_updated) + " : " + CommonUtils.formatDateTime(context, locale));
        int color = CommonUtils.getThemeTextColor(context, font);
        for (int viewId : new int[]{R.id.txtDeviceName, R.id.txtSocName, R.id.txtRamStatus, R.id.txtStorageStatus,
                R.id.txtTemperatureStatus, R.id.txtBatteryStatus, R.id.txtRecentUpdate}) {
            views.setTextColor(viewId, color);
        }
        return views;
    }

    public static RemoteViews createCircularViews(Context context, int id) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_circular1);
        Locale locale = AppUtils.getLocale(context);
        MemoryInfoCollector info = new MemoryInfoCollector(context);
        info.updateMemoryInfo();
        info.updateStorageInfo();
        int outer = context.getColor(R.color.widget_progress_outer_12);
        int inner = context.getColor(R.color.widget_progress_inner_12);
        int font = context.getColor(R.color.widget_font_12);
        views.setImageViewBitmap(R.id.ram_circle, CommonUtils.createProgressRingBitmap(context, (int) info.ramUsedPercent, outer, inner, font));
        views.setImageViewBitmap(R.id.storage_circle, CommonUtils.createProgressRingBitmap(context, (int) info.storageUsedPercent, outer, inner, font));
        String used = context.getString(R.string.used);
        views.setTextViewText(R.id.txtStatusRam, String.format(locale, "%.2f", info.usedRamMb / 1024.0) + "GB " + used);
        views.setTextViewText(R.id.txtStatusStorage, String.format(locale, "%.2f", info.usedStorageGb) + "GB " + used);
        views.setTextViewText(R.id.txtValueTemperature, AppUtils.formatTemperature(context, batteryTemperature(context), locale));
        return views;
    }

    public static RemoteViews createSingleBarViews(Context context, int id) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_single_bar);
        SharedPreferences prefs = context.getSharedPreferences("widget", 0);
        Locale locale = AppUtils.getLocale(context);
        boolean detailed = "detailed".equals(prefs.getString("type" + id, "brief"));
        MemoryInfoCollector info = new MemoryInfoCollector(context);
        String used = context.getString(R.string.used);
        switch (String.valueOf(prefs.getString("slot" + id, "ram"))) {
            case "ram":
                info.updateMemoryInfo();
                views.setTextViewText(R.id.txtValueItem, (int) info.ramUsedPercent + "%");
                views.setTextViewText(R.id.txtTitleItem, detailed ? context.getString(R.string.ram) + " - " + String.format(locale, "%.2f", info.usedRamMb / 1024) + "GB " + used : context.getString(R.string.ram));
                views.setImageViewResource(R.id.imgItem, R.drawable.ic_widget_ram);
                break;
            case "storage":
                info.updateStorageInfo();
                views.setTextViewText(R.id.txtValueItem, (int) info.storageUsedPercent + "%");
                views.setTextViewText(R.id.txtTitleItem, detailed ? context.getString(R.string.storage) + " - " + String.format(locale, "%.2f", info.usedStorageGb) + "GB " + used : context.getString(R.string.storage));
                views.setImageViewResource(R.id.imgItem, R.drawable.ic_widget_storage_12);
                break;
            case "temperature":
                views.setTextViewText(R.id.txtValueItem, AppUtils.formatTemperature(context, batteryTemperature(context), locale));
                views.setTextViewText(R.id.txtTitleItem, detailed ? context.getString(R.string.Temperature) + " - " + AppUtils.getTemperatureUnit(context) : context.getString(R.string.Temperature));
                views.setImageViewResource(R.id.imgItem, R.drawable.ic_widget_temperature_12);
                break;
        }
        return views;
    }

    /**
     * Walks the usage events of [start, end]: each app launch (activity resumed) goes to onLaunch
     * (package, time); each foreground session (resumed until paused or stopped, or until end
     * when still open) goes to onSession (package, session start, session end).
     */
    public static void queryUsageEvents(android.app.usage.UsageStatsManager manager, long start, long end,
            kotlin.jvm.functions.Function2 onLaunch, kotlin.jvm.functions.Function3 onSession) {
        java.util.HashMap<String, Long> open = new java.util.HashMap<>();
        android.app.usage.UsageEvents events = manager.queryEvents(start, end);
        android.app.usage.UsageEvents.Event event = new android.app.usage.UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            String pkg = event.getPackageName();
            int type = event.getEventType();
            if (type == android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED) {
                onLaunch.invoke(pkg, event.getTimeStamp());
                open.putIfAbsent(pkg, event.getTimeStamp());
            } else if (type == android.app.usage.UsageEvents.Event.ACTIVITY_PAUSED
                    || type == android.app.usage.UsageEvents.Event.ACTIVITY_STOPPED) {
                Long began = open.remove(pkg);
                if (began != null) onSession.invoke(pkg, began, event.getTimeStamp());
            }
        }
        for (java.util.Map.Entry<String, Long> session : open.entrySet()) {
            onSession.invoke(session.getKey(), session.getValue(), end);
        }
    }

    /** The app's icon, or the default app icon when it has none. */
    public static android.graphics.drawable.Drawable getAppIconDrawable(Context context, android.graphics.drawable.Drawable icon) {
        return icon != null ? icon : context.getDrawable(android.R.drawable.sym_def_app_icon);
    }
}
