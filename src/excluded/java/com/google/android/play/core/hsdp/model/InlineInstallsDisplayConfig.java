package com.google.android.play.core.hsdp.model;

import unnamed.Logger;

/**
 * Display settings for an inline install. At most one of bottomSheet and engagementPanel may be
 * set; Builder.build enforces this.
 */
public abstract class InlineInstallsDisplayConfig
{
    public abstract BottomSheetDisplayConfig bottomSheet();

    public abstract EngagementPanelDisplayConfig engagementPanel();

    public static Builder builder() {
        return new AutoInlineInstallsDisplayConfigBuilder();
    }

    /**
     * Only one side is set, so build never rejects this config.
     */
    public static InlineInstallsDisplayConfig forBottomSheet(BottomSheetDisplayConfig bottomSheet) {
        return InlineInstallsDisplayConfig.builder().setBottomSheet(bottomSheet).build();
    }

    public static InlineInstallsDisplayConfig forEngagementPanel(EngagementPanelDisplayConfig engagementPanel) {
        return InlineInstallsDisplayConfig.builder().setEngagementPanel(engagementPanel).build();
    }

    public abstract static class Builder
    {
        public abstract Builder setBottomSheet(BottomSheetDisplayConfig bottomSheet);

        public abstract Builder setEngagementPanel(EngagementPanelDisplayConfig engagementPanel);

        public abstract InlineInstallsDisplayConfig autoBuild();

        /**
         * When both displays are set, this reports an error and returns null. A config with
         * neither display set passes.
         */
        public InlineInstallsDisplayConfig build() 
        {
            InlineInstallsDisplayConfig check = this.autoBuild();
            if (check.bottomSheet() != null && check.engagementPanel() != null) {
                Logger.reportError("InlineInstallsDisplayConfig cannot configure both bottomSheet and engagementPanel.");
                check = null;
            }
            return check;
        }
    }
}
