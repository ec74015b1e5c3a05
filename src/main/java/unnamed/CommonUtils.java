/*
 * Builds the medium home-screen widget and applies the app's colour theme. createWidgetViews reads
 * per-widget settings from the "widget" preferences (keys end in the widget id), fills two slots
 * with RAM, storage or battery temperature, stamps the update time, and attaches a refresh
 * broadcast aimed at MediumWidget. The theme helpers read the default preferences through the
 * static appContext, which applyThemeToActivity fills on first use; getCurrentTheme throws if
 * nothing has set it yet. createProgressRingBitmap draws a standalone percentage ring bitmap.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.RemoteViews;

import androidx.work.impl.WorkDatabase;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.widget.MediumWidget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Process-wide context shared by the theme helpers; applyThemeToActivity stores the application
 * context here when it is still null, and getCurrentTheme cannot work until that has happened.
 */
public abstract class CommonUtils {    public static Context appContext;

    /**
     * Builds the tap action for a widget: a broadcast with action "refreshClick" and extra
     * "appWidgetId" sent to widgetClass. The widget id doubles as the request code, so each widget
     * gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
     */
    public static PendingIntent createRefreshPendingIntent(Context context, Class widgetClass, int widgetId) {
        Intent intent = new Intent(context, widgetClass);
        intent.setAction("refreshClick");
        intent.putExtra("appWidgetId", widgetId);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, widgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Calling getClass on a null result would throw NullPointerException here, so callers
        // never receive null.
        broadcast.getClass();
        return broadcast;
    }

    /**
     * Searches ThemeOption.allThemes for the first option whose name equals the stored
     * "theme_name" and stops at the first match. Objects.equals keeps the comparison null-safe
     * when the preference is unset; if no option matches, defaultTheme is returned.
     */
    public static ThemeOption getCurrentTheme() {
        Context context = appContext;
        if (context != null) {
            SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
            prefs.getClass();
            String themeName = prefs.getString("theme_name", null);
            Iterator iterator = ThemeOption.allThemes.iterator();
            ThemeOption selected = null;
            while (iterator.hasNext()) {
                ThemeOption option = (ThemeOption) iterator.next();
                if (java.util.Objects.equals(option.name(), themeName)) {
                    selected = option;
                    break;
                }
            }
            ThemeOption theme = selected;
            return theme == null ? ThemeOption.defaultTheme : theme;
        }
        throw new IllegalStateException("ThemeManager used before init(context) or any Activity call — no Context available to fall back on");
    }

    /**
     * Maps the widget's font setting to a text colour: "white" gives white, "black" gives black,
     * and any other value resolves colorOnPrimaryContainer from AppTheme, layering the
     * dynamic-colour overlay on top when the device supports it. If the attribute cannot be
     * resolved, the result falls back to white. A null str throws, which is why createWidgetViews
     * replaces null with "material".
     */
    public static int getThemeTextColor(Context ctx, String str) {
        if (!str.equals("white")) {
            if (str.equals("black")) {
                return Color.BLACK;
            }
            Context themed = new ContextThemeWrapper(ctx, R.style.AppTheme);
            if (com.google.android.material.color.DynamicColors.isDynamicColorAvailable()) {
                TypedArray array = themed.obtainStyledAttributes(new int[]{com.google.android.material.R.attr.dynamicColorThemeOverlay});
                int resourceId = array.getResourceId(0, 0);
                array.recycle();
                // A resource id of 0 means the theme defines no overlay, so the context is only
                // wrapped when a real style exists.
                if (resourceId != 0) {
                    themed = new ContextThemeWrapper(themed, resourceId);
                }
            }
            Integer color = com.google.android.material.color.MaterialColors.getColorOrNull(themed, com.google.android.material.R.attr.colorOnPrimaryContainer);
            if (color != null) {
                return color;
            }
        }
        return Color.WHITE;
    }

