package com.obdevia.deviceinfo.utils;

import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.RecyclerState;
import unnamed.ViewRecycler;

/**
 * Layout manager whose d0 override prints and swallows any exception instead of letting it
 * propagate.
 */
public final class AppsGridLayoutManager extends GridLayoutManager {
    public AppsGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    @Override
    public final void d0(ViewRecycler recycler, RecyclerState state) {
        try {
            super.d0(recycler, state);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
