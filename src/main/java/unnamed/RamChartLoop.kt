/*
 * Refreshes the memory figures every second on a background dispatcher. It mirrors used RAM and
 * the used percentage into the fragment's fields, progress bar and labels, then appends used RAM
 * as a point on a scrolling line chart. The chart's line is built once and reused for as long as
 * chart.data stays set.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obdevia.deviceinfo.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RamChartLoop {
    suspend fun runRamLine(fragment: DashboardFragment, ramUsage: MemoryInfoCollector, usedRamText: TextView, freeRamText: TextView, chart: LineChart, gradientDrawable: GradientDrawable) {
        // One line, filled with the fading primary colour, that the loop below extends; a resumed
        // loop keeps the line it had.
        if (chart.data == null) {
            val ramSet = LineDataSet("RAM", ArrayList<Entry>())
            ramSet.fillDrawable = gradientDrawable; ramSet.color = MainActivity.primaryColor
            ramSet.setDrawCircles(false); ramSet.setDrawFilled(true); ramSet.mode = LineDataSet.Mode.CUBIC_BEZIER; ramSet.lineWidth = 2f; ramSet.setDrawValues(false)
            chart.data = LineData(ramSet)
        }
        // Runs until the coroutine is cancelled, which can happen at withContext or delay.
        while (true) {
            // The reads below use the figures that updateMemoryInfo stored on ramUsage.
            withContext(Dispatchers.Default) { ramUsage.updateMemoryInfo() }
            val usedRam = ramUsage.usedRamMb
            fragment.usedRamMb = usedRam.toFloat()
            // toInt drops any fraction, so 63.8 percent shows as 63 on both the bar and the label.
            fragment.ramUsedPercent = ramUsage.ramUsedPercent.toInt()
            fragment.ramProgress.progress = fragment.ramUsedPercent
            fragment.progressRamText.text = fragment.ramUsedPercent.toString()
            usedRamText.text = ramUsage.usedRamMb.toInt().toString(); freeRamText.text = ramUsage.availRamMb.toInt().toString()
            val lineData = chart.data; val dataSet = lineData?.getDataSetByIndex(0) as LineDataSet?
            val entry = Entry(((dataSet?.entries?.size ?: 0) + 1).toFloat(), fragment.usedRamMb)
            lineData?.addEntry(entry, 0)
            // Caps the visible window at 20 x-units and scrolls to the newest point.
            chart.notifyDataSetChanged(); chart.setVisibleXRangeMaximum(20f); chart.moveViewToX(lineData?.xMax ?: 0f)
            delay(1000)
        }
    }
}
