/*
 * Gathers device facts for a device-info screen: telephony identifiers and SIM subscriptions, an
 * optional device photo fetched over Volley, and JSON summaries of software properties, cameras,
 * sensors and display. Each collector reads Android system services, Build fields and the
 * DeviceInfo and SystemPropertyReader helpers on its own and shares no state with the others, so
 * they can be called in any order. The JSON collectors omit keys whose values are missing or fail
 * validation. The camera, sensor and display collectors can return null when there is nothing to
 * report. The photo loader suspends until its Volley request calls back, resuming with the bitmap
 * or with null on error.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.view.Display
import java.util.regex.Pattern
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

object DeviceInfoCollector {
    /** One SIM subscription as the Device tab lists it. */
    class SimOperator(val carrierName: String?, val countryIso: String?)

    /** The phone type, the IMEIs of the first imeiCount slots and the active subscriptions (READ_PHONE_STATE granted). */
    class NetworkSnapshot(val phoneType: Int, val imeis: List<String>, val subscriptions: List<SimOperator>)

    @android.annotation.SuppressLint("MissingPermission", "HardwareIds")
    fun collectNetworkSnapshot(imeiCount: Int, context: Context, tm: android.telephony.TelephonyManager): NetworkSnapshot {
        /**
         * Each slot from 0 to imeiCount-1 yields its IMEI, or an empty string when getImei throws
         * or returns null, so the list length equals imeiCount and a count of zero or less gives
         * an empty list.
         */
        val imeis = (0 until imeiCount).map { slot -> runCatching { tm.getImei(slot) }.getOrNull() ?: "" }
        /**
         * A missing SubscriptionManager, a null list and a thrown exception all collapse to an
         * empty subscription list, and each carrier name is turned into a plain String.
         */
        val subscriptions = runCatching {
            context.getSystemService(android.telephony.SubscriptionManager::class.java)?.activeSubscriptionInfoList
        }.getOrNull().orEmpty().map { SimOperator(it.carrierName?.toString(), it.countryIso) }
        return NetworkSnapshot(tm.phoneType, imeis, subscriptions)
    }

    /**
     * The device's photo for the Device tab's photo card, from the device-details service (its URL
     * with photo=1); null when the service has none (the card keeps its outline picture).
     */
    suspend fun loadDevicePhoto(context: Context, deviceModel: String, brand: String): android.graphics.Bitmap? {
        // The name stays blank until the device lookup has ended.
        if (deviceModel.isBlank()) return null
        // The model and brand go in through appendQueryParameter, which encodes them, and photo=1
        // is added after them.
        val url = StatusViewModel.serviceUrl(context).appendQueryParameter("model", deviceModel).appendQueryParameter("brand", brand)
            .appendQueryParameter("photo", "1").build().toString()
        // Each listener resumes the continuation with either the decoded bitmap or null on error,
        // and the maximum width and height of 0 let Volley decode the image at full size.
        return kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
            val request = com.android.volley.toolbox.ImageRequest(url, { continuation.resumeWith(Result.success(it)) }, 0, 0,
                android.widget.ImageView.ScaleType.CENTER_INSIDE, android.graphics.Bitmap.Config.ARGB_8888,
                { continuation.resumeWith(Result.success(null)) })
            // The Device tab cancels its pending photo requests by this tag when its view goes.
            request.tag = "DevicePhoto"
            // Adding the request to the shared queue starts it, and the coroutine stays suspended
            // until one of the listeners fires.
            RequestQueueHolder.getRequestQueue(context).add(request)
        }
    }

    /** Shows the device's photo in a dialog, titled with its name and brand. */
    fun showDeviceImageDialog(context: Context, imageView: android.widget.ImageView, snapshot: android.graphics.Bitmap, title: String, subtitle: String) {
        // adjustViewBounds lets the image keep its aspect ratio when the dialog sizes its view.
        val image = android.widget.ImageView(context).apply { setImageBitmap(snapshot); adjustViewBounds = true }
        com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
            .setTitle(title).setMessage(subtitle).setView(image).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * The keys android, api, security_patch, treble, ab_update and dynamic_partitions are always
     * written, while the other keys appear only when their source value passes the checks below.
     */
    suspend fun collectDeviceProperties(context: Activity): JSONObject {
        val out = JSONObject()

        out.put("android", Build.VERSION.RELEASE)
        out.put("api", Build.VERSION.SDK_INT)

        // A skin name is produced only for Samsung and Xiaomi devices, and only when uiVersionInfo
        // is neither blank nor "no"; every other maker yields null and no "ui" key.
        val ui =
            DeviceInfo.uiVersionInfo.trim().takeIf { it.isNotEmpty() && it != "no" }?.let { version ->
                when {
                    Build.MANUFACTURER.startsWith("samsung", ignoreCase = true) -> "One UI" to version

                    // HyperOS / MIUI
                    Build.MANUFACTURER.startsWith("xiaomi", ignoreCase = true) -> {
                        // For example "Xiaomi - OS1.0.5" gives detail "OS1.0.5" and so HyperOS
                        // "1.0.5", while "Xiaomi - V14.0.2" gives MIUI "14.0.2"; without " - " the
                        // whole string is used as the detail.
                        val detail = version.substringAfter(" - ", version).trim()
                        if (detail.contains("OS")) "HyperOS" to detail.substringAfter("OS")
                        else "MIUI" to detail.substringAfter("V")
                    }

                    else -> null
                }
            }

        ui?.let { (name, version) ->
            out.put("ui", JSONObject().put("name", name).put("version", version))
        }

        out.put("security_patch", Build.VERSION.SECURITY_PATCH)

        // The kernel key is left out when the value is blank or exactly "unknown".
        DeviceInfo.kernelVersion
            .takeUnless { it.isBlank() || it == "unknown" }
            ?.let { out.putOpt("kernel", it) }

        DeviceInfo.openGlEsVersion
            .takeUnless { it.isBlank() }
            ?.let { out.putOpt("opengl_es", it) }

        val vkFeature = context.packageManager.systemAvailableFeatures.find {
            it.name == PackageManager.FEATURE_VULKAN_HARDWARE_VERSION
        }
        // Vulkan version is packed as major (bits 22+) and minor (bits 12-21)
        val vkVer = vkFeature?.version?.let { v -> "${v shr 22}.${(v shr 12) and 0x3ff}" }
        // For example a feature version of 0x401000 gives 1 and 1, so "1.1"; putOpt leaves the key
        // out when no Vulkan hardware-version feature is listed.
        out.putOpt("vulkan", vkVer)

        // This flag and the two below are true only when the property reads exactly "true", and
        // any other value gives false.
        out.put("treble", SystemPropertyReader.read("ro.treble.enabled") == "true")

        out.put("ab_update", SystemPropertyReader.read("ro.build.ab_update") == "true")

        out.put("dynamic_partitions", SystemPropertyReader.read("ro.boot.dynamic_partitions") == "true")

        // first_api is written only when the property parses as a positive integer.
        SystemPropertyReader.read("ro.product.first_api_level").toIntOrNull()
            ?.takeIf { it > 0 }
            ?.let { out.put("first_api", it) }

        // The level must be exactly L1, L2 or L3, and HDCP must be one digit with an optional
        // one-digit minor such as "2.3"; any other value drops its key.
        if (DeviceInfo.isWidevineAvailable) {
            val wvLevel = DeviceInfo.widevineLevel.takeIf {
                Pattern.compile("L[1-3]").matcher(it).matches()
            }
            wvLevel?.let { out.put("widevine", it) }

            val hdcp = DeviceInfo.hdcpVersion.takeIf {
                Pattern.compile("\\d(\\.\\d)?").matcher(it).matches()
            }
            hdcp?.let { out.put("hdcp", it) }
        }

        return out
    }

    /**
     * Builds one object per camera whose pixel array size is known, and an exception while reading
     * one camera skips only that camera; returns null when no camera produced an entry.
     */
    fun collectCameraInfo(context: Activity): JSONArray? {
        val cm = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val out = JSONArray()
        cm.cameraIdList.forEach { id ->
            runCatching {
                val c = cm.getCameraCharacteristics(id)
                // Any facing other than front or back, null included, is labelled external.
                val facing = when (c.get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> "front"
                    CameraCharacteristics.LENS_FACING_BACK -> "back"
                    else -> "external"
                }
                val pixels = c.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE) ?: return@forEach
                var w = pixels.width
                var h = pixels.height

                // From Android 12 the size is multiplied by the binning factor, so a 4000x3000
                // array with 2x2 binning is reported as 8000x6000.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    c.get(CameraCharacteristics.SENSOR_INFO_BINNING_FACTOR)?.let {
                        w *= it.width
                        h *= it.height
                    }
                }

                val focal = c.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.firstOrNull()

                out.put(
                    JSONObject().apply {
                        put("facing", facing)
                        // Megapixels are rounded to one decimal: 4032x3024 is 12.19 MP, times 10
                        // is 121.9, which rounds to 122 and gives 12.2.
                        val mpRaw = w.toDouble() * h.toDouble() / 1_000_000.0 * 10.0
                        put("mp", mpRaw.roundToInt() / 10.0)
                        put("width_px", w)
                        put("height_px", h)
                        // Focal length and aperture take the first listed value, are kept only
                        // when positive, and are rounded to two decimals.
                        focal?.takeIf { it > 0F }?.let {
                            put("focal_mm", (it * 100F).roundToInt() / 100.0)
                        }
                        c.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)?.firstOrNull()
                            ?.takeIf { it > 0F }
                            ?.let { ap ->
                                put("aperture", (ap * 100F).roundToInt() / 100.0)
                            }
                        // ois is true when the listed stabilization modes include ON, and the key
                        // is left out when the camera lists no modes.
                        c.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)?.let {
                            put("ois", it.indexOf(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) >= 0)
                        }
                    }
                )
            }
        }
        return if (out.length() > 0) out else null
    }

    /**
     * The type drops the "android.sensor." prefix, so "android.sensor.accelerometer" becomes
     * "accelerometer", while strings without that prefix stay whole; power is in milliamps rounded
     * to two decimals.
     */
    fun getSensorInfo(context: Activity): JSONArray? {
        val msm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val out = JSONArray()
        msm.getSensorList(Sensor.TYPE_ALL).forEach { sensor ->
            val o = JSONObject()
            o.put("name", sensor.name)
            o.put("vendor", sensor.vendor)
            o.put("type", sensor.stringType.substringAfter("android.sensor."))
            o.put("power_ma", (sensor.power * 100F).roundToInt() / 100.0)
            out.put(o)
        }
        return if (out.length() > 0) out else null
    }

    fun getDisplayInfo(context: Activity): JSONObject? {
        // From Android 11 the Activity's own display is used, and a null display ends the method
        // with null.
        val display = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> context.getDisplay()
            else -> context.getWindowManager().getDefaultDisplay()
        } ?: return null
        val metrics = context.getResources().getDisplayMetrics()
        val modes = display.supportedModes

        // Picks the supported mode with the largest pixel area, keeping the earlier one on a tie;
        // with no modes the result is null and the sizes fall back to the display metrics.
        val mode = modes.fold(null as Display.Mode?) { best, candidate ->
            if (best == null || (best.physicalWidth * best.physicalHeight) < (candidate.physicalWidth * candidate.physicalHeight)) candidate else best
        }

        // w always holds the short side and h the long side here, while isPortrait records the
        // orientation the metrics report.
        val isPortrait = metrics.widthPixels <= metrics.heightPixels
        var w = mode?.physicalWidth?.coerceAtMost(mode.physicalHeight)
            ?: metrics.widthPixels.coerceAtMost(metrics.heightPixels)
        var h = mode?.physicalHeight?.coerceAtLeast(mode.physicalWidth)
            ?: metrics.widthPixels.coerceAtLeast(metrics.heightPixels)

        val out = JSONObject()
        out.put("width_px", w)
        out.put("height_px", h)
        out.put("density_dpi", metrics.densityDpi)

        // Size and ppi are written only when both dpi values are positive, since they are
        // divisors.
        if (metrics.xdpi > 0F && metrics.ydpi > 0F) {
            val current = display.mode
            var currentShort = current.physicalWidth.coerceAtMost(current.physicalHeight)
            var currentLong = current.physicalWidth.coerceAtLeast(current.physicalHeight)
            // In portrait the horizontal axis is the short side, so after the swap the first term
            // divides the horizontal pixel count by xdpi and the second the vertical count by
            // ydpi; swapping w and h leaves their diagonal unchanged.
            if (isPortrait) {
                val t = h; h = w; w = t
                val s = currentLong; currentLong = currentShort; currentShort = s
            }
            // Physical diagonal in inches of the current mode
            val diagPixels = Math.sqrt(
                (Math.pow((currentLong / metrics.xdpi).toDouble(), 2.0).toFloat() +
                        Math.pow((currentShort / metrics.ydpi).toDouble(), 2.0).toFloat()).toDouble()
            ).toFloat()
            // For example 1080x2400 at 400 dpi on both axes gives 2.7 and 6.0 inches, a diagonal
            // of 6.58, stored as 6.6.
            out.put("size_in", (diagPixels * 10F).roundToInt() / 10.0)
            val diagRes = Math.sqrt(
                (Math.pow(w.toDouble(), 2.0).toFloat() + Math.pow(h.toDouble(), 2.0).toFloat()).toDouble()
            ).toFloat()
            // The ppi is the largest mode's pixel diagonal over the current mode's physical
            // diagonal: 1080x2400 gives 2631.8 pixels, divided by 6.58 inches it rounds to 400.
            out.put("ppi", (diagRes / diagPixels).roundToInt())
        }

        out.put("wide_color", display.isWideColorGamut)
        // Rates are rounded to one decimal and deduplicated, so modes that differ only in
        // resolution list their rate once, while 59.94 and 60 stay separate as 59.9 and 60.0.
        val refreshRates = display.supportedModes.map { (it.refreshRate * 10F).roundToInt() / 10.0 }.distinct()
        if (refreshRates.isNotEmpty()) {
            out.put("refresh_rates_hz", JSONArray(refreshRates))
        }

        // From Android 14 the current mode's HDR types are used when it lists any; otherwise the
        // display's HdrCapabilities are used, and failing both an empty array.
        val hdrTypes = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            display.mode.supportedHdrTypes.takeIf { it.isNotEmpty() }
        } else null)
            ?: display.hdrCapabilities?.supportedHdrTypes
            ?: IntArray(0)

        // Only these four HDR types get labels and any other type is dropped, so the hdr key is
        // left out when none of them is supported.
        val hdrLabels = hdrTypes.asList().mapNotNull {
            when (it) {
                Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> "Dolby Vision"
                Display.HdrCapabilities.HDR_TYPE_HDR10 -> "HDR10"
                Display.HdrCapabilities.HDR_TYPE_HLG -> "HLG"
                Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS -> "HDR10+"
                else -> null
            }
        }
        if (hdrLabels.isNotEmpty()) {
            out.put("hdr", JSONArray(hdrLabels))
        }

        return out
    }
}
