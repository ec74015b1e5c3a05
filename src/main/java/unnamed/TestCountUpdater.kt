/*
 * Runs one of two UI helpers chosen by kind. Kind 0 fills a battery fragment's time-to-charge
 * text. Kind 1 counts the passed tests stored in a dashboard fragment's shared preferences and
 * returns that count after a two-second delay.
 */
package unnamed

import android.content.Context
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class TestCountUpdater private constructor(
    private val kind: Byte,
    private val count: Int,
    private val holder: Any?,
    private val arg: Any?,
) {
    constructor(fragment: DashboardFragment) : this(1, 0, null, fragment)

    constructor(count: Int, fragment: BatteryFragment, text: String) : this(0, count, fragment, text)

    suspend fun run(): Any? = when (kind.toInt()) {
        0 -> {
            val fragment = holder as BatteryFragment
            val timeToCharge = withContext(Dispatchers.IO) {
                fragment.timeToCharge()
            }
            // Only a count of 2 shows the computed time; any other count shows the constructor's
            // text, though timeToCharge still runs on the IO dispatcher.
            if (count == 2) {
                fragment.timeToChargeText.text = timeToCharge
            } else {
                fragment.timeToChargeText.text = arg as String
            }
            Unit
        }
        1 -> {
            val fragment = arg as DashboardFragment
            val prefs = fragment.context?.getSharedPreferences("tests", Context.MODE_PRIVATE)
            var passed = 0
            val all = prefs?.all
            // With no context there are no preferences, so the count stays 0.
            if (all != null) {
                // Stored results equal to 1 count as passed; the overall status entry is skipped
                passed = all.filterKeys { it != "automatic_test_status" }.values.count { value ->
                    runCatching { value.toString().toInt() }.getOrDefault(0) == 1
                }
            }
            delay(2000.milliseconds)
            passed
        }
        else -> {
            Unit
        }
    }
}
