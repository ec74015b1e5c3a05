// Members of unnamed.MultiStateSuspendLambda that nothing in the app starts: every kind but 0 (charging test loop), 2 (the monitor service's
// stats loop), 7 (circular widget save) and 8 (Wi-Fi analyzer scan load). Kind 1 is Firebase Sessions start-up (only the SDK's SessionInitializer constructs it), the rest are
// charging-test/Wi-Fi/thermal bodies no caller passes, and ads SDK bodies. They name classes that exist nowhere
// (SessionProcessor, MessageActor, ads types...). Moved here unchanged so kind 2 builds. Not compiled.
            else -> runSnapshotDelay()
            17 -> runWebRequestCheck()
            16 -> runNativeView()
            15 -> runShutdownSandbox()
            14 -> runCollectAds()
            13 -> runAdLoad()
            12 -> runDestroyWebView()
            11 -> runUriCheck()
            10 -> runBannerLoad(scope)
            9 -> runPackageCheck()
            6 -> runThermalRefresh(scope)
            5 -> runWifiLists()
            4 -> runRetry()
            3 -> runAppForeground()
            1 -> runSessionInit()
    private suspend fun runSessionInit() {
        val initializer = first as SessionInitializer
        val sessionsModule = initializer.settings
        val subscribers = SessionSubscribers.getRegistered()
        // Returns before updateSettings, so settings are never fetched when no subscriber collects
        // data.
        if (subscribers.values.none { it.subscriber.isDataCollectionEnabled }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return
        }
        sessionsModule.updateSettings()
        // A local override wins over the remote value; with neither set, sessions default to
        // enabled.
        val enabled = sessionsModule.localOverrides.sessionsEnabled
            ?: sessionsModule.remoteSettings.sessionsEnabled
            ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val app = initializer.app
            app.checkAlive()
            app.stateListeners.add { }
        }
    }

    private suspend fun runAppForeground() {
        val processor = first as SessionProcessor
        val event = second as SessionSnapshot
        try {
            processor.dataStore.updateData { current -> processor.onForegrounded(current) }
        } catch (e: Exception) {
            Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
            // Persisting failed, so fall back to rotating the session in memory
            if (processor.shouldStartNewSession(event)) {
                val session = processor.sessionGenerator.generate(event.details)
                processor.currentSnapshot = event.copy(session, null)
                val sessions = processor.sessionPublisher
                // Launched in its own scope so publishing neither blocks nor fails this fallback
                // path.
                CoroutineScope(sessions.workContext).launch {
                    sessions.publish(session)
                }
                processor.updateSession(session.sessionId, UpdateSource.FALLBACK)
            }
        }
    }

    private suspend fun runRetry() {
        val context = second as MessageActor
        val operation = context.remainingMessages
        // Throws IllegalStateException unless at least one message is owed; the loop then consumes
        // one per pass until the count reaches zero.
        check(operation.count.get() > 0)
        do {
            // Throws CancellationException once the actor scope is cancelled, before waiting on
            // the queue again.
            context.scope.coroutineContext.ensureActive()
            val consume = context.consumeMessage
            val message = context.messageQueue.receive()
            consume(message)
        } while (operation.count.decrementAndGet() != 0)
    }

    private suspend fun runWifiLists() {
        val frag = second as ItemListFragment
        var query = "0"
        withContext(Dispatchers.Default) {
            query = frag.loadQuery()
        }
        val layoutManager = LinearLayoutManager(frag.context)
        // A detached fragment gets no adapter, and the diff below is skipped. Starting from an
        // empty list makes the diff insert every loaded item.
        frag.listAdapter = if (frag.context == null) null else ItemAdapter(2).also { it.items = ArrayList() }
        frag.recyclerView?.layoutManager = layoutManager
        frag.recyclerView?.adapter = frag.listAdapter
        val data = withContext(Dispatchers.IO) { frag.loadItems(query) } as ArrayList<*>
        frag.listAdapter?.let {
            ListDiff(it.items, data, { old, new -> old == new }, { old, new -> old == new }).dispatchUpdatesTo(it)
        }
    }

    private suspend fun runThermalRefresh(scope: CoroutineScope) {
        val frag = second as RefreshingFragment
        while (scope.isActive) {
            frag.refresh()
            delay(2000.milliseconds)
        }
    }

    private suspend fun runPackageCheck() {
        val context = first as ads_mobile_sdk.dp1
        context.z.i()
        val check = second as suspend () -> Any?
        check()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun runBannerLoad(scope: CoroutineScope) {
        val loader = second as ads_mobile_sdk.e93
        while (scope.isActive) {
            // Wait for the next signal or give up after the timeout
            select<Unit> {
                onTimeout(loader.b()) { }
                loader.i.k().invoke { }
            }
            loader.a()
        }
    }

    private suspend fun runUriCheck() {
        val webView = first as ads_mobile_sdk.s61
        webView.v?.a((second as Uri).toString())
        val handler = webView.q.getValue(webView, ads_mobile_sdk.s61.x[4]) as NavigationHandler?
        handler?.handle()
    }

    private suspend fun runDestroyWebView() {
        val view = second as ads_mobile_sdk.sh2
        val gate = view.g
        // In this case the release is handed to the gate and none of the steps below run.
        if (gate.a()) {
            gate.a(WebViewReleaseAction(view))
            return
        }
        val session = view.i
        if (session == null) {
            view.f.a.a()
            return
        }
        val errorReporter = view.e.f
        // A failure to finish the session is only reported, so teardown continues.
        try {
            ads_mobile_sdk.ig2(session, 0).invoke()
        } catch (e: Exception) {
            errorReporter.a("FinishOmidSession", e)
        }
        // Cleared before the delay so the session is not finished twice.
        view.i = null
        val config = view.a as ads_mobile_sdk.iz0
        // Defaults to 2 seconds when the flag is not set.
        val destroyDelay = config.a(
            "gads:omid:destroy_webview_delay",
            2.seconds,
            ads_mobile_sdk.`is`.`a$18`
        ) as Duration
        delay(destroyDelay)
        view.f.a.a()
    }

    private suspend fun runAdLoad(): Any? {
        val request = second as ads_mobile_sdk.ll1
        val handler = request.g
        val result = request.f.b()
        // Returned unchanged; any result that is neither type throws ClassCastException in the
        // cast below.
        if (result is ads_mobile_sdk.m21) {
            return result
        }
        return handler.a((result as ads_mobile_sdk.u21).b as ads_mobile_sdk.ik3)
    }

    private suspend fun runCollectAds() {
        val context = first as ads_mobile_sdk.dp1
        context.A.i()
        val collector = context.i
        context.s.a()
        collector.a(second as AdLoadRequest)
    }

    private suspend fun runShutdownSandbox() {
        try {
            (first as ads_mobile_sdk.ab4).c()
        } catch (e: Exception) {
            ads_mobile_sdk.j21.c(
                "Failed to warm up the WebView engine after falling back from JavaScriptSandbox engine.",
                e
            )
        }
        // Kept in a separate try so a failed warm-up still lets the sandbox shut down; neither
        // error is rethrown.
        try {
            (second as ads_mobile_sdk.uh3).g()
        } catch (e: Exception) {
            ads_mobile_sdk.j21.c("Failed to shut down the JavaScriptSandbox engine.", e)
        }
    }

    private suspend fun runNativeView() {
        val ad = second as ads_mobile_sdk.d61
        val tracker = ad.d
        val pending = ad.B
        if (pending != null) {
            // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not
            // skew the value.
            tracker.a("awfllc", pending.a, SystemClock.elapsedRealtime().milliseconds)
        }
        // Set only once; later runs keep the existing value.
        ad.C = ad.C ?: tracker.a("native:view_load") as ads_mobile_sdk.q14
    }

    private suspend fun runWebRequestCheck() {
        val webView = first as ads_mobile_sdk.s61
        webView.v?.a((second as WebResourceRequest).url.toString())
        val handler = webView.q.getValue(webView, ads_mobile_sdk.s61.x[4]) as NavigationHandler?
        handler?.handle()
    }

    private suspend fun runSnapshotDelay() {
        val storage = first as ads_mobile_sdk.yy0
        val snapshotDelay = storage.i.s.a(
            "gads:h5_local_storage_snapshot_delay_sec",
            60.seconds,
            ads_mobile_sdk.`is`.`a$22`
        ) as Duration
        delay(snapshotDelay)
        val snapshotter = storage.g
        snapshotter.a(second as LocalStorageSource)
    }
