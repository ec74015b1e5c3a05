/*
 * Turns touch events on a pie chart into rotation, tap highlighting and fling velocity. onTouch
 * first offers each event to the gesture detector. On down it records the grab angle and whether
 * the touch landed on the ring. On move it switches into rotation once the finger has travelled
 * more than 8 dp. On up it works out an angular velocity from recent samples. The samples,
 * startAngle, touchInsideWheel and touchMode carry over between events, so a down event must come
 * before the moves for rotation to track correctly.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.Iterator;

public final class PieChartTouchListener extends ChartGestureListenerBase {

    /**
     * Offset between the touch angle and the chart's raw rotation at touch-down. Subtracting it
     * during moves keeps the grabbed spot under the finger.
     */
    public float startAngle;
    /**
     * Animation-clock time at which a non-zero fling velocity was set.
     */
    public long decelerationStartTime;
    /**
     * Angular speed in degrees per second from the last release, negative for one direction. Zero
     * means there is no fling.
     */
    public float decelerationVelocity;
    /**
     * True only if the down event fell inside the radius and outside any hole. Rotation and flings
     * need this to be true.
     */
    public boolean touchInsideWheel;
    /**
     * Position of the down event, used to measure how far the finger has moved before rotation
     * starts.
     */
    public final PooledPoint touchPoint;
    /**
     * AngularVelocitySample entries in time order, oldest first.
     */
    public final ArrayList velocitySamples;

    public PieChartTouchListener(PieChartView pieChartView) {
        super(pieChartView);
        PointPool pool = PooledPoint.POOL;
        touchPoint = PointUtils.obtain(0.0F, 0.0F);
        velocitySamples = new ArrayList();
    }

    /**
     * Appends the current time and the angle of (f, f1), then trims the front of the list. For
     * example, with samples at 0, 500 and 1200 ms and a new one at 1600 ms, the samples at 0 and
     * 500 are dropped because they are more than 1000 ms old, leaving 1200 and 1600.
     */
    public final void addVelocitySample(float f, float f1) {
        Long long1 = Long.valueOf(AnimationUtils.currentAnimationTimeMillis());
        velocitySamples.add(new AngularVelocitySample(((Number) long1).longValue(), ((PieChartView) chart).getAngleForPoint(f, f1)));
        // Drop samples older than one second, but always keep at least two
        for (int i = velocitySamples.size(); i - 2 > 0 && ((Number) long1).longValue() - ((AngularVelocitySample) velocitySamples.get(0)).time > 1000L; i--) {
            velocitySamples.remove(0);
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionevent) {
        ChartViewBase chartViewBase = (PieChartView) chart;
        Iterator iterator = CollectionJoiner.toList(chartViewBase.gestureListeners).iterator();
        // With no gesture listeners registered, the long press does nothing.
        if (iterator.hasNext()) {
            IntFormatter.cast(iterator.next());
            throw null;
        } else {
            return;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
        // Returning true consumes the confirmed tap. Highlighting is handled in onSingleTapUp.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent) {
        ChartViewBase chartViewBase = chart;
        PieChartView pieChartView = (PieChartView) chartViewBase;
        Iterator iterator = CollectionJoiner.toList(pieChartView.gestureListeners).iterator();
        if (iterator.hasNext()) {
            IntFormatter.cast(iterator.next());
            throw null;
        }
        // When tap highlighting is switched off on the chart, the tap is not consumed.
        if (!pieChartView.highlightPerTapEnabled) {
            return false;
        }
        ChartHighlight highlight = pieChartView.getHighlightByTouchPoint(motionevent.getX(), motionevent.getY());
        // Tapping empty space clears any highlight.
        if (highlight == null) {
            chartViewBase.highlightValue(null);
            this.lastHighlighted = null;
            return true;
        }
        ChartHighlight previous = this.lastHighlighted;
        // Tapping the entry that is already highlighted, with the same data set and the same x,
        // turns the highlight off.
        if (previous != null && highlight.dataSetIndex == previous.dataSetIndex && highlight.x == previous.x) {
            chartViewBase.highlightValue(null);
            lastHighlighted = null;
            return true;
        }
        // Otherwise the tapped entry is highlighted and remembered for the next toggle check.
        chartViewBase.highlightValue(highlight);
        lastHighlighted = highlight;
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean z;
        // Events the gesture detector consumes skip the rotation handling.
        if (((GestureDetector) gestureDetector.getValue()).onTouchEvent(event)) {
            return true;
        }
        View chartView = chart;
        PieChartView pieChartView = (PieChartView) chartView;
        z = pieChartView.rotationEnabled;
        // With rotation disabled, the event is still reported as handled.
        if (!z) {
            return true;
        }
        float f = event.getX();
        float f2 = event.getY();
        ArrayList velocitySamples = this.velocitySamples;
        int action = event.getAction();
        float f3;
        // ACTION_DOWN: resets the fling and the samples, then records the grab angle.
        if (action == 0) {
            startAction(event);
            decelerationVelocity = 0.0F;
            velocitySamples.clear();
            z = pieChartView.dragDecelerationEnabled;
            if (z) {
                addVelocitySample(f, f2);
            }
            // For example, touching at 100 degrees while the chart is rotated by 30 gives
            // startAngle 70. A later move to 130 degrees then sets the rotation to 130 - 70 = 60.
            startAngle = pieChartView.getAngleForPoint(f, f2) - pieChartView.getRawRotationAngle();
            touchPoint.x = f;
            touchPoint.y = f2;
            float f1 = pieChartView.getRadius();
            float f4 = pieChartView.distanceToCenter(f, f2);
            z = false;
            // Touches beyond the radius are outside the wheel.
            if (!(f4 > f1)) {
                PieChart pieChart;
                // Only a PieChart has a hole; for any other chart view, every touch within the
                // radius counts.
                if (chartView instanceof PieChart) {
                    pieChart = (PieChart) chartView;
                } else {
                    pieChart = null;
                }
                // Touches inside the hole of the pie do not count as touching the wheel
                if (pieChart == null || !pieChart.U || f4 > (pieChart.getHoleRadius() / 100F) * f1) {
                    // The hole radius is a percentage of the radius. For example, radius 200 and
                    // hole radius 50 give a 100 px hole, so a touch 80 px from the centre leaves z
                    // false.
                    z = true;
                }
            }
            touchInsideWheel = z;
            return true;
        } else if (action == 1) {
            // ACTION_UP: a fling velocity is worked out only if deceleration is enabled and the
            // drag began on the wheel.
            z = pieChartView.dragDecelerationEnabled;
            if (z && touchInsideWheel) {
                decelerationVelocity = 0.0F;
                // The release point becomes the last sample.
                addVelocitySample(f, f2);
                if (!velocitySamples.isEmpty()) {
                    AngularVelocitySample firstSample = (AngularVelocitySample) velocitySamples.get(0);
                    AngularVelocitySample lastSample = (AngularVelocitySample) velocitySamples.get(velocitySamples.size() - 1);
                    // sample starts as the oldest entry and is replaced by the newest entry whose
                    // angle differs from the last one. If every angle matches, it ends as the
                    // oldest entry.
                    AngularVelocitySample sample = firstSample;

                    // Find the most recent sample whose angle differs from the last one
                    for (int j = velocitySamples.size() - 1; j >= 0; j--) {
                        sample = (AngularVelocitySample) velocitySamples.get(j);
                        if (sample.angle != lastSample.angle) {
                            break;
                        }
                    }
                    // The time span runs from the oldest to the newest sample, in seconds. A zero
                    // span is replaced by 0.1 s so the division below stays finite.
                    float f5 = ((float) (lastSample.time - firstSample.time)) / 1000.0F;
                    if (f5 == 0.0F) {
                        f5 = 0.1F;
                    }
                    // z is the direction: it is true when the last angle is at least the earlier
                    // differing angle, and it flips when the gap is more than 270 degrees. For
                    // example, going from 350 to 10 gives z false, but the gap of 340 flips it to
                    // true.
                    z = false;
                    if (lastSample.angle >= sample.angle) {
                        z = true;
                    }
                    if (Math.abs(lastSample.angle - sample.angle) > 270.0D) {
                        z = !z;
                    }
                    // Compensate for the wrap-around at 360 degrees
                    if (lastSample.angle - firstSample.angle > 180D) {
                        firstSample.angle = firstSample.angle + 360F;
                    } else if (firstSample.angle - lastSample.angle > 180D) {
                        lastSample.angle = lastSample.angle + 360F;
                    }
                    // For example, first 350 and last 10 over 0.5 s: first minus last is 340,
                    // which is more than 180, so last becomes 370. The speed is then |370 - 350| /
                    // 0.5 = 40 degrees per second, signed by z. These adjustments change the
                    // stored samples themselves.
                    f3 = Math.abs((lastSample.angle - firstSample.angle) / f5);
                    if (!z) {
                        f3 = -f3;
                    }
                } else {
                    f3 = 0.0F;
                }
                // A non-zero velocity records its start time and schedules a redraw on the next
                // animation frame.
                decelerationVelocity = f3;
                if (f3 != 0.0F) {
                    decelerationStartTime = AnimationUtils.currentAnimationTimeMillis();
                    DisplayMetrics metrics = ChartUtils.metrics;
                    chartView.postInvalidateOnAnimation();
                }
            }
            // Lets the parent intercept touches again; it was blocked from doing so while
            // rotating.
            ViewParent parent = pieChartView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            touchMode = 0;
            endAction(event);
            return true;
        } else if (action == 2) {
            // ACTION_MOVE: adds a sample for a later fling, then rotates once the drag qualifies.
            z = pieChartView.dragDecelerationEnabled;
            if (z) {
                addVelocitySample(f, f2);
            }
            z = touchInsideWheel;
            // From touchMode 0, a drag that began on the wheel turns into rotation (touchMode 6)
            // once it has moved more than 8 dp, converted to pixels, from the down point. The
            // parent is then told not to intercept. For example, a move of 5 px across and 12 px
            // down gives a distance of 13 px.
            if (touchMode == 0 && z) {
                float f6 = touchPoint.x;
                float f7 = touchPoint.y;
                f6 = (float) Math.sqrt((f - f6) * (f - f6) + (f2 - f7) * (f2 - f7));
                f3 = ChartUtils.convertDpToPixel(8.0F);
                if (f6 > f3) {
                    touchMode = 6;
                    ViewParent parent = pieChartView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return true;
                }
            }
            if (touchMode == 6) {
                // Rotation follows the finger: the current touch angle minus the grab offset.
                pieChartView.setRotationAngle(pieChartView.getAngleForPoint(f, f2) - startAngle);
                pieChartView.invalidate();
                return true;
            }
            return true;
        } else if (action != 3) {
            // Other actions are consumed without any effect.
            return true;
        } else {
            // ACTION_CANCEL ends the gesture like ACTION_UP, but never starts a fling.
            ViewParent parent = pieChartView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            touchMode = 0;
            endAction(event);
            return true;
        }
    }
}
