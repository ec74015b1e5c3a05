package com.google.android.play.core.hsdp.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import unnamed.FlowUtils;
import unnamed.PlayStoreSignatureChecker;

public final class HsdpFeatureHelper {
    private HsdpFeatureHelper() {
    }

    /**
     * A feature is enabled only when its flag is on, the Play Store is trusted and recent enough,
     * and the HSDP service resolves. The checks short-circuit in that order.
     */
    public static boolean isFeatureEnabled(Context context, HsdpFeature feature) {
        boolean flagDependendentCondition;
        // Dispatch follows the declaration order of HsdpFeature, so reordering its constants
        // changes which flag each one reads. Ordinals above 3 throw.
        int i = feature.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        throw new RuntimeException(null, null);
                    }
                    flagDependendentCondition = shouldAttemptServiceBasedHpoa(context);
                } else {
                    flagDependendentCondition = shouldAttemptHpoa(context);
                }
            } else {
                flagDependendentCondition = shouldAttemptPrewarm(context);
            }
        } else {
            flagDependendentCondition = shouldAttemptServiceBasedHsdp(context);
        }
        return flagDependendentCondition && isServiceBasedHsdpSupported(context) && isServiceAvailable(context);
    }

    private static boolean isServiceAvailable(Context context) {
        Intent intent = HsdpDeepLinkServiceFactory.createHsdpServiceIntent();
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, 0);
        // A null result and an empty result both count as unavailable.
        return (resolveInfos == null || resolveInfos.isEmpty()) ? false : true;
    }

    private static boolean isServiceBasedHsdpSupported(Context context) {
        // Version of the Play Store, 0 when it is missing, disabled or not trusted
        int versionCode;
        PackageInfo packageInfo;
        try {
            // Flag 64 requests signatures, which isTrusted reads.
            packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 64);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing Play Store leaves packageInfo null and the version at 0.
            packageInfo = null;
        }
        versionCode = 0;
        if (packageInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null && applicationInfo.enabled && PlayStoreSignatureChecker.isTrusted(packageInfo.signatures)) {
                versionCode = packageInfo.versionCode;
            }
        }
        // Any failed check leaves the version at 0, which is below the threshold, so this returns
        // false.
        return versionCode >= 80512000;
    }

    public static boolean shouldAttemptHpoa(Context context) {
        return FlowUtils.isFlagEnabled(context, "flag_enable_hpoa");
    }

    public static boolean shouldAttemptPrewarm(Context context) {
        return FlowUtils.isFlagEnabled(context, "flag_enable_hsdp_service_prewarm");
    }

    public static boolean shouldAttemptServiceBasedHpoa(Context context) {
        return FlowUtils.isFlagEnabled(context, "flag_enable_hpoa_in_hsdp_service");
    }

    public static boolean shouldAttemptServiceBasedHsdp(Context context) {
        return FlowUtils.isFlagEnabled(context, "flag_enable_hsdp_service");
    }
}
