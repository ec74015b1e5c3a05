package unnamed

import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RamChartLoop {
    suspend fun runRamLine(fragment: RamFragment, ramUsage: RamUsage, usedRamText: TextView, freeRamText: TextView, chart: LineChart) {
        while (true) {
            // Refreshes off the main thread before any ramUsage field is read.
            withContext(Dispatchers.Default) { ramUsage.refresh() }
            val usedRam = ramUsage.usedRam
            // The Float stored here is what the chart entry uses below.
            fragment.lastUsedRam = usedRam.toFloat(); SharedStats.usedRam = usedRam
            fragment.ramPercent = ramUsage.usedPercent.toInt()
            fragment.progressRam.progress = fragment.ramPercent
            fragment.txtProgressRam.text = fragment.ramPercent.toString()
            usedRamText.text = ramUsage.usedRam.toInt().toString(); freeRamText.text = ramUsage.freeRam.toInt().toString()
            val lineData = chart.data; val dataSet = lineData?.getDataSetByIndex(0) as LineDataSet?
            val entry = DoubleFormatter.entryOf((dataSet?.entries?.size ?: 0) + 1, fragment.lastUsedRam)
            lineData?.addEntry(entry, 0)
            // Keeps a sliding 20-point window that follows the newest value.
            chart.notifyDataSetChanged(); chart.setVisibleXRangeMaximum(20f); chart.moveViewToX(lineData?.xMax ?: 0f)
            delay(1000)
        }
    }
}
