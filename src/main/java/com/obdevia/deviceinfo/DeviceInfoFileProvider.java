package com.obdevia.deviceinfo;

public final class DeviceInfoFileProvider extends androidx.core.content.FileProvider {
    /** The authority the manifest gives this provider. */
    public static final String AUTHORITY = "com.obdevia.deviceinfo.provider";

    /**
     * Android instantiates providers reflectively, so this no-argument constructor must stay
     * public.
     */
    public DeviceInfoFileProvider() {
        // Shared path rules come from this XML resource.
        super(R.xml.provider_paths);
    }
}
