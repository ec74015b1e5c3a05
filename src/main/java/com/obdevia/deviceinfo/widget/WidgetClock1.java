/*
 * Declares a widget provider with no overrides, so it keeps the default behavior.
 */
package com.obdevia.deviceinfo.widget;

import android.appwidget.AppWidgetProvider;

public final class WidgetClock1 extends AppWidgetProvider {
}
