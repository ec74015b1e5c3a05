/*
 * Drives a live battery-current line chart. On the first run it reads the battery status off the
 * main thread, seeds and styles the chart, then rereads the status every second, updates the
 * current and power labels and appends a point. currentText turns the fragment's batteryLevel into
 * the signed mA string that both the labels and the chart points use. The fragment's isAttached
 * flag records that seeding is done, so a restarted loop keeps the existing line.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obdevia.deviceinfo.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.random.Random

class BatteryChartLoop {
    fun currentText(fragment: BatteryFragment): String {
        // Returns "0" while refreshing or when convertCurrent gives null; otherwise the value is
        // negated unless chargingShown, so 450 with chargingShown false gives "-450".
        if (fragment.refreshing) return "0"
        return AppUtils.convertCurrent(fragment.batteryLevel)?.let { (if (fragment.chargingShown) it else -it).toString() } ?: "0"
    }

    suspend fun runBatteryLine(fragment: BatteryFragment, gradientDrawable: GradientDrawable, chargingCurrentMa: String, chargingPowerWatts: String) {
        if (!fragment.isAttached) {
            fragment.batteryLevel = withContext(Dispatchers.Default) { fragment.readBatteryStatus() }
            // The Double conversion makes the first label read like "-450.0 mA", unlike the
            // integer form used inside the loop.
            val initialCurrent = currentText(fragment); val currentDouble = initialCurrent.toDouble(); val currentString = "$currentDouble mA"
            // Seeds the chart with 20 random points just below the first reading
            val entries = java.util.ArrayList<Entry>().apply { repeat(20) { add(Entry((it + 1).toFloat(), Random.nextDouble(currentDouble - 100.0, currentDouble).toFloat())) } }
            val dataSet = LineDataSet("Dynamic Data", entries)
            dataSet.fillDrawable = gradientDrawable; dataSet.axisDependency = YAxis.AxisDependency.RIGHT; dataSet.color = MainActivity.primaryColor
            dataSet.setDrawCircles(false); dataSet.setDrawFilled(true); dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER; dataSet.lineWidth = 2f; dataSet.setDrawValues(false)
            fragment.batteryChart.data = LineData(dataSet); fragment.batteryChart.animateX(500)
            // isAttached is set only after the one-second pause, so a cancel during setup leads to
            // a full reseed next time.
            fragment.currentText.text = currentString; fragment.batteryPowerText.text = "0 W"; delay(1000); fragment.isAttached = true
        }
        // The loop has no exit; it stops only when the coroutine is cancelled, at delay or
        // withContext.
        while (true) {
            fragment.batteryLevel = withContext(Dispatchers.Default) { fragment.readBatteryStatus() }
            val currentText = currentText(fragment); val currentString = "$currentText mA"; val currentTopString = "$chargingCurrentMa : $currentString"
            // Current times batteryScale divided by one million, to two decimals: 500 times 4000
            // gives "2.00 W".
            val powerWatts = "%.2f".format(currentText.toInt() * fragment.batteryScale / 1E06) + " W"; val powerTopString = "$chargingPowerWatts : $powerWatts"
            fragment.currentText.text = currentString; fragment.currentTopText.text = currentTopString; fragment.batteryPowerText.text = powerWatts; fragment.powerTopText.text = powerTopString
            val lineData = fragment.batteryChart.data; val dataSet = lineData?.getDataSetByIndex(0) as LineDataSet?
            lineData?.addEntry(Entry(((dataSet?.entries?.size ?: 0) + 1).toFloat(), currentText.toFloat()), 0)
            // Limiting the view to 20 x-units and moving to xMax keeps the newest points in view
            // as the line grows.
            fragment.batteryChart.notifyDataSetChanged(); fragment.batteryChart.setVisibleXRangeMaximum(20f); fragment.batteryChart.moveViewToX(lineData?.xMax ?: 0f)
            delay(1000)
        }
    }
}
