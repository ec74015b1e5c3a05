// Branches of unnamed.ActionCoroutine.invokeSuspend (kinds 1, 3-8, 14, 15, 18-23) that
// nothing in the app starts: no caller constructs ActionCoroutine with these kinds, and most name classes that do not
// exist (TaskCoroutine, ExportFragment, PackageScan, DataLoader, PreferencesRepository, AdsInitializer, TestsPage...).
// Moved here unchanged so that the called kinds build (kinds 9, 10, 12, 16 and 24, the widget
// configuration screens' wallpaper and the monitor's notification permission, 17, the splash load, and else/29, the Wi-Fi
// analyzer's location permission, went back). Not compiled.
            1.toByte() -> {
                val fragment = target as ExportFragment
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            TaskCoroutine(
                                fragment,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                null,
                                15
                            )
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // Holds the value from TaskCoroutine, either returned straight away or delivered
                // on resumption.
                val r = result as PermissionResult
                if (r is PermissionGranted) {
                    // When the fragment has no context or no activity, for example after it is
                    // detached, a granted permission leads to nothing further.
                    fragment.context?.applicationContext?.let { appCtx ->
                        fragment.activity?.let { liveData ->
                            val coroutineScope = liveData.lifecycleScope
                            val packageName = fragment.packageName
                            // The export folder is DeviceInfo under the external storage root, for
                            // example /storage/emulated/0/DeviceInfo.
                            val directory = Environment.getExternalStorageDirectory().absolutePath + "/DeviceInfo"
                            val exportedTo = fragment.context?.getString(R.string.exported_to) ?: ""
                            // The exported_to text is prepended to the folder path plus "/",
                            // giving "<exported_to text>/storage/emulated/0/DeviceInfo/" in the
                            // example above.
                            val outputFile = exportedTo + directory + "/"
                            val failureMessage = fragment.context?.getString(R.string.something_went_wrong) ?: ""
                            // The busy flag and progress view are set before launch, so the UI
                            // shows progress before the export coroutine starts.
                            fragment.isExporting = true
                            fragment.progressView?.visibility = View.VISIBLE
                            coroutineScope.launch(
                                block = ExportCoroutine(
                                    fragment,
                                    appCtx,
                                    outputFile,
                                    failureMessage,
                                    packageName,
                                    directory,
                                    null,
                                    0
                                )
                            )
                        }
                    }
                }
                return ss
            }
            3.toByte() -> {
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        // The list loading runs on Dispatchers.Default and resumes here with a
                        // Pair of the two lists.
                        withContext(Dispatchers.Default, ListsLoadCoroutine(2, null, 0))
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                val r = result as Pair<*, *>
                val packageScan = target as PackageScan
                packageScan.firstList = r.first as List<*>
                packageScan.secondList = r.second as List<*>
                // Called only after both lists are set, so the refresh never sees one new list and
                // one old list.
                packageScan.refresh()
                return ss
            }
            4.toByte() -> {
                if (!suspended) {
                    val packageInfo = target as ChannelProducer
                    suspended = true
                    if (callSuspend { packageInfo.produce() } === coroutine_suspended) return coroutine_suspended
                }
                return ss
            }
            5.toByte() -> {
                val activity = target as ExportActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            TaskCoroutine(
                                activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                null,
                                14
                            )
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                when (result as PermissionResult) {
                    is PermissionGranted -> {
                        val coroutineScope = activity.lifecycleScope
                        coroutineScope.launch(
                            Dispatchers.Main,
                            block = TaskCoroutine(activity, null, null, 9)
                        )
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            6.toByte() -> {
                if (!suspended) {
                    val packageInfo = target as Flow<*>
                    suspended = true
                    if (callSuspend { packageInfo.collect() } === coroutine_suspended) return coroutine_suspended
                }
                return ss
            }
            7.toByte() -> {
                if (!suspended) {
                    val packageInfo = target as DataLoader
                    suspended = true
                    if (callSuspend { packageInfo.load() } === coroutine_suspended) return coroutine_suspended
                }
                return ss
            }
            8.toByte() -> {
                if (!suspended) {
                    val packageInfo = target as PreferencesRepository
                    // The data flow is read before the flag is set; only its first value is taken.
                    val pkg = packageInfo.dataStore.data
                    suspended = true
                    result = callSuspend { pkg.firstOrNull() }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // Returns an empty map when the data flow ends without emitting a value.
                return (result as Preferences?)?.asMap() ?: emptyMap<Preferences.Key<*>, Any>()
            }
            14.toByte() -> {
                if (!suspended) {
                    val v = target as DeferredHolder
                    val b = v.completableDeferred
                    suspended = true
                    result = callSuspend { b.await() }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // Unlike the other tasks, this one returns the awaited value itself rather than
                // Unit.
                return result
            }
            15.toByte() -> {
                val activity = target as SensorActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend { AdsInitializer.initialize(activity) }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // When initialize returns false, nothing is loaded and only a debug line is
                // logged.
                if (!(result as Boolean)) {
                    Log.d("Ads", "SDK not initialized")
                } else {
                    val formats = listOf(AdKind.NATIVE)
                    val us = VideoConfig(true, false, false, 1)
                    val formats2 = formats.toList()
                    NativeAdLoader.load(
                        NativeAdConfig(
                            "ca-app-pub-0000000000000000/0000000000", LinkedHashSet(), null, LinkedHashMap(), Bundle(),
                            HashSet(), HashSet(), LinkedHashMap(), null, formats2, emptyList(),
                            false, MediaRatio.UNKNOWN, AdChoicesPosition.TOP_RIGHT, us, null, false,
                            false, null, emptyList(), false, false
                        ),
                        ActivityAdCallback(activity, 4)
                    )
                }
                return ss
            }
            18.toByte() -> {
                val activity = target as TestsPage
                if (!suspended) {
                    val v = activity.progressTests
                    // The bar shows indeterminate progress while runTests is running.
                    v.isIndeterminate = true
                    suspended = true
                    if (callSuspend { activity.runTests() } === coroutine_suspended) return coroutine_suspended
                }
                val b = activity.progressTests
                // Switches back to a determinate bar and shows testsProgress with animation once
                // runTests returns.
                b.isIndeterminate = false
                val c = activity.progressTests
                c.setProgressCompat(activity.testsProgress, true)
                return ss
            }
            19.toByte() -> {
                // Refreshes the elapsed time once a second until cancelled
                while (true) {
                    // Time since boot, including deep sleep, so it keeps counting across sleep and
                    // is not affected by changes to the wall clock.
                    val now = SystemClock.elapsedRealtime()
                    (target as TextView).text = TimeFormatter.format(now)
                    val n2 = 1000.toDuration(DurationUnit.MILLISECONDS)
                    // Task 19 does not read the flag. After each delay it starts again at the top
                    // of the loop, so the text updates right away and then waits another 1 000 ms.
                    // The loop ends only when the delay is cancelled and its CancellationException
                    // is rethrown by getOrThrow above.
                    suspended = true
                    if (callSuspend { delay(n2) } === coroutine_suspended) return coroutine_suspended
                }
            }
            20.toByte() -> {
                if (!suspended) {
                    val packageInfo = target as RefreshingFragment
                    // Uses the view's lifecycle rather than the fragment's, so the repeated block
                    // stops with the view and runs again only while the view is RESUMED.
                    val owner = packageInfo.viewLifecycleOwner
                    suspended = true
                    if (callSuspend {
                            owner.repeatOnLifecycle(
                                Lifecycle.State.RESUMED,
                                LifecycleCoroutine(packageInfo, null, 6)
                            )
                        } === coroutine_suspended
                    ) return coroutine_suspended
                }
                return ss
            }
            21.toByte() -> {
                if (!suspended) {
                    val packageInfo = target as StateUpdater
                    suspended = true
                    if (callSuspend { packageInfo.update() } === coroutine_suspended) return coroutine_suspended
                }
                return ss
            }
            22.toByte() -> {
                // The enable flag comes from create or invoke. This task never suspends and
                // finishes in one pass.
                val enable = suspended
                val ctx = target as Context
                ctx.packageManager.let { pm ->
                    val cmp = ComponentName(ctx, RescheduleReceiver::class.java)
                    // Turns the RescheduleReceiver component on or off to match enable.
                    ComponentToggler.setEnabled(pm, cmp, enable, ToggleOptions.DEFAULT)
                }
                return ss
            }
            23.toByte() -> {
                if (!suspended) {
                    val pkg = target as String
                    val n2 = 2000L.toDuration(DurationUnit.MILLISECONDS)
                    val eu = QueryCoroutine(pkg, null, 13)
                    suspended = true
                    // Waits at most 2 000 ms (2 s) for the query.
                    result = callSuspend { withTimeoutOrNull(n2, eu) }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // A timeout and a null query result both give an empty string.
                return result as String? ?: ""
            }
