package com.google.android.play.core.hsdp.model;

import unnamed.TargetAppContextImpl;

public final class AutoTargetAppContextBuilder extends TargetAppContext.Builder
{
    @Override
    public final TargetAppContext build() {
        // This builder has no setters; each call returns a new instance.
        return new TargetAppContextImpl();
    }
}
