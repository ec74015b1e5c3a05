// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): ComponentBase, what axes, legend and
// description share.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public int getTextColor() { return mTextColor; }
    public float getTextSize() { return mTextSize; }
    public float getXOffset() { return mXOffset; }
    public float getYOffset() { return mYOffset; }
}
