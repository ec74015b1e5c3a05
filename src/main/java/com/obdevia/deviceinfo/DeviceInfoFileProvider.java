package com.obdevia.deviceinfo;

public final class DeviceInfoFileProvider extends androidx.core.content.FileProvider {
    /**
     * Android instantiates providers reflectively, so this no-argument constructor must stay
     * public.
     */
    public DeviceInfoFileProvider() {
        // Shared path rules come from this XML resource.
        super(R.xml.provider_paths);
    }
}
