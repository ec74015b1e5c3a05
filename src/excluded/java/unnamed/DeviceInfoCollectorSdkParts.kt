// SDK members of the merged object unnamed.DeviceInfoCollector (R8 put them in one object with the app's report
// collectors): Tink KeyFactory provider, GMS Tasks executor transform, Crashlytics logger, no-op sink/reset roles, a
// byte-range copy, the cached component and instance, the ads SDK native-ad request check and load, the androidx.datastore shared-counter
// store and the Firebase Sessions directory helper. Nothing in the app calls them; they need the SDKs. Moved here
// unchanged; not compiled. The object was declared as:
// object DeviceInfoCollector : ResultTransformer, FlushableSink, CryptoProvider, ResettableComponent, LevelLogger {
    override fun getKeyFactory(algorithm: String, provider: Provider?): KeyFactory =
        if (provider == null) {
            KeyFactory.getInstance(algorithm)
        } else {
            KeyFactory.getInstance(algorithm, provider)
        }

    override fun transform(source: Task): Any =
        Tasks.wrapExecutor(
            source.getExecutor(QualifiedKey(BlockingExecutorTag::class.java, Executor::class.java)) as Executor
        )

    /**
     * INFO and above are always logged. Lower levels depend on the tag's configured log level.
     */
    fun isLoggable(level: Int): Boolean = level >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", level)

    fun logDebug(message: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logVerbose(message: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String, err: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, err)
        }
    }

    override fun close() {}

    override fun flush() {}

    override fun reset() {}

    // Unlike Kotlin's copyOfRange, pads with zeros when the range runs past the end
    override fun copyBytes(buffer: ByteArray, offset: Int, length: Int): ByteArray =
        Arrays.copyOfRange(buffer, offset, offset + length)

    @Volatile
    var cachedComponent: DeviceComponent? = null

    @Volatile
    var cachedInstance: DeviceInfoCollector? = null

    fun getComponent(context: Context): DeviceComponent =
        cachedComponent ?: synchronized(this) {
            cachedComponent ?: DeviceComponentFactory.create(context.applicationContext).also {
                cachedComponent = it
            }
        }

    fun loadNativeAd(adRequest: SessionState, callback: NativeAdLoadCallback) {
        val nativeAdTypes = adRequest.nativeAdTypes
        val customNativeFormatIds = adRequest.customNativeFormatIds
        val adSizes = adRequest.adSizes
        // Rules are checked in order and the first match wins. A banner-only request reports that
        // error even when ad sizes are also missing.
        when {
            nativeAdTypes.isEmpty() -> q21(
                "Native ad types cannot be empty.",
                2
            )

            nativeAdTypes.contains(NativeAdType.CUSTOM_NATIVE) && customNativeFormatIds.isEmpty() -> {
                q21(
                    "When requesting custom native ads, you must set at least one custom format ID.",
                    2,
                )
            }

            nativeAdTypes.contains(NativeAdType.BANNER) && nativeAdTypes.size == 1 -> {
                q21(
                    "A native ad request for banner ads only is not allowed. Suggested action: Use BannerAd to request banner ads.",
                    2,
                )
            }

            nativeAdTypes.contains(NativeAdType.BANNER) && adSizes == null -> {
                q21(
                    "When requesting a banner ad, you must set at least one AdSize." +
                            " Suggested action: Call NativeRequest.setAdSizes() with at least one ad size.",
                    2,
                )
            }

            else -> {
                // These mismatches only log a warning; the request still proceeds.
                if (!customNativeFormatIds.isEmpty() && !nativeAdTypes.contains(NativeAdType.CUSTOM_NATIVE)) {
                    j21.c(
                        "Custom native ad format IDs were provided, but custom native ads were not" +
                                " requested.",
                        null,
                    )
                }

                if (adSizes != null && !nativeAdTypes.contains(NativeAdType.BANNER)) {
                    j21.c(
                        "AdSize was provided, but banner ads were not requested." +
                                " Suggested action: Update NativeRequest.nativeAdTypes to add" +
                                " NativeAdType.BANNER.",
                        null,
                    )
                }

                u21(Unit)
            }
        }.let { result ->
            if (result is m21) {
                val message = AdLoadFailureFormatter.formatMessage(result)
                callback.onFailure(RequestError(RequestErrorCode.INVALID_REQUEST, message, null))
                return
            }
        }

        val dataSource = (d21.a() as vh0).D3.get() as dp1
        val networkRequest =
            gk0((d21.a() as vh0).c)
                .apply {
                    c = adRequest
                    b = adRequest
                    h = adRequest
                    g = adRequest
                    d = ma3.NATIVE
                    b(false)
                    a_3()
                }
                .build()
                .snapshot()
                .finish()
        val wrappedCallback = NativeLoadTask(networkRequest, callback, null)
        f34.a(dataSource.b, null, { dataSource.load(wrappedCallback) }, 3)
    }

    fun createSharedCounterStore(
        serializer: Serializer,
        storageRoots: TypedAdapter,
        sessionAssetRegistrar: JobScope,
        uuidGenerator: Supplier0
    ): SyncRepository =
        try {
            // If the native library cannot be loaded or loading is denied, the store falls back to
            // canonical-path entry mapping with the same runners.
            System.loadLibrary("datastore_shared_counter")

            SyncRepository(
                storage = TrackerHolder(serializer, ScopedEntryMapper(sessionAssetRegistrar, lowerBound = 2.toByte()), uuidGenerator),
                runners = listOf(CoroutineTaskRunner(listOf(), null, launchPolicy = 6u.toByte())),
                storageRoots = storageRoots,
                sessionAssetRegistrar = sessionAssetRegistrar
            )
        } catch (e: UnsatisfiedLinkError) {
            SyncRepository(
                storage = TrackerHolder(serializer, PathEntryMapper.CANONICAL_PATH, uuidGenerator),
                runners = listOf(CoroutineTaskRunner(listOf(), null, launchPolicy = 6u.toByte())),
                storageRoots = storageRoots,
                sessionAssetRegistrar = sessionAssetRegistrar
            )
        } catch (e: SecurityException) {
            SyncRepository(
                storage = TrackerHolder(serializer, PathEntryMapper.CANONICAL_PATH, uuidGenerator),
                runners = listOf(CoroutineTaskRunner(listOf(), null, launchPolicy = 6u.toByte())),
                storageRoots = storageRoots,
                sessionAssetRegistrar = sessionAssetRegistrar
            )
        }

    fun ensureParentDirectory(file: File) {
        file.parentFile?.let {
            // A regular file with this exact name would block directory creation, so it is removed
            // first. Other non-directory parents are left for createDirectories to fail on.
            if (it.exists() && !it.isDirectory && it.name == "firebaseSessions") {
                if (!it.delete()) {
                    FileErrorReporter.reportDeleteFailure(it, "Failed to delete conflicting file: ")
                    // If the delete fails, the failure is reported and the method returns without
                    // creating the directory or throwing.
                    return
                }
            }

            if (!it.isDirectory) {
                try {
                    Files.createDirectories(it.toPath())
                } catch (e: Exception) {
                    // Any failure is rethrown as IOException, keeping the original as the cause.
                    throw IOException("Failed to create directory: $it", e)
                }
            }
        }
    }
