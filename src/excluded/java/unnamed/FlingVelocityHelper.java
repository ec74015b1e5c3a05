/*
 * Each event first refreshes the cached minimum and maximum fling speeds whenever its source,
 * device or axis differs from the previous event. It then feeds the event to a VelocityTracker,
 * which exists only while a usable minimum is known. Before API 34, rotary events are also
 * recorded in a ring buffer in the shared RotaryVelocityTrackers map, and their velocity is
 * computed there. The axis velocity is multiplied by the listener's progress. The listener is
 * reset on an input change or a direction flip, and only speeds at or above the minimum are
 * clamped and passed to advance().
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.util.Map;
import java.util.Objects;

/**
 * Tracks motion events and passes the resulting fling velocity to a {@link ProgressSource}.
 *
 * The velocity is limited by the minimum and maximum fling velocities of the event's device and axis
 * and then handed to the ProgressSource's advance() method.
 */
public final class FlingVelocityHelper {
    public final Context context;
    public final ProgressSource listener;
    /**
     * Obtained lazily, and recycled and set to null when the current input cannot fling.
     */
    public VelocityTracker velocityTracker;
    /**
     * Last value sent to advance(), or 0 when advance() returned false. Only its sign is read, to
     * detect a direction change.
     */
    public float lastVelocity;
    /**
     * Source, device id and axis of the previous event. Starting all three at -1 makes the first
     * event always count as a change.
     */
    public int lastAxis = -1;
    public int lastSource = -1;
    public int lastDeviceId = -1;
    /**
     * Index 0 is the minimum fling speed and index 1 the maximum. A minimum of Integer.MAX_VALUE
     * means the current input cannot fling.
     */
    public final int[] flingLimits = new int[]{Integer.MAX_VALUE, 0};

    /**
     * @param context Used to look up the view configuration and the fling velocity resources.
     * @param progressSource The ProgressSource to pass final velocity values to.
     */
    public FlingVelocityHelper(Context context, ProgressSource progressSource) {
        this.context = context;
        this.listener = progressSource;
    }

