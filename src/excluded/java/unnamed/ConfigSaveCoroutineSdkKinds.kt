package unnamed

// Moved out of the build from src/main/java/unnamed/ConfigSaveCoroutine.kt: its kinds 0 (a flow
// state transform), 2 and 3 (ads SDK initialisation and requests), which nothing in the app builds.
// These are the members of class ConfigSaveCoroutine as they stood in the first commit.

    /**
     * Kind 0 keeps the owner in primary and the transform in secondary; the completion argument is
     * not stored.
     */
    constructor(
        completion: Continuation<Any?>?,
        transform: ResultTransform,
        owner: StateOwner,
        flag: Boolean
    ) : this(0, flag, 0, null, null, owner, transform)

    constructor(
        initializer: ads_mobile_sdk.c20,
        flag: Boolean,
        argument: String,
        completion: Continuation<Any?>?
    ) : this(3, flag, 0, null, null, initializer, argument)

    constructor(
        sdkHost: ads_mobile_sdk.uh3,
        parameters: RequestParameters,
        flag: Boolean,
        completion: Continuation<Any?>?
    ) : this(2, flag, 0, null, null, sdkHost, parameters)


            0 -> {
                val transform = secondary as ResultTransform
                return transform.invoke((receiver as ScopeHandle).currentValue())
            }


            2 -> {
                val sdkHost = primary as ads_mobile_sdk.uh3
                sdkHost.A.D.awaitCompletion()
                val service = sdkHost.p.get() as ads_mobile_sdk.yy0
                val request = ads_mobile_sdk.vm(sdkHost, secondary as RequestParameters)
                val consent = ads_mobile_sdk.x40.d(sdkHost.A)
                ads_mobile_sdk.yy0.a(service, request, consent, flag)
                return Unit
            }

            else -> {
                val sdk = primary as ads_mobile_sdk.c20
                val lock = sdk.u
                // The lock covers only the check and the stamping of w and v; it is released, also
                // on the early false return, before the traced call runs.
                lock.lock()
                try {
                    if (!ads_mobile_sdk.c20.a(sdk)) {
                        return false
                    }
                    // elapsedRealtime is monotonic, so the stamp is unaffected by wall-clock
                    // changes.
                    sdk.w = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                    sdk.v = true
                } finally {
                    lock.unlock()
                }
                val tracer = sdk.n
                val cuiName = ads_mobile_sdk.w31.CUI_NAME_SDKINIT_CLD
                val attributes = EmptyAttributes.INSTANCE
                val options = ads_mobile_sdk.s24(
                    ads_mobile_sdk.a53(),
                    ads_mobile_sdk.uq1(),
                    ads_mobile_sdk.p83(0, 255, null, false),
                    ads_mobile_sdk.mc()
                )
                val argument = secondary as String
                // Without an active span a new one is opened on the tracer, otherwise a child span.
                if (ads_mobile_sdk.p24.b().a == null) {
                    // use closes the span whether the call returns or throws.
                    return ads_mobile_sdk.jd3.a(tracer, cuiName, attributes, options).use { span ->
                        try {
                            ads_mobile_sdk.c20.a(sdk, flag, argument)
                        } catch (e: Throwable) {
                            rethrowTraced(span, e)
                        }
                    }
                }
                return ads_mobile_sdk.p24.a(cuiName, attributes, true).use { span ->
                    try {
                        ads_mobile_sdk.c20.a(sdk, flag, argument)
                    } catch (e: Throwable) {
                        rethrowTraced(span, e)
                    }
                }
            }
        }
    }


    // Records the failure on the span and rethrows it in the SDK's wrapped form.
    private fun rethrowTraced(span: ads_mobile_sdk.z14, error: Throwable): Nothing {
        // Every error is recorded with b; a is skipped for timeouts and cancellations. Propagated
        // and a31 errors are rethrown as they are, timeouts become n41, cancellations a21, and
        // anything else is wrapped in f21.
        span.b(error)
        if (error is PropagatedException) {
            throw error
        }
        if (error !is OperationTimeoutException && error !is CancellationException) {
            span.a(error)
        }
        if (error is OperationTimeoutException) {
            throw ads_mobile_sdk.n41(error)
        }
        if (error is CancellationException) {
            throw ads_mobile_sdk.a21(error)
        }
        if (error is ads_mobile_sdk.a31) {
            throw error
        }
        throw ads_mobile_sdk.f21(error)
    }
