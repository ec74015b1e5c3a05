/*
 * Declares the widget definition with id "122" and its fixed list of setting-key names, both
 * returned unchanged by getKeys and getId.
 */
package com.obdevia.deviceinfo.widget;

import java.util.List;

import java.util.Arrays;
import unnamed.WidgetDefinition;

public final class Widget122 extends WidgetDefinition {
    public final List keys = Arrays.asList(new String[]{"configured", "interval", "type", "ram", "storage", "temperature", "battery", "font"});
    public final String id = "122";

    @Override
    public final List getKeys() {
        return keys;
    }

    @Override
    public final String getId() {
        return id;
    }
}
