// Members of unnamed.MultiActionCoroutine that nothing in the app starts (kinds 1, 3, 6 and the ads kinds 7-11 plus
// the else/log-error branch): no caller passes these kinds, and they name classes that exist nowhere (RepeatOnLifecycleBlock,
// StringSource, CameraRowView, PermissionRequest, PhoneStateBlock, ads SDK types). Moved here unchanged so kinds 0, 2, 4 and 5
// (codec details, battery line chart, NFC text) build. Not compiled.
            else -> logError(
                firstArg as String?,
                secondArg as AdFailureListenerAdapter,
                thirdArg as m21?,
                fourthArg as AdLoadInfo?
            )
            10 -> requestAdResult(firstArg as fo1, secondArg as String?, thirdArg as String?, fourthArg as UUID?)

            9 -> logEvent(
                firstArg as String?,
                secondArg as AppEventListenerAdapter,
                thirdArg as String?,
                fourthArg as String?
            )

            8 -> preloadAdComponents(firstArg as AdsListener?, secondArg as eg, thirdArg as Set<*>?)

            7 -> loadAdThenPause(firstArg as lr, secondArg as t61, thirdArg as AdSession, fourthArg as d61)

            6 -> readPhoneState(scope, firstArg as NetworkInfoFragment, secondArg as TelephonyInfo?, thirdArg as TextView?)


            3 -> collectCameraInfo(firstArg as StringSource, secondArg as DeviceId)

            1 -> runOnMainImmediate(
                firstArg as Lifecycle,
                secondArg as Lifecycle.State,
                scope,
                thirdArg as suspend CoroutineScope.() -> Unit
            )

    private suspend fun runOnMainImmediate(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Main.immediate runs the block without redispatching when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate, RepeatOnLifecycleBlock(lifecycle, state, scope, block))
    }

    private suspend fun collectCameraInfo(stringSource: StringSource, from: DeviceId) {
        try {
            val cameraIdArray = stringSource.cameraManager?.cameraIdList?.toList()
            // A null id list stores the text "null" here. An empty list throws, and the catch at
            // the end of this method handles it.
            from.value = cameraIdArray?.get(0).toString()
            val firstRow = BooleanHolder()
            firstRow.value = true
            if (cameraIdArray == null) {
                return
            }
            // Each camera gets one row, even when its characteristics cannot be read.
            for (i in cameraIdArray) {
                // A camera that fails to report characteristics still gets a row, shown as unknown
                // with the 1 x 1 defaults below.
                val characteristics = try {
                    stringSource.cameraManager?.getCameraCharacteristics(i)
                } catch (ex: AssertionError) {
                    null
                } catch (ex: Exception) {
                    null
                }
                val facing = characteristics?.get(CameraCharacteristics.LENS_FACING)

                val lensLens = when (facing) {
                    CameraCharacteristics.LENS_FACING_BACK -> stringSource.context()?.getString(R.string.back)
                    CameraCharacteristics.LENS_FACING_FRONT -> stringSource.context()?.getString(R.string.front)
                    CameraCharacteristics.LENS_FACING_EXTERNAL -> stringSource.context()?.getString(R.string.external)
                    else -> stringSource.context()?.getString(R.string.unknown)
                }

                val focalLength = characteristics?.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)

                val cameraRow = stringSource.context()?.let { CameraRowView(it) }

                // These stay at 1 when the pixel array size is unavailable.
                var width = 1f
                var height = 1f
                characteristics?.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)
                    ?.also {
                        width = it.width.toFloat()
                    }
                characteristics?.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)
                    ?.also {
                        height = it.height.toFloat()
                    }

                // SENSOR_INFO_BINNING_FACTOR exists only from Android 12 (S). Multiplying by it
                // gives the full-resolution size, for example 4000 x 3000 with 2 x 2 binning
                // becomes 8000 x 6000.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val xBinningFactor = characteristics?.get(CameraCharacteristics.SENSOR_INFO_BINNING_FACTOR)?.width ?: 1
                    val yBinningFactor =  characteristics?.get(CameraCharacteristics.SENSOR_INFO_BINNING_FACTOR)?.height ?: 1
                    width *= xBinningFactor
                    height *= yBinningFactor
                }

                cameraRow?.apply {
                    this.setMp("${CameraUtils.megapixels(width, height)} - $lensLens")
                    this.setResolution("${width.toInt()} x ${height.toInt()}")
                    this.setFLength("${focalLength?.get(0)}mm")
                }

                cameraRow?.setTag(i)

                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Margins are in pixels: 10 on the left and right.
                layoutParams.setMargins(10, 0, 10, 0)
                cameraRow?.apply {
                    this.setLayoutParams(layoutParams)
                    setOnClickListener(ViewClickListener(stringSource, this, 7))
                }

                // The row is handed to the main thread so it can be added to the view hierarchy.
                withContext(Dispatchers.Main, SuspendBlock(stringSource, cameraRow, firstRow, 5))
            }
        } catch (ex: AssertionError) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    private suspend fun readPhoneState(
        scope: CoroutineScope,
        networkinfoFragment: NetworkInfoFragment,
        telephonyInfo: TelephonyInfo?,
        c: TextView?
    ) {
        // The check runs again after the permission request, because the answer can change while
        // the request is pending.
        if (!networkinfoFragment.canReadPhoneState()) {
            return
        }
        val result = withContext(
            Dispatchers.Main,
            PermissionRequest(networkinfoFragment, "android.permission.READ_PHONE_STATE", 15)
        ) as PermissionResult
        when (result) {
            is PermissionResult.Granted -> {
                if (networkinfoFragment.canReadPhoneState()) {
                    // This is launched rather than awaited, so this call returns before the phone
                    // state has been read.
                    scope.launch(Dispatchers.IO, block = PhoneStateBlock(networkinfoFragment, telephonyInfo, c, 1))
                }
            }
            is PermissionResult.Denied -> Unit
        }
    }

    private suspend fun loadAdThenPause(
        request: lr,
        target: t61,
        session: AdSession,
        pausable: d61
    ) {
        AdLoading.load(request, target, request.f, session.options())
        // The pause happens only after the load call has returned.
        pausable.onPause()
    }

    private suspend fun preloadAdComponents(adsListener: AdsListener?, loader: eg, set: Set<*>?) {
        eg.a(loader, set)
        // This throws NullPointerException for a null listener, but only after the loader call has
        // already run.
        adsListener!!
    }

    private suspend fun logEvent(
        listener: String?,
        adapter: AppEventListenerAdapter,
        name: String?,
        data: String?
    ) {
        Logger.log("Invoking function [onAppEvent] asynchronously on listener [", listener, "]", null)
        adapter.onAppEvent(name, data)
    }

    private suspend fun requestAdResult(
            o: fo1,
            first: String?,
            second: String?,
            id: UUID?
    ): Any? {
        // y21.c is returned both when there is no loader and when the loader produces no result.
        val loader = o.a ?: return y21.c
        return loader.b(first, second, id) as AdResult? ?: y21.c
    }

    private suspend fun logError(
        listener: String?,
        adapter: AdFailureListenerAdapter,
        error: m21?,
        info: AdLoadInfo?
    ) {
        // The log entry is written before the adapter call, so it is still recorded if the
        // callback throws.
        Logger.log("Invoking function [onAdFailedToLoad] asynchronously on listener [", listener, "]", null)
        adapter.onAdFailedToLoad(error, info)
    }
