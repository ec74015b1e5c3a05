/*
 * Builds the dashboard tab by filling cards for tests, RAM, storage, battery, display, sensors and
 * apps from DeviceInfo values, then keeps parts of it live with coroutines. onCreateView binds the
 * views and starts three view-scoped coroutines: the completed-test count (loadTestCounts), a RAM
 * chart loop that only runs while resumed, and a once-a-second CPU core frequency poller. onResume
 * registers the battery receiver and reads the current level. Once per view, it also plays 800 ms
 * fill animations toward targets that onCreateView stored in fields, and onPause unregisters the
 * receiver. onViewCreated sends non-premium users whose consent allows ads to loadDashboardAd,
 * which puts the promo card into the ad slot.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.BatteryManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.obdevia.deviceinfo.DonateActivity
import com.obdevia.deviceinfo.MainActivity
import com.obdevia.deviceinfo.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Fields assigned in onCreateView are lateinit and are read later by onResume, loadTestCounts and
 * the top-level helpers, so onCreateView must have run before any of them.
 */
class DashboardFragment : BaseFragment() {

    /**
     * These start at zero and are animated up to their targets; testsProgress is scaled by its
     * max, which onCreateView sets to the total test count.
     */
    lateinit var testsProgress: CircularProgressIndicator
    lateinit var batteryProgress: LinearProgressIndicator
    lateinit var storageProgress: LinearProgressIndicator

    lateinit var completedTestCountText: TextView
    lateinit var progressText: TextView
    lateinit var totalTestsText: TextView

    lateinit var progressRamText: TextView
    lateinit var ramProgress: CircularProgressIndicator
    /**
     * Target percent for the RAM ring and its counter in onResume, truncated from
     * DeviceInfo.ramUsedPercent.
     */
    var ramUsedPercent = 0

    var storagePercent = 0

    lateinit var batteryPercText: TextView
    lateinit var batteryTitleText: TextView
    lateinit var batteryStatusText: TextView
    /**
     * Battery level from the sticky ACTION_BATTERY_CHANGED intent, refreshed on every onResume.
     */
    @JvmField var batteryLevel = 0

    lateinit var sensorCountText: TextView
    lateinit var appCountText: TextView

    /**
     * Stays 0 until loadTestCounts returns.
     */
    var completedTests = 0

    var usedRamMb = 0f

    /**
     * Limits the onResume animations to the first resume after a view is created; onDestroyView
     * clears it so a new view plays them again.
     */
    var animationStarted = false

    lateinit var cpuRecycler: RecyclerView
    /**
     * One CPU row per available processor; the row count does not change after the adapter is
     * attached.
     */
    val cpuCount: Int = Runtime.getRuntime().availableProcessors()

