package unnamed;

// Ads SDK kinds 2 and 3 of the merged DialogClickHandler (download cancel, operation denied), moved
// out of src/main/java/unnamed/DialogClickHandler.java: SDK internals, not in the build.
final class DialogClickHandlerSdkParts {
    static void onClick(byte b, Object obj2, Object obj) {
        switch (b) {
            case 2:
                ads_mobile_sdk.z22 downloader = (ads_mobile_sdk.z22) obj2;
                ads_mobile_sdk.d61 callback = (ads_mobile_sdk.d61) obj;
                PatternHolder holder = ads_mobile_sdk.z22.i;
                downloader.a("User canceled the download.", callback, false);
                return;
            default:
                ads_mobile_sdk.z02 requestHandler = (ads_mobile_sdk.z02) obj2;
                ads_mobile_sdk.d61 deniedCallback = (ads_mobile_sdk.d61) obj;
                CoroutineLauncher.launch(requestHandler.d, null, null, new ads_mobile_sdk.d3(requestHandler, deniedCallback, "Operation denied by user.", null, (byte) 27), 3);
                return;
        }
    }
}
