package com.google.android.play.core.hsdp.model;

import unnamed.BottomSheetDisplayConfigImpl;

public final class AutoBottomSheetDisplayConfigBuilder extends BottomSheetDisplayConfig.Builder
{
    @Override
    public final BottomSheetDisplayConfig build() {
        // This builder has no setters; each call returns a new instance.
        return new BottomSheetDisplayConfigImpl();
    }
}
