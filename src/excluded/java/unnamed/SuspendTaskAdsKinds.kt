// Kinds 1-9 and the default of unnamed.SuspendTask: ads SDK suspend tasks (prefetch, app settings, expiry, show
// timeout, prewarm, CLD fetch, serial queue) written against obfuscated ads_mobile_sdk names; the ads SDK is a stand-in
// that loads no ad, and nothing in the app starts these kinds. Moved here unchanged; not compiled.
// Their branches in run():
// 1.toByte() -> runPrefetch(target as pc4)
// 2.toByte() -> runAppSettings(target as ko)
// 3.toByte() -> runExpiry(target as et2)
// 4.toByte() -> runNz(target as nz3)
// 5.toByte() -> runI24(target as i24)
// 6.toByte() -> runShowTimeout(target as c11)
// 7.toByte() -> runBi(target as bi1)
// 8.toByte() -> runPrewarm(target as vs2)
// 9.toByte() -> runCldFetch(target as c20)
            else -> runSerialQueue(target as yj3)
    private suspend fun runPrefetch(pc: pc4) {
        pc4.c(pc)
        val c = pc.c
        val defaults = listOf(
            "https://pagead2.googlesyndication.com/omsdk/releases/live/omsdk-v1.js",
            "https://pagead2.googlesyndication.com/omsdk/releases/live/omid_session_bin.js",
            "https://www.googletagservices.com/activeview/js/current/lidar.js?cache=r20110914",
        )
        // The defaults apply when the flag has no value.
        val urls = c.read("gads:webview_prefetch_resources_url_list", defaults, `is`.`a$15`) as List<String>
        pc4.a(pc, urls)
    }

    private suspend fun runAppSettings(ko: ko) {
        val responseInfo = (ko.b.a.get() as SettingsStore<*>).data
        val en = responseInfo.firstOrNull() as en? ?: return
        val body = en.B()
        // Nothing is decoded when the body is empty or C() is below 2.
        if (body.isEmpty() || en.C() < 2) return

        val d = ko.d
        val killSwitchOn = d.read("gads:app_settings_expiry_check_on_init:enabled", false, `is`.a) as Boolean
        // With the flag on, ko.a(en) must also return true before settings are applied. With it
        // off, that check is skipped.
        if (killSwitchOn && !ko.a(en)) return

        // A decode failure is logged and treated as no settings. The class name is logged when the
        // exception has no message.
        val appSettings: AppSettings? = try {
            val codec = JsonCodec()
            val typeRef = TypeRef<AppSettings>(AppSettings::class.java)
            codec.decode(en.B(), typeRef) as AppSettings
        } catch (x: Exception) {
            val l = ErrorLog.forThrowable(x)
            val errMsg = x.message
            l.messages.add(if (errMsg != null) errMsg else x.javaClass.name)
            null
        }

        if (appSettings == null) return
        ko.a(en, appSettings)
    }

    private suspend fun runExpiry(et: et2) {
        delay(et.a.C0)
        et2.a(et)
    }

    private suspend fun runNz(nz: nz3) {
        delay(nz.b.W)
        nz.c.t()
    }

    private suspend fun runI24(i24: i24) {
        i24.e.a()
        i24.d.a()
    }

    private suspend fun runShowTimeout(c: c11) {
        val timeout = c.e.read(
            "gads:timeout_for_show_call_succeed:ms",
            3000.toDuration(DurationUnit.MILLISECONDS),
            `is`.`a$18`,
        ) as Duration
        // The default wait is 3000 ms, or 3 s.
        delay(timeout)
        if (!c.m.get()) {
            j21.c("Full screen Activity took too long to start.", null)
            c.e()
        }
        // c.m is read again after c.e(), so c.c() runs only if it is still false.
        if (c.m.get()) return
        c.c()
    }

    private suspend fun runBi(bi: bi1) {
        val config = bi1.b(bi) as hj1
        if (!config.A()) return
        bi1.a(bi, config.v(), null)
    }

    private suspend fun runPrewarm(vs: vs2) {
        val timeout = vs.c.read(
            "gads:play_prewarm_manager_connection_duration",
            180.toDuration(DurationUnit.SECONDS),
            `is`.`a$22`,
        ) as Duration
        // The default wait is 180 s, or 3 minutes.
        delay(timeout)
        vs2.a(vs)
    }

    private suspend fun runCldFetch(c: c20) {
        val delayMs = c.m.read(
            "gads:cld_fetch_delay_on_cache_hit",
            60.toDuration(DurationUnit.SECONDS),
            `is`.`a$22`,
        ) as Duration
        // The default delay is 60 s before the fetch runs on c.c.
        delay(delayMs)
        withContext(c.c, CldFetchTask(c, true, null, null))
    }

    private suspend fun runSerialQueue(yj: yj3) {
        // Runs queued tasks one after another forever; a failing task is logged and skipped
        while (true) {
            val wt = yj.b.receive() as suspend () -> Unit
            try {
                wt.invoke()
            } catch (e: Throwable) {
                yj.a.a("Exception caught executing serial event queue task", e)
            }
        }
    }
