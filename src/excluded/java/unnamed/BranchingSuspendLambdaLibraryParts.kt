// Top-level functions of BranchingSuspendLambda.kt that are library internals, not the app's: a channel-backed flow
// collect (kotlinx), a datastore update queue, CompletableDeferred/ListenableFuture completers, WorkManager's network
// constraint tracker and work-constraint flows. Written against obfuscated library names (wp0, zt, c90, ks, p10, oo1,
// fy1, i23, nq1); nothing in the app calls them. Moved here unchanged; not compiled.
/// Collects a channel-backed flow: produces into a channel and emits everything it receives.
suspend fun loadBranchTwo(scope: CoroutineScope, collector: wp0, flow: zt) {
    // A capacity of -3 (Channel.OPTIONAL_CHANNEL) becomes -2 (Channel.BUFFERED) before the channel
    // is built; every other capacity is passed through unchanged.
    val capacity = if (flow.b == -3) -2 else flow.b
    val channel = Channel<Any?>(capacity, flow.c)
    val producer = nw1(scope.newCoroutineContext(flow.a), channel)
    // ATOMIC start means the producer body starts running even if the scope is cancelled before it
    // is dispatched.
    producer.Y(CoroutineStart.ATOMIC, producer) { flow.collectTo(this) }
    np4.o(collector, producer, true)
}


/// Queues an update message for the store's writer and waits for its result.
suspend fun queueUpdate(scope: CoroutineScope, store: c90, transform: suspend (Any?) -> Any?): Any? {
    val ack = CompletableDeferred<Any?>()
    val message = oj1(transform, ack, store.h.b(), scope.coroutineContext)
    val actor = store.l
    val result = actor.e.trySend(message)
    // A closed queue rethrows the cause it was closed with, or a ClosedSendChannelException if it
    // closed normally.
    if (result.isClosed) {
        throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
    }
    // Any other failed send, such as a full queue, fails this check with IllegalStateException.
    check(result.isSuccess)
    // Start the consumer only when the queue was empty
    if (actor.b.a.getAndIncrement() == 0) {
        actor.c.launch { actor.consumeMessages() }
    }
    // Suspends until the writer completes the ack with the transform's result or failure.
    return ack.await()
}


/// Runs the block and hands its result, failure or cancellation to the completer.
suspend fun loadBranchFour(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Any?,
    completer: ks
) {
    try {
        completer.a(block(scope))
    } catch (ce: CancellationException) {
        // Mark as cancelled and release the references once the future is cancelled
        completer.d = true
        val future = completer.b
        // References are dropped only when cancel succeeds; a future that already completed keeps
        // them.
        if (future != null && future.b.cancel(true)) {
            completer.a = null
            completer.b = null
            completer.c = null
        }
    } catch (t: Throwable) {
        completer.b(t)
    }
}


