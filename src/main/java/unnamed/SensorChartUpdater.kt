/*
 * Runs a once-a-second loop while the activity is started; each tick, unless paused, writes up to
 * valueCount values as two-decimal text and appends each to its own line data set, creating sets
 * on first use. The chart changes only while visible and already holding data.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.SensorActivity
import kotlinx.coroutines.delay

/**
 * Refreshes the sensor value views and the chart once a second while the activity is started.
 */
class SensorChartUpdater(private val activity: SensorActivity, private val chart: LineChart, private val valueCount: Int) {

    suspend operator fun invoke() {
        // The block is cancelled when the activity drops below STARTED and restarted when it
        // returns, so the loop needs no exit of its own.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                if (!activity.paused) {
                    activity.latestReading?.let { values ->
                        if (values.isNotEmpty()) {
							// The range stops at the smaller of valueCount and the reading size;
							// with valueCount 3 and two values, i runs 0 to 1.
							for (i in 0..Math.min(valueCount - 1, values.size - 1)) {
                                val view = activity.valueViews[i] as TextView
                                view.text = String.format(activity.locale, "%.2f", values[i])
                            }
                            if (chart.visibility == View.VISIBLE) {
                                val data = chart.data as LineData?
                                if (data != null)
                                {
                                    val axisColors = intArrayOf(
                                        R.color.axis_x,
                                        R.color.axis_y,
                                        R.color.axis_z
                                    )
									for(i in 0..Math.min(valueCount - 1, values.size - 1))
									{
                                        var set: LineDataSet? = data.getDataSetByIndex(i) as LineDataSet?
										if (set == null)
                                        {
                                            // Index i picks the x, y or z axis color.
                                            val color: Int = activity.getColor(axisColors[i])
                                            set = LineDataSet("", ArrayList<Entry>())
                                            set.axisDependency = YAxis.AxisDependency.RIGHT
                                            set.color = color
                                            set.setDrawCircles(false)
                                            set.mode = LineDataSet.Mode.CUBIC_BEZIER
                                            set.lineWidth = 2.0F
                                            set.setDrawValues(false)
                                            data.addDataSet(set)
                                        }

										// The x value is the set's current entry count, so the nth
										// value for an index lands at x = n - 1.
										data.addEntry(
											Entry(
												set.entryCount.toFloat(),
												values[i]
											), i
										)
                                    }

                                    chart.notifyDataSetChanged()
                                    // Keeps at most 30 x units on screen and scrolls to the newest
                                    // point.
                                    chart.setVisibleXRangeMaximum(30.0F)
                                    chart.moveViewToX(data.xMax)
                                }
                            }

                        }
                    }
                }
                // The delay runs even when paused or without a reading, keeping the one-second
                // pace.
                delay(1000L)
            }
        }
    }

}
