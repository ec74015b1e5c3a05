package com.google.android.play.core.hsdp.model;

import unnamed.CallerAppContextImpl;

public final class AutoCallerAppContextBuilder extends CallerAppContext.Builder
{
    @Override
    public final CallerAppContext build() {
        // This builder has no setters; each call returns a new instance.
        return new CallerAppContextImpl();
    }
}
