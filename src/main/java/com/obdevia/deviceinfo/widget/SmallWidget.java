package com.obdevia.deviceinfo.widget;

import java.util.Arrays;
import java.util.List;

import unnamed.WidgetDefinition;

/** Small (1x1) widget: one value, RAM, storage or temperature. Keys as its configuration screen saves them. */
public final class SmallWidget extends WidgetDefinition {
    public final List keys = Arrays.asList(new String[]{"alpha", "configured", "interval", "slot", "isMaterial", "font"});
    public final String id = "small";

    @Override
    public final List getKeys() {
        return keys;
    }

    @Override
    public final String getId() {
        return id;
    }
}