    /**
     * Registered in onResume and unregistered in onPause, so it only gets broadcasts while the tab
     * is resumed.
     */
    val batteryReceiver = ActionReceiver(this, 7)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.tab_dashboard, container, false)

        val locale = resources.configuration.locales[0]

        testsProgress = view.findViewById(R.id.progressTests)
        batteryProgress = view.findViewById(R.id.progressBattery)
        storageProgress = view.findViewById(R.id.progressInStorage)

        // The max is set before any animation runs, so progress counts tests: 12 done out of 40
        // fills 30% of the ring.
        testsProgress.max = DeviceInfo.totalTestCount

        completedTestCountText = view.findViewById(R.id.txtCompletedTestCount)
        progressText = view.findViewById(R.id.txtProgressText)
        totalTestsText = view.findViewById(R.id.txtTotalTests)

        // Shows "N/" beside the completed count; with 40 tests this reads "40/".
        val total = "${DeviceInfo.totalTestCount}/"
        totalTestsText.text = total

        // Both texts show 0 until loadTestCounts replaces them.
        completedTestCountText.text = completedTests.toString()
        progressText.text = completedTests.toString()

        // lifecycleScope runs on Main.immediate, so this coroutine starts at once and runs up to
        // its first suspension. Every view that loadTestCounts touches is already assigned above.
        // It is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch { loadTestCounts() }

        val cardTests: MaterialCardView = view.findViewById(R.id.cardViewTests)
        val cardBattery: MaterialCardView = view.findViewById(R.id.cardViewBattery)
        val cardSensor: MaterialCardView = view.findViewById(R.id.cardViewSensor)
        val cardApp: MaterialCardView = view.findViewById(R.id.cardViewApp)
        val cardDisplay: MaterialCardView = view.findViewById(R.id.cardViewDisplay)

        val txtUsedRam: TextView = view.findViewById(R.id.txtUsedRam)
        val txtFreeRam: TextView = view.findViewById(R.id.txtFreeRam)
        val txtTotalRam: TextView = view.findViewById(R.id.txtTotalRam)
        val lineChartRam: LineChart = view.findViewById(R.id.lineChartRam)

        progressRamText = view.findViewById(R.id.txtProgressRam)
        batteryPercText = view.findViewById(R.id.txtBatteryPerc)
        batteryStatusText = view.findViewById(R.id.txtBatteryStatus)
        batteryTitleText = view.findViewById(R.id.txtBatteryTitle)
        val txtInPerc: TextView = view.findViewById(R.id.txtInStoragePerc)
        val txtInStatus: TextView = view.findViewById(R.id.txtInStorageStatus)
        sensorCountText = view.findViewById(R.id.txtSensorCount)
        appCountText = view.findViewById(R.id.txtAppCount)

        val txtDisplayResolution: TextView = view.findViewById(R.id.txtDisplayResolution)
        val txtDisplayStatus: TextView = view.findViewById(R.id.txtDisplayStatus)

        // Configures a bare sparkline with no axes, legend, grid, description or touch. The
        // no-data text is empty, so the card stays blank until the RAM loop supplies data.
        lineChartRam.apply {
            setDrawGridBackgroundEnabled(false)
            description.isEnabled = false
            setBackgroundColor(Color.TRANSPARENT)

            legend.isEnabled = false
            setTouchEnabled(false)
            setNoDataIconEnabled(false)

            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false

            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = false
            setNoDataText("")
        }

        ramProgress = view.findViewById(R.id.progressRam)

        // The track is the primary color at 40% of its alpha: an opaque primary (alpha 255) gives
        // alpha 102.
        ramProgress.setTrackColor(
            Color.argb(
                (Color.alpha(MainActivity.primaryColor) * 0.4f).roundToInt(),
                Color.red(
                    MainActivity.primaryColor
                ),
                Color.green(
                    MainActivity.primaryColor
                ),
                Color.blue(
                    MainActivity.primaryColor
                )
            )
        )

        // toInt truncates, so 63.9 percent shows and animates as 63.
        ramUsedPercent = DeviceInfo.ramUsedPercent.toInt()
        txtUsedRam.text = DeviceInfo.usedRamMb.toInt().toString()
        txtFreeRam.text = DeviceInfo.freeRamMb.toInt().toString()
        usedRamMb = DeviceInfo.usedRamMb.toFloat()
        val totalRamMb = DeviceInfo.totalRamMb
        val mbInUnitString = " MB "
        val ofString = getString(R.string.total)
        // Builds e.g. "<ram> - 5842 MB <total>" from the two resource strings and the truncated
        // total.
        val totalRamText = getString(R.string.ram) + " - " + totalRamMb.toInt() + mbInUnitString + ofString

        val spannable = SpannableString(totalRamText)

        // The span starts one past the length of " MB " plus the total word, which skips the
        // leading space. With a 5-letter total word the suffix is 9 characters, and the last 8
        // ("MB" through the word) are drawn at 70% size.
        spannable.setSpan(
            RelativeSizeSpan(0.7f),
            totalRamText.length - (mbInUnitString + ofString).length + 1,
            totalRamText.length,
            0
        )

        txtTotalRam.text = spannable

        // Target for the storage bar in onResume; the percent label below shows the same truncated
        // value.
        storagePercent = DeviceInfo.storageUsedPercent.toInt()
        // Free and total storage are formatted to one decimal in the first configured locale, so
        // the decimal separator follows that locale.
        txtInStatus.text = "${context?.getString(R.string.free)}: ${
            String.format(
                locale,
                "%.1f",
                DeviceInfo.freeStorageGb
            )
        } GB,  ${context?.getString(R.string.total)}: ${
            String.format(
                locale,
                "%.1f",
                DeviceInfo.totalStorageGb
            )
        } GB"
        txtInPerc.text = "${DeviceInfo.storageUsedPercent.toInt()}%"

        // An empty handler: an exception in the RAM or CPU coroutine ends that coroutine without
        // crashing the app, and nothing is logged.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

        val deviceInfoCollector = MemoryInfoCollector(requireContext())

        // A vertical gradient from the primary color down to transparent, handed to the RAM loop
        // together with the chart.
        val gradientDrawable = GradientDrawable()

        val colors = intArrayOf(
            MainActivity.primaryColor,
            Color.TRANSPARENT
        )

        gradientDrawable.colors = colors

        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

        viewLifecycleOwner.lifecycleScope.launch(
            exceptionHandler
        ) {
            // Views and the drawable are copied into locals that the loop below captures.
            @Suppress("LocalVariableName") val _linechartRam = lineChartRam

            val drawableRam = gradientDrawable

            @Suppress("LocalVariableName") val tvUsedRam = txtUsedRam
            @Suppress("LocalVariableName") val tvFreeRam = txtFreeRam

            // The live refresh runs while the tab is resumed and stops on pause.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The block is cancelled and rerun with each pause and resume, so every resume
                // builds a new RamChartLoop.
                RamChartLoop().runRamLine(
                    this@DashboardFragment, deviceInfoCollector,
                    tvUsedRam, tvFreeRam, _linechartRam, drawableRam
                )
            }
        }

        cpuRecycler = view.findViewById(R.id.recyclerCPU)
        // Without an item animator, the once-a-second notifyItemChanged calls rebind rows in place
        // without cross-fades.
        cpuRecycler.itemAnimator = null
        // Placeholder rows with empty text, one per core. monitorCpuCores overwrites them by
        // index, so the list size must stay cpuCount.
        val list = ArrayList<InfoItem>().apply {
            repeat(cpuCount) { add(InfoItem("", "")) }
        }
        // Unlike the RAM loop, this one is not tied to RESUMED; it polls for the whole life of the
        // view.
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            monitorCpuCores(this@DashboardFragment, list)
        }

        // Set click listeners for each card
        val viewPager = activity?.findViewById<ViewPager2>(R.id.viewPager)

        // Each card opens its tab; kinds 0 to 4 name the card and the listener maps them to the
        // tabs' pager positions. viewPager can be null here, and the listener receives it as is.
        cardBattery.setOnClickListener(PagerTabClickListener(viewPager, 0))
        cardSensor.setOnClickListener(PagerTabClickListener(viewPager, 1))
        cardApp.setOnClickListener(PagerTabClickListener(viewPager, 2))
        cardDisplay.setOnClickListener(PagerTabClickListener(viewPager, 3))
        cardTests.setOnClickListener(PagerTabClickListener(viewPager, 4))

        // One decimal for the diagonal and none for the rate, so 6.46 inches at 119.88 Hz shows as
        // 6.5" | 120 Hz.
        val txtDisplaySize =
            String.format(locale, "%.1f", DeviceInfo.screenSizeInches)
        val txtDisplayRefreshRate =
            String.format(locale, "%.0f Hz", DeviceInfo.refreshRate)

        val txtDisplayFull =
            "$txtDisplaySize\" | $txtDisplayRefreshRate"
        txtDisplayResolution.text = DeviceInfo.resolution
        txtDisplayStatus.text = txtDisplayFull

        val cardTool1: MaterialCardView = view.findViewById(R.id.cardViewTool1)
        val cardTool2: MaterialCardView = view.findViewById(R.id.cardViewTool2)
        val cardTool3: MaterialCardView = view.findViewById(R.id.cardViewTool3)

        cardTool1.setOnClickListener(ToolCardClickListener(this, 0))
        cardTool2.setOnClickListener(ToolCardClickListener(this, 1))
        cardTool3.setOnClickListener(ToolCardClickListener(this, 2))

        // These counts are read once per view creation and are not refreshed while the view is
        // shown.
        appCountText.text = DeviceInfo.appCount.toString()
        sensorCountText.text = DeviceInfo.sensorCount.toString()

        return view
    }

    override fun onDestroyView() {
        // Cleared so a recreated view, whose ring and bars start at 0 again, replays its
        // animations on the next resume.
        animationStarted = false
        super.onDestroyView()
    }

    override fun onPause() {
        try {
            // unregisterReceiver throws if the receiver is not registered; the catch lets onPause
            // still reach super in that case.
            context?.unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // ACTION_BATTERY_CHANGED is sticky, so registering returns the last broadcast and the
        // level can be read at once.
        val batteryStatus: Intent? = context?.registerReceiver(
            batteryReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        // The value is -1 when the intent lacks the level extra and 0 when no intent comes back.
        // It is used directly as the bar's progress. This runs before the gate below, so every
        // resume refreshes the field.
        batteryLevel = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: 0

        // On later resumes of the same view the bars stay where they are, and only batteryLevel is
        // updated.
        if (animationStarted) return
        animationStarted = true

        // ObjectAnimator calls setProgress on the ring by property name over 800 ms. The
        // ValueAnimator below counts the text up over the same duration, so both finish together.
        ObjectAnimator.ofInt(ramProgress, "progress", 0, ramUsedPercent)
            .apply { duration = 800 }.also { anim ->
                anim.start()
            }

        ValueAnimator.ofInt(0, ramUsedPercent).apply {
            duration = 800
            addUpdateListener { progressRamText.text = it.animatedValue.toString() }
        }.start()

        ObjectAnimator.ofInt(storageProgress, "progress", 0, storagePercent)
            .apply { duration = 800 }.start()

        ObjectAnimator.ofInt(batteryProgress, "progress", 0, batteryLevel)
            .apply { duration = 800 }.start()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Does nothing once the fragment is detached.
        val context = context ?: return
        // The ad path runs only for non-premium users whose consent state allows ad requests;
        // otherwise the placeholder card is left as the layout has it.
        if (!PremiumManager.getInstance(context).isPremium()) {
            if (AdConsentManager.getInstance(context).consentInformation.canRequestAds()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    loadDashboardAd(context, this@DashboardFragment)
                }
            }
        }
    }

    suspend fun loadTestCounts() {
        // Counting runs on the IO dispatcher. The rest resumes on the caller's dispatcher, which
        // is the main thread when launched from the view's lifecycleScope, so the view writes
        // below happen on the UI thread.
        completedTests = withContext(Dispatchers.IO) {
            countCompletedTests(this@DashboardFragment)
        }.toInt()

        completedTestCountText.text = completedTests.toString()

        ObjectAnimator.ofInt(testsProgress, "progress", 0, completedTests)
            .apply { duration = 800 }.start()

        ValueAnimator.ofInt(0, completedTests).apply {
            duration = 800
            addUpdateListener { progressText.text = it.animatedValue.toString() }
        }.start()

        // Rewrites the same "N/" text as onCreateView from DeviceInfo.totalTestCount;
        // testsProgress.max is not reset here.
        val total = "${DeviceInfo.totalTestCount}/"
        totalTestsText.text = total
    }

    fun showPromoCard(target: MaterialCardView) {
        val context = context ?: return
        // Nothing is shown for premium users or when the fragment has no context.
        if (PremiumManager.getInstance(context).isPremium()) return

        // Inflated without attaching so it takes target's layout params; it is added below, after
        // the old children are removed.
        val promoView = layoutInflater.inflate(R.layout.ad_free, target, false)

        // The root and the button share one listener that opens DonateActivity.
        val openPurchase = View.OnClickListener { startActivity(Intent(context, DonateActivity::class.java)) }

        promoView.findViewById<View>(R.id.promoRoot).setOnClickListener(openPurchase)
        promoView.findViewById<View>(R.id.btnPromoAction).setOnClickListener(openPurchase)

        val footer = promoView.findViewById<TextView>(R.id.txtPromoFooter)

        // Uses the theme's colorOnPrimary when it resolves, otherwise MainActivity.onPrimaryColor.
        val footerColor = MaterialColors.getColorOrNull(
            context,
            R.attr.colorOnPrimary
        ) ?: MainActivity.onPrimaryColor

        // The corner size is in pixels, so 15 px corners look smaller on denser screens.
        val footerShape = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, 15f)
            .build()

        footer.background = MaterialShapeDrawable(footerShape).apply {
            fillColor = ColorStateList.valueOf(footerColor)
        }

        // Clearing first makes repeated calls replace the promo instead of stacking copies.
        target.removeAllViews()
        target.addView(promoView)
        target.visibility = View.VISIBLE
    }
}

