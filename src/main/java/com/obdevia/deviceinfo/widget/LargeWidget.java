package com.obdevia.deviceinfo.widget;

import java.util.Arrays;
import java.util.List;

import unnamed.WidgetDefinition;

/** Large widget: device name, SoC and four progress rows. Keys as its configuration screen saves them. */
public final class LargeWidget extends WidgetDefinition {
    public final List keys = Arrays.asList(new String[]{"configured", "interval", "isMaterial", "font"});
    public final String id = "large";

    @Override
    public final List getKeys() {
        return keys;
    }

    @Override
    public final String getId() {
        return id;
    }
}
