package com.obdevia.deviceinfo.widget;

import java.util.Arrays;
import java.util.List;

import unnamed.WidgetDefinition;

/** Medium widget: two slots with bars, rendered by CommonUtils.createWidgetViews. Keys as its configuration screen saves them. */
public final class MediumWidget extends WidgetDefinition {
    public final List keys = Arrays.asList(new String[]{"alpha", "configured", "interval", "slot1", "slot2", "isMaterial", "font"});
    public final String id = "medium";

    @Override
    public final List getKeys() {
        return keys;
    }

    @Override
    public final String getId() {
        return id;
    }
}
