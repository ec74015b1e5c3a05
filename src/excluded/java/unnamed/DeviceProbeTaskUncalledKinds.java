// Kinds of the merged SuspendLambda unnamed.DeviceProbeTask that nothing in the app starts (all but 2, 7, 11, 13, 15, 16, 17,
// 19, 21, 22, 27, 28): the ads kinds (native ad into a placeholder on the apps, automatic test, sensor, battery, dashboard, memory,
// tests screens; the ads SDK is a stand-in that loads no ad), library kinds (datastore/flow/Room/WorkManager bodies) and
// app bodies with no caller (camera characteristics, Vulkan version, background setters).
// create/invoke/invokeSuspend cases and their helper methods, moved here unchanged; not compiled.
// --- create() cases
            case 0:
                return new DeviceProbeTask((AppListHost) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 0);
            case 1:
                return new DeviceProbeTask((AutomaticTestActivity) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 1);
            case 3: {
                DeviceProbeTask task = new DeviceProbeTask(continuation, (MetricSelector) this.source);
                task.scope = obj;
                return task;
            }
            case 4: {
                DeviceProbeTask task = new DeviceProbeTask((SyncResult) this.source, continuation, (byte) 4);
                task.scope = obj;
                return task;
            }
            case 5: {
                DeviceProbeTask task = new DeviceProbeTask((ActionDispatcher) this.source, continuation, (byte) 5);
                task.scope = obj;
                return task;
            }
            case 6: {
                DeviceProbeTask task = new DeviceProbeTask((LifecycleHolder) this.source, continuation, (byte) 6);
                task.scope = obj;
                return task;
            }
            case 8: {
                DeviceProbeTask task = new DeviceProbeTask((SuspendFunction2) this.source, continuation, (byte) 8);
                task.scope = obj;
                return task;
            }
            case 9:
                return new DeviceProbeTask((SensorActivity) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 9);
            case 10: {
                DeviceProbeTask task = new DeviceProbeTask((Set) this.source, continuation, (byte) 10);
                task.scope = obj;
                return task;
            }
            case 12:
                return new DeviceProbeTask((BatteryFragment) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 12);
            case 14:
                return new DeviceProbeTask((StringSource) this.scope, (String) this.source, continuation, (byte) 14);
            case 18:
                return new DeviceProbeTask((DashboardFragment) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 18);
            case 20:
                return new DeviceProbeTask((SensorsFragment) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 20);
            case 23: {
                DeviceProbeTask task = new DeviceProbeTask((PackageManager) this.source, continuation, (byte) 23);
                task.scope = obj;
                return task;
            }
            case 24:
                return new DeviceProbeTask((TestsTabFragment) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 24);
            case 25:
                return new DeviceProbeTask((FrameLayout) this.scope, (GradientDrawable) this.source, continuation, (byte) 25);
            case 26:
                return new DeviceProbeTask((FrameLayout) this.scope, (Drawable) this.source, continuation, (byte) 26);
