package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import java.util.List;

/**
 * Base of the home-screen widget providers: each names its preference keys and its type id.
 * Every key is stored in the "widget" preferences with the widget id appended.
 */
public abstract class WidgetDefinition extends AppWidgetProvider {

    public abstract List getKeys();

    public abstract String getId();

    /** Renders every placed widget whose configuration screen has saved it. */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences prefs = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
        for (int appWidgetId : appWidgetIds) {
            if (prefs.getBoolean("configured" + appWidgetId, false)) {
                DeviceUtils.updateWidget(context, getId(), appWidgetId);
            }
        }
    }

    /** A tap on the widget sends "refreshClick" with the widget id (CommonUtils.createRefreshPendingIntent). */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("refreshClick".equals(intent.getAction())) {
            int appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                DeviceUtils.updateWidget(context, getId(), appWidgetId);
            }
        }
    }

    /** Removes the deleted widgets' preferences and their periodic work. */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        SharedPreferences.Editor edit = context.getSharedPreferences("widget", Context.MODE_PRIVATE).edit();
        for (int appWidgetId : appWidgetIds) {
            for (Object key : getKeys()) {
                edit.remove(key + String.valueOf(appWidgetId));
            }
            WorkManager.getInstance(context).cancelUniqueWork("widget_" + appWidgetId);
        }
        edit.apply();
    }
}
