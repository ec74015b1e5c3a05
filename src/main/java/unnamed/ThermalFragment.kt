/*
 * Shows the device's thermal state and refreshes it about once a second while the fragment's view
 * exists. onCreateView inflates the layout, styles the chips and progress track and obtains the
 * PowerManager. onViewCreated starts a loop in the view lifecycle scope that calls updateThermalUi
 * and then waits one second. Each update loads a ThermalReport off the main thread, then fills the
 * temperature, category, status and sensor count, the headroom card and the sensor list. The
 * headroom card shares hasHeadroom and currentStatus across ticks, and onDestroyView resets both
 * so the next view starts fresh.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.text.BidiFormatter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.obdevia.deviceinfo.MainActivity
import com.obdevia.deviceinfo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

// Distance the headroom must move past a status boundary before the shown status changes.
private const val THERMAL_BOUNDARY_HYSTERESIS = 0.03f

class ThermalFragment : BaseFragment() {

    private var thermalAdapter: ThermalAdapter? = null
    private lateinit var recyclerThermal: RecyclerView

    private var temperatureText: TextView? = null
    private var statusChip: TextView? = null
    private var categoryChip: TextView? = null
    private var sensorCountText: TextView? = null
    /**
     * Stays null if the service lookup in onCreateView fails, in which case getThermalHeadroom
     * returns null.
     */
    @JvmField
    var powerManager: PowerManager? = null
    private var headroomText: TextView? = null
    private var headroomProgress: LinearProgressIndicator? = null
    private var headroomGroup: Group? = null

    // Set once a headroom value has been seen; keeps the headroom card visible afterwards.
    private var hasHeadroom = false
    /**
     * The status label shown on the headroom card; updateThermalUi changes it only through the
     * hysteresis check.
     */
    private var currentStatus: ThermalStatus? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(R.layout.tab_thermal, group, false)

        // An exception part-way through is only printed and the view is still returned; any fields
        // not yet assigned stay null, and the safe calls in updateThermalUi skip them.
        try {
            recyclerThermal = view.findViewById(R.id.recyclerThermal)
            // The adapter starts with an empty list until the first update submits items.
            thermalAdapter = ThermalAdapter(4.toByte()).apply { thermalList = ArrayList() }

            recyclerThermal.layoutManager = LinearLayoutManager(context)
            // With no item animator, the once-per-second list updates are applied without change
            // animations.
            recyclerThermal.itemAnimator = null
            recyclerThermal.adapter = thermalAdapter
            temperatureText = view.findViewById(R.id.txtTemperature)
            statusChip = view.findViewById(R.id.txtThermalStatusChip)
            categoryChip = view.findViewById(R.id.txtThermalCategoryChip)
            sensorCountText = view.findViewById(R.id.txtTemperatureSensorCount)
            headroomText = view.findViewById(R.id.txtThermalHeadroom)
            headroomProgress = view.findViewById(R.id.progressThermalHeadroom)
            headroomGroup = view.findViewById(R.id.groupThermalHeadroom)

            // Track uses the accent color at 40% of its alpha.
            headroomProgress?.let {
                val track = MainActivity.onPrimaryColor
                // Example: a track alpha of 255 gives round(255 × 0.4) = 102.
                it.trackColor = Color.argb(
                    (Color.alpha(track) * 0.4f).roundToInt(),
                    Color.red(track), Color.green(track), Color.blue(track)
                )
            }
            val chipShape = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, 20f)
                .build()
            listOf(statusChip, categoryChip, sensorCountText).forEach { chip ->
                chip?.background = MaterialShapeDrawable(chipShape).apply {
                    fillColor = ColorStateList.valueOf(MainActivity.onPrimaryColor)
                }
            }

            val context = context
            val applicationContext = context?.applicationContext
            // The safe calls and as? give null rather than an exception when there is no context
            // or the service is not a PowerManager.
            powerManager = applicationContext?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }

    /**
     * Resetting hasHeadroom and currentStatus makes a recreated view start with the card hidden
     * and take its first status directly, without hysteresis.
     */
    override fun onDestroyView() {
        thermalAdapter = null
        temperatureText = null
        statusChip = null
        categoryChip = null
        sensorCountText = null
        headroomText = null
        headroomProgress = null
        headroomGroup = null
        hasHeadroom = false
        currentStatus = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The view lifecycle scope cancels this loop when the view is destroyed, at the suspension
        // inside delay or updateThermalUi. Each tick waits for the update to finish, so the period
        // is one second plus the update time.
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                updateThermalUi()
                delay(1000L)
            }
        }
    }

    /**
     * Returns null below API 30, when powerManager is null, when the call throws, or when the
     * value is NaN or infinite.
     */
    fun getThermalHeadroom(type: Int): Float? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
        return try {
            powerManager?.getThermalHeadroom(type)?.takeIf { !it.isNaN() && !it.isInfinite() }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun updateThermalUi() {
        // The report is built on Dispatchers.Default, and the result is cast to ThermalReport.
        val thermalReport = withContext(Dispatchers.Default) {
            DeviceInfoLoader(this@ThermalFragment, null, 11.toByte()).invokeSuspend(Unit) as ThermalReport
        }
        val thermalList = thermalReport.thermalList
        val thermalData = thermalReport.thermalData

        // toInt truncates, so 36.9 is shown as 36; Fahrenheit when temperature_unit_pref says so.
        val shownTemperature = if (MainActivity.useCelsius) thermalData.highestTemperature.toDouble() else AccessChecker.toFahrenheit(thermalData.highestTemperature.toDouble())
        temperatureText?.text = BidiFormatter.getInstance().unicodeWrap(shownTemperature.toInt().toString())

        context?.let { context ->
            categoryChip?.text = context.getString(thermalData.hottestCategory.categoryResId)
        }

        statusChip?.text = thermalData.thermalStatus
        val sensorCount = thermalData.sensorCount
        val thermalHeadroom = thermalData.headroom

        // A count of 0 is shown as 1, so 0 gives "1 " plus the sensors string and 5 gives "5 "
        // plus the sensors string.
        sensorCountText?.text = if (sensorCount == 0) {
            "1 " + context?.getString(R.string.sensors)
        } else {
            "$sensorCount ${context?.getString(R.string.sensors)}"
        }

        val context = context
        if (context != null) {
            if (thermalHeadroom != null) {
                hasHeadroom = true
            }
            // The card stays hidden until the first non-null headroom. After that it stays
            // visible, and later null readings show not_available.
            if (!hasHeadroom) {
                headroomGroup?.visibility = View.GONE
            } else {
                headroomGroup?.visibility = View.VISIBLE

                if (thermalHeadroom != null) {
                    // Takes the last entry, in declaration order, whose threshold the headroom
                    // reaches, and falls back to COOL when none matches.
                    val newStatus = ThermalStatus.entries.lastOrNull { thermalHeadroom >= it.threshold }
                        ?: ThermalStatus.COOL

                    // Hysteresis: keep the current status unless the headroom is clearly
                    // past the boundary of the new one.
                    val current = currentStatus
                    // Moving up is measured against the new status's threshold, and moving down
                    // against the current one's. Example with a boundary at 0.80: rising readings
                    // of 0.81 and 0.82 keep the old status and 0.83 switches; once switched,
                    // falling to 0.78 keeps it and 0.77 switches back. A jump across several bands
                    // still uses only the target band's threshold.
                    when {
                        current == null -> currentStatus = newStatus
                        newStatus != current -> {
                            val isRising = newStatus.ordinal > current.ordinal
                            val threshold = if (isRising) newStatus.threshold else current.threshold
                            val staysForward = if (isRising) {
                                thermalHeadroom >= threshold + THERMAL_BOUNDARY_HYSTERESIS
                            } else {
                                thermalHeadroom <= threshold - THERMAL_BOUNDARY_HYSTERESIS
                            }
                            if (staysForward) currentStatus = newStatus
                        }
                    }

                    // Examples: 0.857 becomes 86, 2.5 is capped at 200 and negative values become
                    // 0.
                    val headroomPercent = (thermalHeadroom * 100f).roundToInt()
                        .coerceIn(0, 200)
                    // Differences within the noise margin count as steady.
                    fun trendTowards(reference: Float, baseline: Float?): TrendDirection {
                        val noise = 0.04f
                        return when {
                            baseline == null -> TrendDirection.STEADY
                            baseline - reference > noise -> TrendDirection.RISING
                            reference - baseline > noise -> TrendDirection.COOLING
                            else -> TrendDirection.STEADY
                        }
                    }
                    val elapsedHot = trendTowards(thermalHeadroom, thermalData.headroomForecast)
                    val arrow = when (elapsedHot) {
                        TrendDirection.RISING -> " ↑"
                        TrendDirection.STEADY -> ""
                        TrendDirection.COOLING -> " ↓"
                    }
                    // currentStatus is non-null here, because the when above assigns it whenever
                    // it was null and thermalHeadroom is non-null. The text reads like "label ·
                    // 86% ↑".
                    headroomText?.text = "${context.getString(currentStatus!!.labelResId)} · $headroomPercent%$arrow"
                    // The text can show up to 200%, but the bar is capped at 100 and is full from
                    // 100% upwards.
                    headroomProgress?.setProgressCompat(headroomPercent.coerceAtMost(100), true)
                } else {
                    headroomText?.text = context.getString(R.string.not_available)
                }
            }
        }

        // With no sensor entries, a single battery group built from DeviceInfo.batteryTemperature is
        // shown instead.
        if (thermalList.isEmpty()) {
            val noSensorData = ArrayList<ComponentGroup>().apply {
                val batteryName = getString(R.string.battery)
                val batteryValue = DeviceInfo.batteryTemperature.toString()
                val batteryCategory = ComponentType.BATTERY

                val listToAdd = listOf(ThermalInfo(batteryName, batteryValue, batteryCategory))
                this.add(ComponentGroup(batteryCategory, listToAdd, false))
            }
            // The whole list is resubmitted on every tick, whether it holds the battery fallback
            // or the sensor groups.
            thermalAdapter?.submitItems(noSensorData)
        } else {
            thermalAdapter?.submitItems(thermalList)
        }
    }
}
