/*
 * Describes the "circular1" widget, whose preference keys are "configured" and "interval".
 */
package com.obdevia.deviceinfo.widget;

import java.util.List;

import java.util.Arrays;
import unnamed.WidgetDefinition;

public final class WidgetCircular1 extends WidgetDefinition {
    
    public final List keys;
    public final String name;
    
    public WidgetCircular1(){
        this.name = "circular1";
        // Arrays.asList returns a fixed-size list, and getKeys hands back this same instance on
        // every call.
        this.keys = Arrays.asList(new String[] { "configured", "interval" });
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
