package unnamed

import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.SensorActivity

/**
 * Refreshes the sensor value views and the chart once a second while the activity is started.
 */
class SensorChartUpdater(private val activity: SensorActivity, private val chart: LineChart, private val valueCount: Int) {

    suspend operator fun invoke() {
        s90.j(activity, c91.STARTED) {
            while (true) {
                // While paused, the views are left as they are, but the loop keeps waiting and
                // polling.
                if (!activity.paused) {
                    activity.latestReading?.let { reading ->
                        val values = reading.payload as FloatArray
                        if (values.isNotEmpty()) {
							// The bound stops at whichever is smaller, valueCount or the reading
							// length, so neither the views nor the values are overrun.
							for (i in 0..Math.min(valueCount - 1, values.size - 1)) {
                                val view = activity.valueViews[i] as TextView
                                view.text = String.format(activity.locale, "%.2f", values[i])
                            }
                            if (chart.visibility == View.VISIBLE) {
                                val data = chart.data as u91?
                                if (data != null)
                                {
                                    val axisColors = intArrayOf(
                                        R.color.axis_x,
                                        R.color.axis_y,
                                        R.color.axis_z
                                    )
									for(i in 0..Math.min(valueCount - 1, values.size - 1))
									{
                                        var set: c80? = data.d(i) as w91?
										if (set == null)
                                        {
                                            // There are only three colors, so a set can be created
                                            // only for indexes 0 to 2.
                                            val color: Int = activity.getColor(axisColors[i])
                                            set = w91("", emptyList())
                                            set.d = a43.RIGHT
                                            set.a = sq.C(color)
                                            set.M = false
                                            set.F = v91.CUBIC_BEZIER
                                            set.D = sq.j(2.0F, 0.0F, 10.0F)
                                            set.j = false
                                            data.c(set)
                                            data.a.add(set)
                                        }

										// The x value is the set's current entry count, so each
										// reading is appended at the next integer x.
										data.a(
											wb3.b(
												set.o.size,
												values[i]
											), i
										)
                                    }

                                    chart.h()
                                    // At one reading per second, this keeps at most about the last
                                    // 30 seconds in view.
                                    chart.setVisibleXRangeMaximum(30.0F)
                                    chart.k(data.d)
                                }
                            }

                        }
                    }
                }
                // The delay runs on every pass, including paused passes and passes without a
                // reading.
                o54.i(jr.J(1000, qf0.MILLISECONDS))
            }
        }
    }

}
