package com.google.android.play.core.hsdp.model;

import unnamed.Logger;

public final class AutoInlineInstallRequestBuilder extends InlineInstallRequest.Builder
{
    public boolean autoTrigger;
    /**
     * This separate flag is needed because false is a valid autoTrigger, so the primitive alone
     * cannot show whether setAutoTrigger was called.
     */
    public boolean autoTriggerSet;
    public InlineInstallsDisplayConfig displayConfig;
    public DeepLinkContext deepLinkContext;
    public String referrer;
    public String targetPackage;

    @Override
    public final InlineInstallRequest build() {
        String message = "Missing required properties:";
        // Only targetPackage and autoTrigger are required. referrer, displayConfig and
        // deepLinkContext may stay null.
        if (this.autoTriggerSet && this.targetPackage != null) {
            return new AutoInlineInstallRequest(this.targetPackage, this.referrer, this.autoTrigger, this.displayConfig, this.deepLinkContext);
        }
        StringBuilder sb = new StringBuilder();
        // Each missing name is appended in order, e.g. " targetPackage autoTrigger", before
        // reporting and returning null.
        if (this.targetPackage == null) {
            sb.append(" targetPackage");
        }
        if (!this.autoTriggerSet) {
            sb.append(" autoTrigger");
        }
        Logger.reportIllegalState(message + sb.toString());
        return null;
    }

    @Override
    public final InlineInstallRequest.Builder setAutoTrigger(boolean autoTrigger) {
        this.autoTrigger = autoTrigger;
        this.autoTriggerSet = true;
        return this;
    }

    @Override
    public final InlineInstallRequest.Builder setDeepLinkContext(DeepLinkContext deepLinkContext) {
        this.deepLinkContext = deepLinkContext;
        return this;
    }

    @Override
    public final InlineInstallRequest.Builder setDisplayConfig(InlineInstallsDisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
        return this;
    }

    @Override
    public final InlineInstallRequest.Builder setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    @Override
    public final InlineInstallRequest.Builder setTargetPackage(String targetPackage) {
        String str = "Null targetPackage";
        if (targetPackage != null) {
            this.targetPackage = targetPackage;
            return this;
        }
        // A null argument is reported and returns null instead of this builder. The earlier
        // targetPackage stays.
        Logger.reportNull(str);
        return null;
    }
}