// --- invoke() cases
            case 0:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return ((DeviceProbeTask) create((Continuation) p2, (ReadSource) p1)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((DeviceProbeTask) create((Continuation) p2, (SyncResult) p1)).invokeSuspend(Unit.INSTANCE);
            case 5:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 9:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                return ((DeviceProbeTask) create((Continuation) p2, (EntrySource) p1)).invokeSuspend(Unit.INSTANCE);
            case 12:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 18:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 24:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
// --- invokeSuspend() cases
                case 0: {
                    ads_mobile_sdk.y42 nativeAd = (ads_mobile_sdk.y42) this.source;
                    ResultUtils.throwOnFailure(obj);
                    AppListHost appListHost = (AppListHost) this.scope;
                    View view = appListHost.rootView;
                    MaterialCardView placeholder = view != null ? (MaterialCardView) view.findViewById(R.id.cardAdPlaceholder) : null;
                    if (placeholder == null) {
                        nativeAd.destroy();
                    } else {
                        AbstractCodedWriter abstractCodedWriter = appListHost.adHandle;
                        if (abstractCodedWriter != null) {
                            abstractCodedWriter.destroy();
                        }
                        appListHost.adHandle = nativeAd;
                        View inflate = appListHost.getLayoutInflater().inflate(R.layout.ad_analyzer, placeholder, false);
                        inflate.getClass();
                        NativeAdView nativeAdView = (NativeAdView) inflate;
                        Tasks.bindAdView(nativeAd, nativeAdView);
                        placeholder.removeAllViews();
                        placeholder.addView(nativeAdView);
                        placeholder.setVisibility(0);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ads_mobile_sdk.y42 nativeAd2 = (ads_mobile_sdk.y42) this.source;
                    ResultUtils.throwOnFailure(obj);
                    AutomaticTestActivity automaticTestActivity = (AutomaticTestActivity) this.scope;
                    // An activity that is finishing or destroyed gets no ad, and the new ad is
                    // destroyed instead of being kept.
                    if (automaticTestActivity.isDestroyed() || automaticTestActivity.isFinishing()) {
                        nativeAd2.destroy();
                    } else {
                        AbstractCodedWriter abstractCodedWriter2 = automaticTestActivity.adView;
                        if (abstractCodedWriter2 != null) {
                            abstractCodedWriter2.destroy();
                        }
                        automaticTestActivity.adView = nativeAd2;
                        MaterialCardView materialCardView = (MaterialCardView) automaticTestActivity.findViewById(R.id.cardAdPlaceholder);
                        View inflate2 = automaticTestActivity.getLayoutInflater().inflate(R.layout.ad_dashboard, materialCardView, false);
                        inflate2.getClass();
                        NativeAdView nativeAdView2 = (NativeAdView) inflate2;
                        Tasks.bindAdView(nativeAd2, nativeAdView2);
                        materialCardView.removeAllViews();
                        materialCardView.addView(nativeAdView2);
                        materialCardView.setVisibility(0);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ResultUtils.throwOnFailure(obj);
                    ReadSource readSource = (ReadSource) this.scope;
                    readSource.getClass();
                    return ((MetricSelector) this.source).invoke(((ReadSourceBase) readSource).read());
                }
                case 4: {
                    ResultUtils.throwOnFailure(obj);
                    SyncResult current = (SyncResult) this.scope;
                    // True only when the current item is a PrioritizedItem whose priority is less
                    // than or equal to the source's. Any other type gives false.
                    return current instanceof PrioritizedItem && current.priority <= ((SyncResult) this.source).priority;
                }
                case 5: {
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    ResultUtils.throwOnFailure(obj);
                    CoroutineContext context2 = scope.getCoroutineContext();
                    ActionDispatcher actionDispatcher = (ActionDispatcher) this.source;
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptibleState state = new InterruptibleState();
                        Job job = (Job) context2.get(ShapeCorner.JOB_KEY);
                        // This path needs a Job in the coroutine context. Without one it throws
                        // instead of running the action uninterruptibly.
                        if (job == null) {
                            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context2)
                                    .toString());
                        }
                        // The completion handler is registered on the job before the action runs,
                        // so cancelling the job while the blocking call is in progress can reach
                        // this thread through the state object.
                        state.handle = ContextHolder.invokeOnCompletion(job, true, state);
                        // Move the state out of its initial value before running the blocking action
                        while (true) {
                            Unsafe unsafe = UnsafeHolder.UNSAFE;
                            long offset = InterruptibleState.STATE_OFFSET;
                            int stateValue = unsafe.getIntVolatile(state, offset);
                            // A state of 0 is left as 0 by the compare-and-swap, and states 2 and
                            // 3 also go on to run the action. Any other value is passed to
                            // invalidState before the action can run.
                            if (stateValue != 0) {
                                if (stateValue != 2 && stateValue != 3) {
                                    InterruptibleState.invalidState(stateValue);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(state, offset, stateValue, 0)) {
                                continue;
                            }
                            try {
                                actionDispatcher.invoke();
                                return Unit.INSTANCE;
                            } finally {
                                // clearInterrupt runs whether the action returns or throws, so an
                                // interrupt meant for this blocking call does not remain set on
                                // the thread afterwards.
                                state.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt caused by cancelling the job is reported as a
                        // CancellationException, with the InterruptedException kept as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 6: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    LifecycleHolder lifecycleHolder = (LifecycleHolder) this.source;
                    ObserverRegistry registry = lifecycleHolder.registry;
                    // The observer is added only while the registry's state compares at or above
                    // INITIALIZED. Otherwise the job in this scope, if there is one, is cancelled,
                    // and no observer is added.
                    if (registry.currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        registry.addObserver(lifecycleHolder);
                    } else {
                        Job job = (Job) coroutineScope.getCoroutineContext().get(ShapeCorner.JOB_KEY);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ResultUtils.throwOnFailure(obj);
                    // The scope's context must contain the ProtoFieldInfo.KEY element. getClass()
                    // throws a NullPointerException when it is missing.
                    ContextElement element = ((CoroutineScope) this.scope).getCoroutineContext().get(ProtoFieldInfo.KEY);
                    element.getClass();
                    Dispatcher dispatcher = (Dispatcher) element;
                    Object updated;
                    CompletableResult future = new CompletableResult();
                    // The source lambda starts undispatched on the dispatcher found in the scope's
                    // context, and it writes its outcome into future. It may already be done
                    // before the loop below checks.
                    CoroutineLauncher.launch(DispatcherHolder.DISPATCHER, dispatcher, CoroutineStartMode.UNDISPATCHED,
                            new BranchingSuspendLambda(future, (SuspendFunction2) this.source, null, (byte) 6));
                    // If future is not done yet, one withContext polling pass on the same
                    // dispatcher produces the return value. An InterruptedException from that pass
                    // restarts the check. If future is already done, its stored result is returned
                    // directly.
                    while (!future.isDone()) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            updated = RowFactory.withContext(dispatcher, new PollingLoop(future, null, (byte) 0));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return updated;
                    }
                    updated = future.getResult();
                    return updated;
                }
                case 9: {
                    ads_mobile_sdk.y42 nativeAd3 = (ads_mobile_sdk.y42) this.source;
                    ResultUtils.throwOnFailure(obj);
                    SensorActivity sensorActivity = (SensorActivity) this.scope;
                    if (sensorActivity.isDestroyed() || sensorActivity.isFinishing()) {
                        nativeAd3.destroy();
                    } else {
                        AbstractCodedWriter abstractCodedWriter3 = sensorActivity.adManager;
                        if (abstractCodedWriter3 != null) {
                            abstractCodedWriter3.destroy();
                        }
                        sensorActivity.adManager = nativeAd3;
                        MaterialCardView materialCardView2 = (MaterialCardView) sensorActivity.findViewById(R.id.cardAdPlaceholder);
                        View inflate3 = sensorActivity.getLayoutInflater().inflate(R.layout.ad_sensor, materialCardView2, false);
                        inflate3.getClass();
                        NativeAdView nativeAdView3 = (NativeAdView) inflate3;
                        Tasks.bindAdView(nativeAd3, nativeAdView3);
                        materialCardView2.removeAllViews();
                        materialCardView2.addView(nativeAdView3);
                        materialCardView2.setVisibility(0);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ResultUtils.throwOnFailure(obj);
                    Iterable entries = (Iterable) ((EntrySource) this.scope).entries().keySet();
                    // The names are gathered into a list, so each contains check below scans the
                    // whole list. The cost grows with requested keys times entries.
                    ArrayList deviceKeys = new ArrayList<>(CollectionSizer.capacityFor(entries, 10));
                    for (NamedEntry entry : (Iterable<NamedEntry>) entries) {
                        deviceKeys.add(entry.name);
                    }
                    Set requestedKeys = (Set) this.source;
                    // The NONE sentinel always gives true. An empty requested set gives false.
                    if (requestedKeys != Sentinels.NONE) {
                        Iterable requested = (Iterable) requestedKeys;
                        // True as soon as one requested key is missing from the entries
                        if (!(requested instanceof Collection) || !((Collection) requested).isEmpty()) {
                            for (Object key : requested) {
                                if (!deviceKeys.contains((String) key)) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    return true;
                }
                case 12: {
                    ads_mobile_sdk.y42 nativeAd4 = (ads_mobile_sdk.y42) this.source;
                    ResultUtils.throwOnFailure(obj);
                    BatteryFragment host = (BatteryFragment) this.scope;
                    View view2 = host.rootView;
                    MaterialCardView placeholder2 = view2 != null ? (MaterialCardView) view2.findViewById(R.id.cardAdPlaceholder) : null;
                    if (placeholder2 == null) {
                        nativeAd4.destroy();
                    } else {
                        AbstractCodedWriter abstractCodedWriter4 = host.adView;
                        if (abstractCodedWriter4 != null) {
                            abstractCodedWriter4.destroy();
                        }
                        host.adView = nativeAd4;
                        View inflate4 = host.getLayoutInflater().inflate(R.layout.ad_battery, placeholder2, false);
                        inflate4.getClass();
                        NativeAdView nativeAdView4 = (NativeAdView) inflate4;
                        Tasks.bindAdView(nativeAd4, nativeAdView4);
                        placeholder2.removeAllViews();
                        placeholder2.addView(nativeAdView4);
                        placeholder2.setVisibility(0);
                    }
                    return Unit.INSTANCE;
                }
                case 14:
                    return collectCameraInfo(obj);
                case 18:
                    return showDashboardAd(obj);
                case 20:
                    return showMemoryAd(obj);
                case 23:
                    return readVulkanVersion(obj);
                case 24:
                    return attachAd(obj);
                case 25:
                    return applyGradientBackground(obj);
                case 26:
                    return applyDrawableBackground(obj);
// --- collectCameraInfo
    /**
     * The list always starts with the camera note item. Only characteristics with non-blank
     * formatted values follow it. If the characteristics cannot be read, the note item is the only
     * entry.
     */
    private final Object collectCameraInfo(Object obj) {
        StringSource stringSource = (StringSource) this.scope;
        ResultUtils.throwOnFailure(obj);
        ArrayList<InfoItem> arrayList = new ArrayList<>();
        CameraCharacteristics cameraCharacteristics = null;
        try {
            CameraManager cameraManager = stringSource.cameraManager;
            if (cameraManager != null) {
                // this.source holds the camera id for this task.
                cameraCharacteristics = cameraManager.getCameraCharacteristics((String) this.source);
            }
        } catch (AssertionError | Exception e) {
        }
        try {
            arrayList.clear();
            String tr0 = stringSource.getString(R.string.cameraNoteTitle);
            tr0.getClass();
            String tr1 = stringSource.getString(R.string.cameraNote);
            tr1.getClass();
            arrayList.add(new InfoItem(tr0, tr1));
            if (cameraCharacteristics != null) {
                for (CameraCharacteristics.Key key : cameraCharacteristics.getKeys()) {
                    String value = "";
                    try {
                        key.getClass();
                        // A key whose formatting throws is left as "" and is skipped by the blank
                        // check below. One bad key does not drop the others.
                        value = stringSource.formatCharacteristic(key, cameraCharacteristics);
                    } catch (AssertionError | Exception e) {
                    }
                    if (!ResultUtils.equals(StringTrimmer.trim(value).toString(), "")) {
                        AccessChecker accessChecker = DeviceInfoHelperHolder.helper;
                        String name = key.getName();
                        name.getClass();
                        arrayList.add(new InfoItem(AccessChecker.getCameraKeyLabel(stringSource.getContext(), name), value));
                    }
                }
            }
        } catch (AssertionError er) {
            er.printStackTrace();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        return arrayList;
    }

// --- showDashboardAd
    private final Object showDashboardAd(Object obj) {
        ads_mobile_sdk.y42 nativeAd = (ads_mobile_sdk.y42) this.source;
        ResultUtils.throwOnFailure(obj);
        DashboardFragment host = (DashboardFragment) this.scope;
        View view = host.rootView;
        MaterialCardView placeholder = view != null ? (MaterialCardView) view.findViewById(R.id.cardAdPlaceholder) : null;
        Unit unitValue = Unit.INSTANCE;
        // If the fragment has no view or placeholder, the new ad is destroyed at once instead of
        // being stored.
        if (placeholder == null) {
            nativeAd.destroy();
            return unitValue;
        }
        // The previous ad is destroyed before the field is overwritten, so the fragment holds only
        // one live ad at a time.
        AbstractCodedWriter abstractCodedWriter = host.adHandle;
        if (abstractCodedWriter != null) {
            abstractCodedWriter.destroy();
        }
        host.adHandle = nativeAd;
        // The layout is inflated with attachToRoot false so it picks up the placeholder's layout
        // params. It is then added by hand after the old content is cleared.
        View inflate = host.getLayoutInflater().inflate(R.layout.ad_dashboard, placeholder, false);
        inflate.getClass();
        NativeAdView nativeAdView = (NativeAdView) inflate;
        Tasks.bindAdView(nativeAd, nativeAdView);
        placeholder.removeAllViews();
        placeholder.addView(nativeAdView);
        // 0 is View.VISIBLE. The placeholder card is shown only after the ad view is attached.
        placeholder.setVisibility(0);
        return unitValue;
    }

// --- showMemoryAd
    private final Object showMemoryAd(Object obj) {
        ads_mobile_sdk.y42 nativeAd = (ads_mobile_sdk.y42) this.source;
        ResultUtils.throwOnFailure(obj);
        SensorsFragment sensorsFragment = (SensorsFragment) this.scope;
        View v = sensorsFragment.rootView;
        MaterialCardView placeholder = v != null ? (MaterialCardView) v.findViewById(R.id.cardAdPlaceholder) : null;
        Unit unitValue = Unit.INSTANCE;
        if (placeholder == null) {
            nativeAd.destroy();
            return unitValue;
        }
        AbstractCodedWriter abstractCodedWriter = sensorsFragment.adHandle;
        if (abstractCodedWriter != null) {
            abstractCodedWriter.destroy();
        }
        sensorsFragment.adHandle = nativeAd;
        View inflate = sensorsFragment.getLayoutInflater().inflate(R.layout.ad_memory, placeholder, false);
        inflate.getClass();
        NativeAdView nativeAdView = (NativeAdView) inflate;
        Tasks.bindAdView(nativeAd, nativeAdView);
        placeholder.removeAllViews();
        placeholder.addView(nativeAdView);
        placeholder.setVisibility(0);
        return unitValue;
    }

// --- readVulkanVersion
    private final Object readVulkanVersion(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultUtils.throwOnFailure(obj);
        PackageManager packageManager = (PackageManager) this.source;
        Object versionResult;
        try {
            FeatureInfo[] systemAvailableFeatures = packageManager.getSystemAvailableFeatures();
            systemAvailableFeatures.getClass();
            FeatureInfo vulkanFeature = null;
            // The first feature with the Vulkan version name is used. Its packed version value is
            // returned as it is, and 0 means absent or failed.
            for (FeatureInfo feature : systemAvailableFeatures) {
                if (ResultUtils.equals(feature.name, "android.hardware.vulkan.version")) {
                    vulkanFeature = feature;
                    break;
                }
            }
            versionResult = vulkanFeature != null ? new Integer(vulkanFeature.version) : null;
        } catch (Throwable th) {
            versionResult = new FailureResult(th);
        }
        Integer version = (Integer) (versionResult instanceof FailureResult ? null : versionResult);
        int i3 = version != null ? version.intValue() : 0;
        return new Integer(i3);
    }

// --- attachAd
    private final Object attachAd(Object obj) {
        ads_mobile_sdk.y42 nativeAd = (ads_mobile_sdk.y42) this.source;
        ResultUtils.throwOnFailure(obj);
        TestsTabFragment testsTabFragment = (TestsTabFragment) this.scope;
        TestListAdapter adapter = testsTabFragment.adapter;
        View view = testsTabFragment.rootView;
        Unit unitValue = Unit.INSTANCE;
        // The ad is handed to the adapter only when both the view and the adapter exist. Otherwise
        // it is destroyed and the previous ad is kept.
        if (view != null && adapter != null) {
            AbstractCodedWriter previousAd = testsTabFragment.resource;
            if (previousAd != null) {
                previousAd.destroy();
            }
            testsTabFragment.resource = nativeAd;
            adapter.setNativeAd(nativeAd);
            return unitValue;
        }
        nativeAd.destroy();
        return unitValue;
    }

// --- applyGradientBackground
    private final Object applyGradientBackground(Object obj) {
        ResultUtils.throwOnFailure(obj);
        FrameLayout frameLayout = (FrameLayout) this.scope;
        GradientDrawable gradientDrawable = (GradientDrawable) this.source;
        frameLayout.setBackground(gradientDrawable);
        return Unit.INSTANCE;
    }

// --- applyDrawableBackground
    private final Object applyDrawableBackground(Object obj) {
        ResultUtils.throwOnFailure(obj);
        FrameLayout frameLayout = (FrameLayout) this.scope;
        Drawable drawable = (Drawable) this.source;
        frameLayout.setBackground(drawable);
        return Unit.INSTANCE;
    }

// --- kind 3 constructor
    public DeviceProbeTask(Continuation continuation, MetricSelector function) {
        super(2, continuation);
        this.kind = (byte) 3;
        this.source = function;
    }
