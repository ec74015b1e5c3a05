package com.obdevia.deviceinfo.widget;

import java.util.List;

import unnamed.CollectionOverflow;
import unnamed.WidgetDescriptor;

/**
 * Descriptor "single_bar" listing four preference keys: "configured", "interval", "slot" and
 * "type".
 */
public final class WidgetSingleBar extends WidgetDescriptor {
    
    public final List keys;
    public final String name;
    
    public WidgetSingleBar(){
        this.name = "single_bar";
        this.keys = CollectionOverflow.listOf(new String[] { "configured", "interval", "slot", "type" });
    }
    
    @Override
    public final List getKeys(){
        return this.keys;
    }
    
    @Override
    public final String getName(){
        return this.name;
    }
}