/** Tests passed, read from the "tests" preferences (TestCountUpdater kind 1). */
suspend fun countCompletedTests(fragment: DashboardFragment): Int = TestCountUpdater(fragment).run() as Int

/** One row per core with its current frequency, refreshed every second while the view lives. */
suspend fun monitorCpuCores(fragment: DashboardFragment, list: ArrayList<InfoItem>) {
    // The adapter reads the shared list directly, so what the rows show comes from writes to list
    // followed by notifyItemChanged.
    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cpu_core, parent, false)) {}
        override fun getItemCount() = list.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.requireViewById<TextView>(R.id.txtCoreTitle).text = list[position].title
            holder.itemView.requireViewById<TextView>(R.id.txtCoreValue).text = list[position].value
        }
    }
    fragment.cpuRecycler.adapter = adapter
    // Loops until the coroutine is cancelled; delay throws CancellationException when the view's
    // scope ends.
    while (true) {
        val rows = withContext(Dispatchers.IO) {
            List(list.size) { core ->
                val khz = runCatching { java.io.File("/sys/devices/system/cpu/cpu$core/cpufreq/scaling_cur_freq").readText().trim().toLong() }.getOrNull()
                // Strings are read through the fragment on the IO thread; titles run "<core> 0",
                // "<core> 1" and so on, and a null reading shows the offline string.
                InfoItem("${fragment.getString(R.string.core)} $core", if (khz != null) "${khz / 1000} MHz" else fragment.getString(R.string.offline))
            }
        }
        // Only rows that differ under InfoItem's equals are written and rebound, so unchanged
        // frequencies cause no redraw.
        rows.forEachIndexed { i, row -> if (list[i] != row) { list[i] = row; adapter.notifyItemChanged(i) } }
        kotlinx.coroutines.delay(1000)
    }
}

/** The dashboard ad slot: no ad is loaded, so the slot shows the promo card, as on a failed load. */
suspend fun loadDashboardAd(context: android.content.Context, fragment: DashboardFragment) {
    // A no-op when the view is gone or the layout has no such card.
    fragment.view?.findViewById<MaterialCardView>(R.id.cardAdPlaceholder)?.let { fragment.showPromoCard(it) }
}
