/*
 * Describes the "single_bar" widget, whose preference keys are "configured", "interval", "slot"
 * and "type".
 */
package com.obdevia.deviceinfo.widget;

import java.util.List;

import java.util.Arrays;
import unnamed.WidgetDefinition;

public final class WidgetSingleBar extends WidgetDefinition {
    
    public final List keys;
    public final String name;
    
    public WidgetSingleBar(){
        this.name = "single_bar";
        // A fixed-size list built once; getKeys returns this same instance on every call.
        this.keys = Arrays.asList(new String[] { "configured", "interval", "slot", "type" });
    }
    
    @Override
    public final List getKeys(){
        return this.keys;
    }
    
    @Override
    public final String getId(){
        return this.name;
    }
}
