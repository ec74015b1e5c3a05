/*
 * Declares the widget definition with id "41"; its keys include the alpha, interval, slot,
 * isMaterial and font prefixes the small widget configuration activity reads.
 */
package com.obdevia.deviceinfo.widget;

import java.util.List;

import java.util.Arrays;
import unnamed.WidgetDefinition;

public final class Widget41 extends WidgetDefinition {
    public final List keys = Arrays.asList(new String[]{"alpha", "configured", "interval", "slot", "isMaterial", "font"});
    public final String id = "41";

    @Override
    public final List getKeys() {
        return keys;
    }

    @Override
    public final String getId() {
        return id;
    }
}