    /**
     * Initialises appContext from the activity if needed, then picks a theme. When
     * "use_system_colors" is on and dynamic colour is supported, the overlay is applied to the
     * activity theme. Otherwise the saved ThemeOption's style is set, which only affects views
     * inflated after this call.
     */
    public static void applyThemeToActivity(android.app.Activity activity) {
        Context context = appContext;
        if (context == null) {
            context = activity.getApplicationContext();
            appContext = context;
        }
        // Null here only if the activity returned no application context.
        if (context != null) {
            SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
            prefs.getClass();
            // The preference defaults to device support, so supported devices use system colours
            // until the user turns them off. The second support check lets a stored true on an
            // unsupported device fall through to the saved theme.
            if (prefs.getBoolean("use_system_colors", com.google.android.material.color.DynamicColors.isDynamicColorAvailable()) && com.google.android.material.color.DynamicColors.isDynamicColorAvailable()) {
                if (com.google.android.material.color.DynamicColors.isDynamicColorAvailable()) {
                    TypedArray obtainStyledAttributes = activity.obtainStyledAttributes(new int[]{com.google.android.material.R.attr.dynamicColorThemeOverlay});
                    int resourceId = obtainStyledAttributes.getResourceId(0, 0);
                    obtainStyledAttributes.recycle();
                    activity.getTheme().applyStyle(resourceId, true);
                    Window window = activity.getWindow();
                    View decorView;
                    Context viewContext;
                    Resources.Theme theme;
                    // peekDecorView does not create a decor view, so the overlay reaches a decor's
                    // own theme only when the window already has one.
                    if (window != null && (decorView = window.peekDecorView()) != null
                            && (viewContext = decorView.getContext()) != null) {
                        theme = viewContext.getTheme();
                    } else {
                        theme = null;
                    }
                    if (theme != null) {
                        theme.applyStyle(resourceId, true);
                    }
                }
                return;
            }
            activity.setTheme(getCurrentTheme().styleRes);
            return;
        }
        throw new IllegalStateException("ThemeManager used before init(context) or any Activity call — no Context available to fall back on");
    }

    /**
     * A true material flag always wins. Otherwise the alpha level is clamped to 0..10 and mapped
     * to the matching drawable, e.g. -3 gives rounded_bg0, 15 gives rounded_bg10, and the default
     * 5 gives rounded_bg5.
     */
    public static int getRoundedBackground(int i, boolean z) {
        if (z) {
            return R.drawable.rounded_bg_material;
        }
        switch (kotlin.ranges.RangesKt.coerceIn(i, 0, 10)) {
            case 0:
                return R.drawable.rounded_bg0;
            case 1:
                return R.drawable.rounded_bg1;
            case 2:
                return R.drawable.rounded_bg2;
            case 3:
                return R.drawable.rounded_bg3;
            case 4:
                return R.drawable.rounded_bg4;
            case 5:
                return R.drawable.rounded_bg5;
            case 6:
                return R.drawable.rounded_bg6;
            case 7:
                return R.drawable.rounded_bg7;
            case 8:
                return R.drawable.rounded_bg8;
            case 9:
                return R.drawable.rounded_bg9;
            default:
                return R.drawable.rounded_bg10;
        }
    }

    /**
     * Draws a square ring of 75dp with a 6dp stroke. For density 2: size 150px, stroke 12px,
     * radius 75-12=63. Insetting by the full stroke keeps the half-stroke (6px) and its round caps
     * inside the bitmap. The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise;
     * progress 25 gives a 90 degree sweep ending at three o'clock.
     */
    public static Bitmap createProgressRingBitmap(Context context, int progress, int trackColor, int ringColor, int textColor) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (75.0f * density);
        float strokeWidth = 6.0f * density;

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.getClass();
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Float division keeps the centre exact for odd pixel sizes, e.g. 75 gives 37.5.
        float centerX = size / 2f;
        float centerY = size / 2f;
        float radius = centerX - strokeWidth;

        // Track (full circle)
        Paint trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // Ring (progress arc)
        Paint ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        // Oval bounds
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // Draw track (full circle)
        canvas.drawArc(oval, 0, 360, false, trackPaint);

