package com.google.android.play.core.hsdp.model;

import unnamed.Logger;

public final class AutoEngagementPanelDisplayConfigBuilder extends EngagementPanelDisplayConfig.Builder
{
    public float callerHeightRatio;
    public float callerWidthRatio;
    public CornerStyle cornerStyle;
    public float dismissThreshold;
    /**
     * Each bit records that a float was set: 1 for callerHeightRatio, 2 for callerWidthRatio, 4
     * for dismissThreshold, so 7 means all three. A float field alone cannot show whether its
     * setter was called.
     */
    public byte initBits;
    public LayoutGravity landscapeAnchoring;

    @Override
    public final EngagementPanelDisplayConfig autoBuild() {
        String message = "Missing required properties:";
        // All three float bits and both non-null objects are required. Otherwise each missing name
        // is appended in order, e.g. " dismissThreshold cornerStyle", then reported, and null is
        // returned.
        if ((this.initBits == 7 && 
        this.landscapeAnchoring != null) && this.cornerStyle != null) {
            return new AutoEngagementPanelDisplayConfig(this.callerHeightRatio, this.callerWidthRatio, this.dismissThreshold, this.landscapeAnchoring, this.cornerStyle);
        }
        StringBuilder sb = new StringBuilder();
        if ((this.initBits & 1) == 0) {
            sb.append(" callerHeightRatio");
        }
        if ((this.initBits & 2) == 0) {
            sb.append(" callerWidthRatio");
        }
        if ((this.initBits & 4) == 0) {
            sb.append(" dismissThreshold");
        }
        if (this.landscapeAnchoring == null) {
            sb.append(" landscapeAnchoring");
        }
        if (this.cornerStyle == null) {
            sb.append(" cornerStyle");
        }
        Logger.reportIllegalState(message + sb.toString());
        return null;
    }

    @Override
    public final EngagementPanelDisplayConfig.Builder setCallerHeightRatio(float callerHeightRatio) {
        this.callerHeightRatio = callerHeightRatio;
        this.initBits = (byte) (this.initBits | 1);
        return this;
    }

    @Override
    public final EngagementPanelDisplayConfig.Builder setCallerWidthRatio(float callerWidthRatio) {
        this.callerWidthRatio = callerWidthRatio;
        this.initBits = (byte) (this.initBits | 2);
        return this;
    }

    @Override
    public final EngagementPanelDisplayConfig.Builder setCornerStyle(CornerStyle cornerStyle) {
        String str = "Null cornerStyle";
        if (cornerStyle != null) {
            this.cornerStyle = cornerStyle;
            return this;
        }
        // A null argument is reported and returns null instead of this builder. The earlier
        // cornerStyle stays.
        Logger.reportNull(str);
        return null;
    }

    @Override
    public final EngagementPanelDisplayConfig.Builder setDismissThreshold(float dismissThreshold) {
        this.dismissThreshold = dismissThreshold;
        this.initBits = (byte) (this.initBits | 4);
        return this;
    }

    @Override
    public final EngagementPanelDisplayConfig.Builder setLandscapeAnchoring(LayoutGravity landscapeAnchoring) {
        String str = "Null landscapeAnchoring";
        if (landscapeAnchoring != null) {
            this.landscapeAnchoring = landscapeAnchoring;
            return this;
        }
        // A null argument is reported and returns null instead of this builder. The earlier
        // landscapeAnchoring stays.
        Logger.reportNull(str);
        return null;
    }
}
