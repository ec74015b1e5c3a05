package com.obdevia.deviceinfo.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.RecyclerState;
import unnamed.ViewRecycler;

/**
 * Same as the grid variant: exceptions from d0 are printed and swallowed.
 */
public final class AppsLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final void d0(ViewRecycler recycler, RecyclerState state) {
        try {
            super.d0(recycler, state);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