        // Draw ring (progress arc)
        float sweepAngle = 360f * progress / 100f;
        canvas.drawArc(oval, -90, sweepAngle, false, ringPaint);

        // Draw percentage text
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(14f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        String text = progress + "%";
        // Puts the text's vertical centre on the ring's centre: ascent is negative, so with ascent
        // -26 and descent 7 the baseline sits at centerY + 9.5.
        float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, centerX, textY, textPaint);

        return bitmap;
    }

    /**
     * Picks a 24-hour or 12-hour (hh with an AM/PM marker) pattern from the user's system setting
     * and formats the current time. The locale controls the marker text and digits.
     */
    public static String formatDateTime(Context context, Locale locale) {
        String str = DateFormat.is24HourFormat(context) ? "yyyy/MM/dd HH:mm" : "yyyy/MM/dd hh:mm a";
        return new SimpleDateFormat(str, locale).format(new Date());
    }

    /**
     * Every setting key is suffixed with the widget id: for id 7 it reads "isMaterial7", "font7",
     * "alpha7", "slot17" and "slot27". The defaults are no material background, "material" font,
     * alpha 5, RAM in slot 1 and storage in slot 2.
     */
    public static RemoteViews createWidgetViews(Context context, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_medium);
        SharedPreferences prefs = context.getSharedPreferences("widget", 0);
        Locale locale = AppUtils.getLocale(context);
        boolean isMaterial = prefs.getBoolean("isMaterial" + appWidgetId, false);
        String font = prefs.getString("font" + appWidgetId, "material");
        // The default covers only a missing key; this guard also covers a stored null, so
        // getThemeTextColor never receives null.
        if (font == null) font = "material";

        int alpha = prefs.getInt("alpha" + appWidgetId, 5);
        int drawableId = getRoundedBackground(alpha, isMaterial);
        views.setInt(android.R.id.background, "setBackgroundResource", drawableId);

        String slot1 = prefs.getString("slot1" + appWidgetId, "ram");
        String slot2 = prefs.getString("slot2" + appWidgetId, "storage");

        // Data Collector
        MemoryInfoCollector infoCollector = new MemoryInfoCollector(context);

        // Battery Intent for Temperature
        Intent batteryIntent = null;
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the current sticky
        // battery intent without registering anything. It is fetched at most once, and only when a
        // slot shows temperature; both slots then share it.
        if ("temperature".equals(slot1) || "temperature".equals(slot2)) {
            batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        // Slot 1 Mapping
        if (slot1 != null) {
            // Null is checked first because a String switch on null throws. An unknown slot value
            // matches no case and leaves that slot's views as the layout defines them.
            switch (slot1) {
                case "ram":
                    infoCollector.updateMemoryInfo();
                    // Converts megabytes to gigabytes with two decimals, e.g. 3072 MB becomes
                    // "3.00GB Used"; the percentage is truncated to an int for the progress bar.
                    views.setTextViewText(R.id.txtSlot1Status, String.format(locale, "%.2f", infoCollector.usedRamMb / 1024.0d) + "GB Used");
                    views.setProgressBar(R.id.progressBarSlot1, 100, (int) infoCollector.ramUsedPercent, false);
                    views.setTextViewText(R.id.txtSlot1Title, context.getString(R.string.ram));
                    views.setImageViewResource(R.id.imgSlot1, R.drawable.ic_widget_ram);
                    break;
                case "storage":
                    infoCollector.updateStorageInfo();
                    double usedGb = infoCollector.usedStorageGb;
                    String formattedUsedGb = String.format(locale, "%.2f", usedGb);
                    views.setTextViewText(R.id.txtSlot1Status, formattedUsedGb + "GB Used");
                    views.setProgressBar(R.id.progressBarSlot1, 100, (int) infoCollector.storageUsedPercent, false);
                    views.setTextViewText(R.id.txtSlot1Title, context.getString(R.string.storage));
                    views.setImageViewResource(R.id.imgSlot1, R.drawable.ic_widget_storage);
                    break;
                case "temperature":
                    int temp = 0;
                    if (batteryIntent != null) {
                        // The battery extra is in tenths of a degree Celsius; integer division
                        // truncates, e.g. 357 becomes 35. Without a battery intent the temperature
                        // stays 0.
                        temp = batteryIntent.getIntExtra("temperature", 0) / 10;
                    }
                    views.setTextViewText(R.id.txtSlot1Status, AppUtils.formatTemperature(context, temp, locale));
                    // Maps 20..60 degrees onto the 0..100 bar. For 35 degrees: 35-20=15, and
                    // 15*100/40 = 37 in integer arithmetic. Anything at or below 20 gives 0, and
                    // anything at or above 60 gives 100.
                    int progress = kotlin.ranges.RangesKt.coerceIn(temp - 20, 0, 40);
                    views.setProgressBar(R.id.progressBarSlot1, 100, progress * 100 / 40, false);
                    views.setTextViewText(R.id.txtSlot1Title, context.getString(R.string.Temperature));
                    views.setImageViewResource(R.id.imgSlot1, R.drawable.ic_widget_temperature);
                    break;
            }
        }

        // Slot 2 Mapping
        if (slot2 != null) {
            switch (slot2) {
                case "ram":
                    // Slot 2 mirrors slot 1 with its own view ids. The collector is shared, so
                    // choosing the same metric for both slots samples it again here.
                    infoCollector.updateMemoryInfo();
                    views.setTextViewText(R.id.txtSlot2Status, String.format(locale, "%.2f", infoCollector.usedRamMb / 1024.0d) + "GB Used");
                    views.setProgressBar(R.id.progressBarSlot2, 100, (int) infoCollector.ramUsedPercent, false);
                    views.setTextViewText(R.id.txtSlot2Title, context.getString(R.string.ram));
                    views.setImageViewResource(R.id.imgSlot2, R.drawable.ic_widget_ram);
                    break;
                case "storage":
                    infoCollector.updateStorageInfo();
                    views.setTextViewText(R.id.txtSlot2Status, String.format(locale, "%.2f", infoCollector.usedStorageGb) + "GB Used");
                    views.setProgressBar(R.id.progressBarSlot2, 100, (int) infoCollector.storageUsedPercent, false);
                    views.setTextViewText(R.id.txtSlot2Title, context.getString(R.string.storage));
                    views.setImageViewResource(R.id.imgSlot2, R.drawable.ic_widget_storage);
                    break;
                case "temperature":
                    int temp2 = 0;
                    if (batteryIntent != null) {
                        temp2 = batteryIntent.getIntExtra("temperature", 0) / 10;
                    }
                    views.setTextViewText(R.id.txtSlot2Status, AppUtils.formatTemperature(context, temp2, locale));
                    int progress2 = kotlin.ranges.RangesKt.coerceIn(temp2 - 20, 0, 40);
                    views.setProgressBar(R.id.progressBarSlot2, 100, progress2 * 100 / 40, false);
                    views.setTextViewText(R.id.txtSlot2Title, context.getString(R.string.Temperature));
                    views.setImageViewResource(R.id.imgSlot2, R.drawable.ic_widget_temperature);
                    break;
            }
        }

        // Appends the formatted current time, so every rebuild refreshes the "last updated" line.
        views.setTextViewText(R.id.txtRecentUpdate, context.getString(R.string.last_updated) + " : " + formatDateTime(context, locale));

        String finalFont = font;
        // Tapping anywhere on the widget background sends refreshClick for this widget id to
        // MediumWidget.
        views.setOnClickPendingIntent(android.R.id.background, createRefreshPendingIntent(context, MediumWidget.class, appWidgetId));

        // The font preference doubles as the text colour choice and is applied to all five text
        // views, so titles, statuses and the timestamp always share one colour.
        int textColor = getThemeTextColor(context, finalFont);
        for (Integer viewId : java.util.Arrays.asList(new Integer[]{R.id.txtSlot1Title, R.id.txtSlot2Title, R.id.txtSlot1Status, R.id.txtSlot2Status, R.id.txtRecentUpdate})) {
            views.setTextColor(viewId.intValue(), textColor);
        }

        return views;
    }
}
