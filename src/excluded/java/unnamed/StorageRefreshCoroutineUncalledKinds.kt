// Kind 2 of unnamed.StorageRefreshCoroutine (constructor, create/invoke branches and invokeSuspend body as in the
// first commit): ads SDK waterfall checks (obfuscated ads_mobile_sdk types). Moved here unchanged; not compiled.
// (Kind 1, the circular widget's save, went back: CircularSaveListener starts it.)
    public constructor(
        owner: ek3,
        loader: ke2,
        checkWaterfall: Boolean,
        continuation: ContinuationRef?,
    ) : super(2, continuation) {
        kind = 2
        extra = owner
        target = loader
        flag = checkWaterfall
    }


            else -> {
                val loader = target as ke2
                val requestInfo = loader.e
                val keyProvider = loader.d
                val handler = loader.j
                val label = state.toInt()
                run fetch@{
                    // Label 1 resumes after the config call and continues to the second ea3.a.
                    // Label 2 resumes after it. Labels 3 and 4 resume after ea3.d or ea3.c, and
                    // nothing is left to do.
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3 && label != 4) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                ResultChecks.throwOnFailure(current)
                                return Unit
                            }
                            ResultChecks.throwOnFailure(current)
                            return@fetch
                        }
                        ResultChecks.throwOnFailure(current)
                    } else {
                        ResultChecks.throwOnFailure(current)
                        // The config step runs only when (extra as ek3).b.t is non-null. Otherwise
                        // execution goes straight to the second ea3.a call.
                        val config = (extra as ek3).b.t
                        if (config != null) {
                            val key = keyProvider.identifier()
                            state = 1
                            if (ea3.a(handler, config, key, requestInfo, this) === SuspendMarker.COROUTINE_SUSPENDED) {
                                return SuspendMarker.COROUTINE_SUSPENDED
                            }
                        }
                    }
                    val key = keyProvider.identifier()
                    state = 2
                    current = ea3.a(handler, key, requestInfo, this)
                    if (current === SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                val status = current as yt0
                // Without checkWaterfall, ea3.d runs for any status except INVALID. With it, ea3.c
                // runs only for HAS_WATERFALL.
                if (!flag) {
                    if (status === yt0.INVALID) {
                        return Unit
                    }
                    val key = keyProvider.identifier()
                    state = 3
                    if (ea3.d(handler, key, requestInfo, this) !== SuspendMarker.COROUTINE_SUSPENDED) {
                        return Unit
                    }
                } else {
                    if (status !== yt0.HAS_WATERFALL) {
                        return Unit
                    }
                    val key = keyProvider.identifier()
                    state = 4
                    if (ea3.c(handler, key, requestInfo, this) !== SuspendMarker.COROUTINE_SUSPENDED) {
                        return Unit
                    }
                }
                // This is reached only when ea3.d or ea3.c suspended.
                return SuspendMarker.COROUTINE_SUSPENDED
            }
