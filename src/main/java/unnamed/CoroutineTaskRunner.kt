package unnamed

import com.obdevia.deviceinfo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Suspend block shared by several screens; [kind] selects the body. Started from Java through
 * CoroutineLauncher.launch(scope, null, null, new CoroutineTaskRunner(first, second, null, kind), 3).
 */
class CoroutineTaskRunner(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, completion: Continuation<*>?, kind: Byte) : this(first, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            // Restore purchases: the store's answer (true, false, or null on failure) goes to the
            // listener on the main thread.
            2 -> (first as BillingManager).restorePurchases().let { restored ->
                withContext(Dispatchers.Main) { (second as Function1<Any?, Any?>).invoke(restored) }
            }
            29 -> loadTestRows(first as TestsTabFragment)
            // Memory tab ad request (SensorsFragment): no ad is loaded, so nothing is shown.
            25 -> Unit
            else -> throw IllegalArgumentException("CoroutineTaskRunner kind $kind")
        }
    }

    /** Builds the tests list: section headers, then each test with its stored status (2 = not tested yet). */
    private fun loadTestRows(fragment: TestsTabFragment) {
        val adapter = fragment.adapter ?: return
        val context = fragment.context ?: return
        val prefs = context.getSharedPreferences("tests", 0)
        val rows = ArrayList<TestInfo>()
        fun header(name: Int) = rows.add(TestInfo(0, 2, 0, context.getString(name)))
        fun test(icon: Int, key: String, name: Int) =
            rows.add(TestInfo(icon, prefs.getInt(key + "_test_status", 2), 1, context.getString(name)))
        header(R.string.tests_header_automatic)
        test(R.drawable.ic_test_automatic, "automatic", R.string.automatic_test)
        header(R.string.tests_header_screen)
        test(R.drawable.ic_test_display, "display", R.string.display_test)
        test(R.drawable.ic_test_multitouch, "multitouch", R.string.multitouch_test)
        test(R.drawable.ic_test_touch, "touch", R.string.touch_test)
        header(R.string.tests_header_audio)
        test(R.drawable.ic_test_loudspeaker, "loudspeaker", R.string.loudspeaker_test)
        test(R.drawable.ic_test_ear_speaker, "earspeaker", R.string.ear_speaker_test)
        test(R.drawable.ic_test_microphone, "microphone", R.string.microphone_test)
        header(R.string.tests_header_sensors)
        test(R.drawable.ic_test_proximity, "earproximity", R.string.ear_proximity_test)
        test(R.drawable.ic_test_light, "lightsensor", R.string.light_sensor_test)
        test(R.drawable.ic_accelerometer, "accelerometer", R.string.accelerometer_test)
        test(R.drawable.ic_test_fingerprint, "fingerprint", R.string.fingerprint_test)
        header(R.string.tests_header_hardware)
        test(R.drawable.ic_test_flashlight, "flashlight", R.string.flashlight_test)
        test(R.drawable.ic_test_charging, "charging", R.string.charging)
        test(R.drawable.ic_test_vibration, "vibration", R.string.vibration_test)
        test(R.drawable.ic_bluetooth, "bluetooth", R.string.bluetooth_test)
        test(R.drawable.ic_test_volume_up, "volumeup", R.string.volume_up_test)
        test(R.drawable.ic_test_volume_down, "volumedown", R.string.volume_down_test)
        adapter.items.clear()
        adapter.items.addAll(rows)
        adapter.notifyDataSetChanged()
    }
}
