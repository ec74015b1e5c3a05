/*
 * Wraps the stock vertical linear layout so a failing child-layout pass is logged to standard
 * error rather than thrown to the RecyclerView.
 */
package com.obdevia.deviceinfo.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same as the grid variant: exceptions from onLayoutChildren are printed and swallowed.
 */
public final class AppsLinearLayoutManager extends LinearLayoutManager {
    public AppsLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception exception) {
            // Only Exception subclasses are caught; Errors still propagate, and the layout stays
            // as far as the superclass got.
            exception.printStackTrace();
        }
    }
}