    /**
     * Adds a motion event to the velocity tracker and passes the scaled velocity of the given axis
     * on to the ProgressSource.
     *
     * @param ev The {@link MotionEvent} to track.
     * @param axis The axis to measure, such as {@link MotionEvent#AXIS_X} or {@link MotionEvent#AXIS_SCROLL}.
     */
    public final void onMotionEvent(MotionEvent ev, int axis) {
        VelocityTracker velocityTracker;
        int src = ev.getSource();
        int deviceId = ev.getDeviceId();
        // A change in any of the three keys forces a new lookup of both limits and, later, a
        // listener reset.
        boolean sourceChanged = this.lastSource != src || this.lastDeviceId != deviceId || this.lastAxis != axis;
        if (sourceChanged) {
            ViewConfiguration vc = ViewConfiguration.get(this.context);
            int sdk = Build.VERSION.SDK_INT;
            int minValue;
            if (sdk >= 34) {
                minValue = Api34Helper.minimumFlingVelocity(vc, deviceId, axis, src);
            } else {
                InputDevice device = InputDevice.getDevice(deviceId);
                // Without a motion range for this axis and source, the device cannot fling on it,
                // so the minimum becomes Integer.MAX_VALUE.
                if (device != null && device.getMotionRange(axis, src) != null) {
                    Resources r = this.context.getResources();
                    // -1 means no device-specific resource was looked up. 0 is what getIdentifier
                    // returns when the named resource does not exist.
                    int minResId = -0x1;
                    // Only source 4194304 with axis 26 reads the rotary-encoder dimension
                    // resources; every other pair uses the scaled ViewConfiguration values.
                    if (src == 4194304 && axis == 26) {
                        minResId =
                                r.getIdentifier("config_viewMinRotaryEncoderFlingVelocity", "dimen", "android");
                    }
                    Objects.requireNonNull(vc);
                    if (minResId == -1) {
                        minValue = vc.getScaledMinimumFlingVelocity();
                    } else if (minResId != 0) {
                        minValue = r.getDimensionPixelSize(minResId);
                        // A negative resource value is treated as no fling support.
                        if (minValue < 0) {
                            minValue = Integer.MAX_VALUE;
                        }
                    } else {
                        minValue = Integer.MAX_VALUE;
                    }
                } else {
                    minValue = Integer.MAX_VALUE;
                }
            }

            this.flingLimits[0] = minValue;
            int maxValue;
            if (sdk >= 34) {
                maxValue = Api34Helper.maximumFlingVelocity(vc, deviceId, axis, src);
            } else {
                InputDevice device = InputDevice.getDevice(deviceId);
                if (device != null && device.getMotionRange(axis, src) != null) {
                    Resources r = this.context.getResources();
                    // The maximum follows the same rules as the minimum, but its no-fling value is
                    // Integer.MIN_VALUE.
                    int maxResId = -0x1;
                    if (src == 4194304 && axis == 26) {
                        maxResId =
                                r.getIdentifier("config_viewMaxRotaryEncoderFlingVelocity", "dimen", "android");
                    }
                    Objects.requireNonNull(vc);
                    if (maxResId == -1) {
                        maxValue = vc.getScaledMaximumFlingVelocity();
                    } else if (maxResId != 0) {
                        maxValue = r.getDimensionPixelSize(maxResId);
                        if (maxValue < 0) {
                            maxValue = Integer.MIN_VALUE;
                        }
                    } else {
                        maxValue = Integer.MIN_VALUE;
                    }
                } else {
                    maxValue = Integer.MIN_VALUE;
                }
            }

            this.flingLimits[1] = maxValue;
            // The keys are stored only after both limits are written, so the next event with the
            // same keys reuses these limits.
            this.lastSource = src;
            this.lastDeviceId = deviceId;
            this.lastAxis = axis;
        }

        // With no usable minimum, the tracker is released and nothing is reported; lastVelocity
        // keeps its old value.
        if (this.flingLimits[0] == Integer.MAX_VALUE) {
            VelocityTracker previousTracker = this.velocityTracker;
            if (previousTracker != null) {
                previousTracker.recycle();
                this.velocityTracker = null;
            }

        } else {
            if (this.velocityTracker == null) {
                VelocityTracker newTracker = VelocityTracker.obtain();
                this.velocityTracker = newTracker;
            }

            velocityTracker = this.velocityTracker;
            // The map is static and keyed by tracker instance, so rotary state belongs to the
            // tracker, not to this helper.
            Map trackers = RotaryVelocityTrackers.trackers;
            velocityTracker.addMovement(ev);
            // Before API 34 the tracker has no rotary support, so rotary samples are kept separately
            if (Build.VERSION.SDK_INT < 34 && ev.getSource() == 4194304) {
                // A state is created the first time this tracker sees a rotary event.
                if (!trackers.containsKey(velocityTracker)) {
                    trackers.put(velocityTracker, new RotaryVelocityState());
                }
                RotaryVelocityState state = (RotaryVelocityState) trackers.get(velocityTracker);
                long[] eventTimes = state.eventTimes;
                long eventTime = ev.getEventTime();
                int count = state.count;
                // A gap of more than 40 ms after the newest stored sample starts a new gesture.
                // The count and velocity return to 0; old slots stay in place but are no longer
                // counted.
                if (count != 0 && eventTime - eventTimes[state.index] > 40L) {
                    state.count = 0;
                    state.velocity = 0.0F;
                    count = 0;
                }
                // The ring has 20 slots. The index moves forward before the write, so it always
                // points at the newest sample, and the count stops at 20; for example, index 19
                // wraps to 0.
                int index = state.index = (state.index + 1) % 20;
                if (count != 20) {
                    count++;
                    state.count = count;
                }
                // The stored axis value is later divided by the time since the previous slot, so
                // each value counts as the movement of that one event.
                state.axisValues[index] = ev.getAxisValue(26);
                eventTimes[state.index] = eventTime;
            }
            // Units of 1000 give per-second velocities, and Float.MAX_VALUE sets no cap here;
            // clamping happens later against flingLimits.
            velocityTracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
            RotaryVelocityState state = (RotaryVelocityState) trackers.get(velocityTracker);
            if (state != null) {
                float[] axisValues = state.axisValues;
                long[] eventTimes = state.eventTimes;
                int count = state.count;
                float rawVelocity;
                if (count >= 2) {
                    int last = state.index;
                    count--;
                    // start is the oldest counted slot. Example: index 5 with count 3 gives (5 +
                    // 20 - 2) % 20 = 3, so slots 3, 4 and 5 are used.
                    int start = (last + 20 - count) % 20;
                    long lastTime = eventTimes[last];
                    long startTime;
                    int remaining;
                    // Drops samples older than 100 ms before the latest one
                    while (true) {
                        startTime = eventTimes[start];
                        remaining = state.count;
                        if (lastTime - startTime <= 100L) {
                            break;
                        }
                        // Each dropped sample also lowers state.count, so later events see the
                        // shortened window.
                        remaining--;
                        state.count = remaining;
                        start++;
                        start %= 20;
                    }
                    if (remaining >= 2) {
                        // With exactly two samples, the speed is the newer value divided by the
                        // time gap; equal timestamps give 0 instead of a division by zero.
                        // Example: times 100 and 110 with a newer value of 0.5 give 0.05 per ms.
                        if (remaining == 2) {
                            start++;
                            int next = start % 20;
                            long nextTime = eventTimes[next];
                            if (startTime == nextTime) {
                                rawVelocity = 0.0F;
                            } else {
                                rawVelocity = axisValues[next] / (nextTime - startTime);
                            }
                        } else {
                            // With three or more samples, each step adds |v| * (v - vPrev) to
                            // work, where vPrev is sign(work) * sqrt(2 * |work|), and the first
                            // step is halved. Example: times 0, 10 and 20 with values 1.0 give v =
                            // 0.1 twice; work is 0.01, halved to 0.005, then stays, and sqrt(0.01)
                            // = 0.1 per ms.
                            float work = 0.0F;
                            int sample = 0;
                            int usedSamples = 0;
                            float sign;
                            while (true) {
                                int limit = state.count - 1;
                                sign = 1.0F;
                                if (sample >= limit) {
                                    break;
                                }
                                int position = sample + start;
                                long time = eventTimes[position % 20];
                                int nextPosition = (position + 1) % 20;
                                // A pair with equal timestamps is skipped and does not count as a
                                // used sample, so the division never has a zero gap.
                                if (eventTimes[nextPosition] != time) {
                                    usedSamples++;
                                    if (work < 0.0F) {
                                        sign = -1.0F;
                                    }
                                    float previousVelocity = sign * (float) Math.sqrt(Math.abs(work) * 2.0F);
                                    float currentVelocity = axisValues[nextPosition] / (eventTimes[nextPosition] - time);
                                    work += Math.abs(currentVelocity) * (currentVelocity - previousVelocity);
                                    if (usedSamples == 1) {
                                        work *= 0.5F;
                                    }
                                }
                                sample++;
                            }
                            rawVelocity = (work < 0.0F ? -1.0F : sign) * (float) Math.sqrt(Math.abs(work) * 2.0F);
                        }
                    } else {
                        // Fewer than two samples left after the 100 ms trim gives zero velocity.
                        rawVelocity = 0.0F;
                    }
                } else {
                    rawVelocity = 0.0F;
                }
                // Times are in milliseconds, so multiplying by 1000 matches the per-second units
                // of computeCurrentVelocity. Infinite results are clamped to plus or minus
                // Float.MAX_VALUE.
                float perSecond = rawVelocity * 1000.0F;
                state.velocity = perSecond;
                if (perSecond < -3.4028235E38F) {
                    state.velocity = -3.4028235E38F;
                } else if (perSecond > Float.MAX_VALUE) {
                    state.velocity = Float.MAX_VALUE;
                }
            }

            float velocity;
            // Below API 34, axes 0 and 1 use the X and Y getters, axis 26 uses the stored rotary
            // velocity, and any other axis yields 0.
            if (Build.VERSION.SDK_INT >= 34) {
                velocity = Api34Helper.axisVelocity(velocityTracker, axis);
            } else if (axis == 0) {
                velocity = velocityTracker.getXVelocity();
            } else if (axis == 1) {
                velocity = velocityTracker.getYVelocity();
            } else {
                RotaryVelocityState rotaryState = (RotaryVelocityState) trackers.get(velocityTracker);
                velocity = rotaryState != null && axis == 26 ? rotaryState.velocity : 0.0F;
            }
            float progress = this.listener.getProgress();
            // The listener's progress scales the raw speed before any comparison with the limits.
            float scaledVelocity = velocity * progress;
            float sign = Math.signum(scaledVelocity);
            // A reset happens on a new source, device or axis, or when a non-zero velocity points
            // opposite to the last reported one. A zero velocity never triggers one by itself.
            if (sourceChanged || sign != Math.signum(this.lastVelocity) && (double) sign != (double) 0.0F) {
                this.listener.reset();
            }

            // Speeds below the minimum are not reported. Otherwise the speed is clamped to [-max,
            // max]; for example, min 50, max 8000 and a speed of -9000 send -8000.
            if (!(Math.abs(scaledVelocity) < (float) this.flingLimits[0])) {
                scaledVelocity =
                        Math.max(-this.flingLimits[1], Math.min(scaledVelocity, (float) this.flingLimits[1]));
                float finalVelocity = scaledVelocity;
                boolean advanceResult = this.listener.advance(finalVelocity);
                // After advance() returns false, lastVelocity becomes 0, so the next non-zero
                // velocity of either sign triggers a reset.
                this.lastVelocity = advanceResult ? finalVelocity : 0.0F;
            }
        }
    }
}