/// Tracks the network constraint and sends its state until the channel closes.
suspend fun loadBranchFive(producer: ProducerScope<Any?>, constraints: p10, controller: oo1) {
    var request: NetworkRequest? = constraints.b.a
    if (request == null) {
        val networkType = constraints.a
        // NOT_REQUIRED leaves the request null, so the flow closes at once without registering
        // anything.
        if (networkType == ro1.NOT_REQUIRED) {
            request = null
        } else {
            var builder = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            // The temporarily-not-metered capability only exists from API 30.
            if (Build.VERSION.SDK_INT >= 30 && networkType == ro1.TEMPORARILY_UNMETERED) {
                request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build()
            } else {
                // Ordinals other than 2, 3 and 4 add nothing beyond internet and validated.
                when (networkType.ordinal) {
                    2 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    3 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                    4 -> builder = builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                }
                request = builder.build()
            }
        }
    }
    if (request == null) {
        producer.close()
        return
    }
    val networkRequest: NetworkRequest = request

    // Launched as a child of the producer, so it is cancelled when the producer closes.
    val timeoutJob = producer.launch { controller.reportTimeout(producer) }
    val listener = ConstraintListener(timeoutJob, producer, 7)
    val unregister: () -> Unit = if (Build.VERSION.SDK_INT >= 30) {
        val sharedCallback = qd2.a
        val connectivityManager = controller.a
        run register@{
            // All listeners share one registry and one default-network callback under this lock.
            synchronized(qd2.b) {
                val requests = qd2.c
                // The shared callback is registered only for the first listener.
                if (requests.isEmpty()) {
                    kd1.d().a(m13.a, "NetworkRequestConstraintController register shared callback")
                    try {
                        connectivityManager.registerDefaultNetworkCallback(sharedCallback)
                    } catch (e: SecurityException) {
                        kd1.d().c(m13.a, "NetworkRequestConstraintController couldn't register callback", e)
                        listener(s10(7))
                        // On failure the listener is told the constraint is unmet and is never
                        // added to the registry.
                        return@register NoOpAction(10)
                    }
                } else if (qd2.e && qd2.f != null) {
                    kd1.d().a(m13.a, "NetworkRequestConstraintController send initial capabilities")
                    val capabilities = qd2.d
                    val blocked = qd2.f!!
                    listener(
                        if (!blocked && networkRequest.canBeSatisfiedBy(capabilities)) r10.a else s10(7)
                    )
                }
                requests.put(listener, networkRequest)
            }
            SharedCallbackRelease(listener, connectivityManager, 5)
        }
    } else {
        val connectivityManager = controller.a
        val callback = l01(listener)
        val registered = r02()
        try {
            kd1.d().a(m13.a, "NetworkRequestConstraintController register callback")
            connectivityManager.registerNetworkCallback(networkRequest, callback)
            // The flag is set only after registration returns without throwing.
            registered.a = true
        } catch (e: SecurityException) {
            kd1.d().c(m13.a, "NetworkRequestConstraintController couldn't register callback", e)
            listener(s10(7))
        } catch (e: RuntimeException) {
            // Only TooManyRequestsException, matched by class name, is swallowed; any other
            // RuntimeException propagates.
            if (!ei2.P(e.javaClass.name, "TooManyRequestsException", false)) {
                throw e
            }
            val logger = kd1.d()
            val tag = m13.a
            if (logger.a <= 3) {
                Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
            }
            listener(s10(7))
        }
        CallbackRelease(registered, connectivityManager, callback, 0)
    }
    // Keeps the flow open until the channel closes, then runs the matching unregister.
    producer.awaitClose(CloseAction(unregister, 11))
}


/// Completes the deferred with the block's result or its failure.
suspend fun loadBranchSix(
    scope: CoroutineScope,
    deferred: CompletableDeferred<Any?>,
    block: suspend CoroutineScope.() -> Any?
) {
    // runCatching catches every throwable, cancellation included, so any failure completes the
    // deferred exceptionally instead of propagating.
    val result = runCatching { block(scope) }
    val error = result.exceptionOrNull()
    if (error == null) {
        deferred.complete(result.getOrNull())
    } else {
        deferred.completeExceptionally(error)
    }
}


/// Combines the flows of all controllers that apply to the spec and collects their state.
suspend fun loadBranchFifteen(
    tracker: fy1,
    spec: i23,
    listener: nq1
) {
    val flows = tracker.b
        .filter { it.b(spec) }
        .map { it.a(spec.j) }
    val combined = w3.n(CombinedFlow(flows.toList().toTypedArray(), 3))
    combined.collect(StateCollector(listener, spec, 2))
}


// Two app lambdas nothing calls, duplicates of code the screens hold themselves: the Treble status text (DeviceInfo
// fills trebleStatus) and DeviceInfoFragment's network-info call (DeviceInfoFragment.kt launches loadNetworkInfo itself).
/// Picks the text for the "ro.treble.enabled" property value.
suspend fun loadBranchEight(
    disabled: String,
    enabled: String,
    other: String
): String =
    when (PropertyReader.getProperty("ro.treble.enabled")) {
        "true"      -> enabled
        "false", "" -> disabled
        else        -> other
    }


///Device Info
suspend fun loadBranchEleven(
    fragment: DeviceInfoFragment,
    layout: LinearLayout,
    tm: TelephonyManager
) {
    fragment.loadNetworkInfo(layout, tm)
}

