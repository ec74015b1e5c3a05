package com.obdevia.deviceinfo.widget;

import java.util.List;

import unnamed.CollectionOverflow;
import unnamed.WidgetDescriptor;

/**
 * Descriptor "circular1"; it declares the preference keys "configured" and "interval".
 */
public final class WidgetCircular1 extends WidgetDescriptor {
    
    public final List keys;
    public final String name;
    
    public WidgetCircular1(){
        this.name = "circular1";
        this.keys = CollectionOverflow.listOf(new String[] { "configured", "interval" });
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
