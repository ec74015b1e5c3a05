package com.google.android.play.core.hsdp.model;

import unnamed.InlineInstallsDisplayConfigImpl;

public final class AutoInlineInstallsDisplayConfigBuilder extends InlineInstallsDisplayConfig.Builder
{
    public BottomSheetDisplayConfig bottomSheet;
    public EngagementPanelDisplayConfig engagementPanel;

    @Override
    public final InlineInstallsDisplayConfig autoBuild() {
        return new InlineInstallsDisplayConfigImpl(bottomSheet, engagementPanel);
    }

    @Override
    public final InlineInstallsDisplayConfig.Builder setBottomSheet(BottomSheetDisplayConfig bottomSheet) {
        // Setting one display never clears the other, so calling both setters makes build fail.
        this.bottomSheet = bottomSheet;
        return this;
    }

    @Override
    public final InlineInstallsDisplayConfig.Builder setEngagementPanel(EngagementPanelDisplayConfig engagementPanel) {
        this.engagementPanel = engagementPanel;
        return this;
    }
}
