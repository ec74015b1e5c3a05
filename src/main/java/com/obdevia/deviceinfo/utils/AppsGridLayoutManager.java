package com.obdevia.deviceinfo.utils;

import androidx.recyclerview.widget.GridLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager whose onLayoutChildren override prints and swallows any exception instead of letting it
 * propagate.
 */
public final class AppsGridLayoutManager extends GridLayoutManager {
    public AppsGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
