package com.google.android.play.core.hsdp.model;

import unnamed.DeepLinkContextImpl;

public final class AutoDeepLinkContextBuilder extends DeepLinkContext.Builder
{
    public CallerAppContext callerAppContext;
    public TargetAppContext targetAppContext;

    @Override
    public final DeepLinkContext build() {
        // Either context may still be null here. Unlike the required fields in the other builders,
        // nothing checks them.
        return new DeepLinkContextImpl(this.callerAppContext, this.targetAppContext);
    }

    @Override
    public final DeepLinkContext.Builder setCallerAppContext(CallerAppContext callerAppContext) {
        this.callerAppContext = callerAppContext;
        return this;
    }

    @Override
    public final DeepLinkContext.Builder setTargetAppContext(TargetAppContext targetAppContext) {
        this.targetAppContext = targetAppContext;
        return this;
    }
}
