package unnamed;

// Kind 5 of the merged DeviceReportWriter (adds a native ad view to its container and launches the
// follow-up ad job), moved out of src/main/java/unnamed/DeviceReportWriter.java: ads SDK, not in
// the build.
final class DeviceReportWriterAdKind {
    // create():
    //          case 5:
    //              return new DeviceReportWriter((StringSource) this.owner, (NativeAdView) this.extra, (BooleanHolder) this.input, continuation, (byte) 5);

    Object invokeSuspend(byte kind, Object input) {
        if (false) {
                        } else if (kind == 5) {
                            BooleanHolder booleanHolder = (BooleanHolder) this.input;
                            NativeAdView nativeAdView = (NativeAdView) this.extra;
                            ResultUtils.throwOnFailure(input);
                            StringSource stringSource = (StringSource) this.owner;
                            ViewGroup viewGroup = stringSource.container;
                            // A null container skips adding the view, but the follow-up job may
                            // still be launched.
                            if (viewGroup != null) {
                                viewGroup.addView(nativeAdView);
                            }
                            // The flag lets the follow-up job launch at most once per holder; it
                            // is cleared only after launch has been called.
                            if (booleanHolder.value) {
                                CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(stringSource), null, null, new CoroutineTaskRunner(stringSource, nativeAdView, null, (byte) 20), 3);
                                booleanHolder.value = false;
                            }
                            return Unit.INSTANCE;
        }
        return null;
    }
}
