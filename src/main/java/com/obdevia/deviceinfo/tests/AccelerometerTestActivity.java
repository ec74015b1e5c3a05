/*
 * Runs an interactive accelerometer check with five steps: four tilts detected from raw sensor
 * samples and one shake reported by a seismic ShakeDetector. onCreate builds the views, resolves
 * theme colors and the sensor, restores finished steps and draws the first state; onResume clears
 * calibration and registers both listeners, and onPause removes them. onSensorChanged remaps each
 * sample to the screen orientation, smooths it, measures pitch and roll against a baseline taken
 * after 25 samples, and feeds accumulateHold, which calls completeStep once a tilt is held long
 * enough. completeStep marks the step, vibrates and calls updateUi, which redraws progress, icon,
 * title, badges and the success button from stepsDone.
 */
package com.obdevia.deviceinfo.tests;
import unnamed.SwitchingCallback;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;
import androidx.core.math.MathUtils;

import android.content.res.ColorStateList;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obdevia.deviceinfo.R;
import com.squareup.seismic.ShakeDetector;

import java.util.WeakHashMap;

import unnamed.TestInfo;
import unnamed.ThemedActivity;

public final class AccelerometerTestActivity extends ThemedActivity
implements SensorEventListener {
    /**
     * Indexed by step: entries 0 to 3 are tilt steps checked in onSensorChanged, and entry 4 is
     * the shake step completed by ShakeDetector; updateUi shows the first unfinished label as the
     * title.
     */
    public static final int[] stepLabels = {
        R.string.accelerometer_step_left, R.string.accelerometer_step_right, R.string.accelerometer_step_forward, R.string.accelerometer_step_back, R.string.shake
    };
    /**
     * Parallel to stepLabels; a pending step's subtitle shows its hint, while a finished one shows
     * the detected text instead.
     */
    public static final int[] hintLabels = {
        R.string.accelerometer_hint_left, R.string.accelerometer_hint_right, R.string.accelerometer_hint_forward, R.string.accelerometer_hint_back, R.string.accelerometer_hint_shake
    };
    /**
     * One flag per step, saved across recreation; updateUi derives every visible state from it.
     */
    public final boolean[] stepsDone;
    /**
     * Continuous hold time in nanoseconds for the four tilt steps only; the shake step needs no
     * hold, so this array is one shorter than stepsDone.
     */
    public final long[] stepHoldNanos;
    /**
     * Set only at the end of onCreate, so onResume and onPause do nothing when ensureReady stopped
     * creation early and no views or sensors exist.
     */
    public boolean initialized;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public ShakeDetector shakeDetector;
    public Vibrator vibrator;
    /**
     * Timestamp of the previous sample, used for dt; 0 means there is no previous sample, which
     * makes the first dt zero.
     */
    public long lastEventTime;
    /**
     * Pitch and roll captured once the smoothed signal has settled; every tilt threshold is
     * measured relative to them, so the test starts from whatever pose the phone is held in.
     */
    public float baselinePitch;
    public float baselineRoll;
    public boolean hasBaseline;
    /**
     * Counts samples since the last resume and drives both the filter seed and the baseline
     * timing; sampleTick separately counts toward the next display rotation refresh.
     */
    public int sampleCount;
    public int sampleTick;
    public int displayRotation;
    /**
     * Low-pass filtered axes in screen coordinates; z is never remapped.
     */
    public float smoothedX;
    public float smoothedY;
    public float smoothedZ;
    public final TextView[] stepBadges;
    public final TextView[] stepTitles;
    public final TextView[] stepSubtitles;
    /**
     * One drawable per badge, because updateUi gives each badge its own fill and stroke; a shared
     * drawable would paint all badges alike.
     */
    public final MaterialShapeDrawable[] stepBackgrounds;
    public CircularProgressIndicator progressIndicator;
    public ImageView stateIcon;
    public TextView titleText;
    public TextView questionText;
    public MaterialButton successButton;
    public final MaterialShapeDrawable iconBackground;
    /**
     * True only while this activity is registered for accelerometer events; it prevents double
     * registration and skips needless unregistering.
     */
    public boolean listening;
    /**
     * Theme colors resolved once in onCreate, each with a fixed fallback when the theme lacks the
     * attribute.
     */
    public int colorPrimary;
    public int colorOnPrimary;
    public int colorPrimaryContainer;
    public int colorOnPrimaryContainer;
    public int colorError;
    public int colorErrorContainer;
    public int colorOnErrorContainer;
    public int colorOnSurface;
    public int colorOnSurfaceVariant;
    public int colorOutline;
    public int colorOutlineVariant;

    public AccelerometerTestActivity() {
        super();
        this.stepsDone = new boolean[5];
        this.stepHoldNanos = new long[4];
        this.stepBadges = new TextView[5];
        this.stepTitles = new TextView[5];
        this.stepSubtitles = new TextView[5];
        MaterialShapeDrawable[] backgrounds = new MaterialShapeDrawable[5];
        for (int i = 0; i < 5; ++i) {
            backgrounds[i] = AccelerometerTestActivity.createCornerShape();
        }
        this.stepBackgrounds = backgrounds;
        this.iconBackground = AccelerometerTestActivity.createCornerShape();
    }

    /**
     * Builds new objects on each call, so a caller can recolor its drawable without touching any
     * other; on a square view the corner setup yields a circle.
     */
    public static MaterialShapeDrawable createCornerShape() {
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment topRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        EdgeTreatment topLeftEdge = new EdgeTreatment();
        EdgeTreatment topRightEdge = new EdgeTreatment();
        EdgeTreatment bottomRightEdge = new EdgeTreatment();
        EdgeTreatment bottomLeftEdge = new EdgeTreatment();
        // Half of the size on every corner gives a fully rounded shape
        RelativeCornerSize halfSize = new RelativeCornerSize(0.5F);
        ShapeAppearanceModel.Builder model = ShapeAppearanceModel.builder();
        model.setTopLeftCorner(topLeftCorner);
        model.setTopRightCorner(topRightCorner);
        model.setBottomRightCorner(bottomRightCorner);
        model.setBottomLeftCorner(bottomLeftCorner);
        model.setTopLeftCornerSize(halfSize);
        model.setTopRightCornerSize(halfSize);
        model.setBottomRightCornerSize(halfSize);
        model.setBottomLeftCornerSize(halfSize);
        model.setTopEdge(topLeftEdge);
        model.setRightEdge(topRightEdge);
        model.setBottomEdge(bottomRightEdge);
        model.setLeftEdge(bottomLeftEdge);
        return new MaterialShapeDrawable(model.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ensureReady fails, onCreate returns with initialized still false, leaving views and
        // sensors unset and the lifecycle methods inert.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.activity_test_accelerometer);
        View root = this.findViewById(R.id.cordAccelerometerTest);
        SwitchingCallback insetsCallback = new SwitchingCallback((byte) 1);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsCallback);
        setSupportActionBar((MaterialToolbar) this.findViewById(R.id.toolbar));
        ((MaterialButton) this.findViewById(R.id.imgBtnFailed)).setOnClickListener(v -> TestInfo.storeResult(this, "accelerometer", 0));
        // The failure button wired above stores result 0 and is always clickable; this success
        // button stores 1 and is enabled by updateUi only once all five steps are done.
        this.successButton = (MaterialButton) this.findViewById(R.id.imgBtnSuccess);
        MaterialButton button = this.successButton;
        if (button != null) {
            button.setOnClickListener(v -> TestInfo.storeResult(this, "accelerometer", 1));
        }
        this.progressIndicator = (CircularProgressIndicator) this.findViewById(R.id.progressAccel);
        this.stateIcon = (ImageView) this.findViewById(R.id.imgAccelState);
        this.titleText = (TextView) this.findViewById(R.id.txtAccelTitle);
        this.questionText = (TextView) this.findViewById(R.id.textView);
        ImageView imageView = this.stateIcon;
        if (imageView != null) {
            imageView.setBackground(this.iconBackground);
        }
        // Order matches the stepLabels and stepsDone indices; a missing step view leaves its slots
        // null, and updateUi skips those.
        int[] stepViewIds = new int[]{R.id.stepTiltLeft, R.id.stepTiltRight, R.id.stepTiltForward, R.id.stepTiltBack, R.id.stepShake};
        for (int index = 0; index < 5; index++) {
            View stepView = this.findViewById(stepViewIds[index]);
            if (stepView == null) {
                continue;
            }
            this.stepBadges[index] = (TextView) stepView.findViewById(R.id.txtStepBadge);
            this.stepTitles[index] = (TextView) stepView.findViewById(R.id.txtStepTitle);
            this.stepSubtitles[index] = (TextView) stepView.findViewById(R.id.txtStepSub);
            TextView stepTitle = this.stepTitles[index];
            if (stepTitle != null) {
                stepTitle.setText(stepLabels[index]);
            }
            TextView stepBadge = this.stepBadges[index];
            if (stepBadge != null) {
                stepBadge.setBackground(this.stepBackgrounds[index]);
            }
        }
        // Restores finished steps; slots beyond the saved array's length become false, and extra
        // saved entries are ignored.
        if (savedInstanceState != null) {
            boolean[] savedSteps = savedInstanceState.getBooleanArray("accelerometer_steps_done");
            if (savedSteps != null) {
                boolean[] steps = this.stepsDone;
                int length = steps.length;
                for (int i = 0; i < length; i++) {
                    steps[i] = i >= 0 && i < savedSteps.length ? savedSteps[i] : false;
                }
            }
        }
        // Each missing theme attribute falls back to a fixed ARGB int.
        Integer primary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        this.colorPrimary = primary != null ? primary.intValue() : -12492911;
        Integer onPrimary = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimary);
        this.colorOnPrimary = onPrimary != null ? onPrimary.intValue() : -1;
        Integer primaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorPrimaryContainer);
        this.colorPrimaryContainer = primaryContainer != null ? primaryContainer.intValue() : -2694145;
        Integer onPrimaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);
        this.colorOnPrimaryContainer = onPrimaryContainer != null ? onPrimaryContainer.intValue() : -14137481;
        Integer error = MaterialColors.getColorOrNull(this, R.attr.colorError);
        this.colorError = error != null ? error.intValue() : -4580838;
        Integer errorContainer = MaterialColors.getColorOrNull(this, R.attr.colorErrorContainer);
        this.colorErrorContainer = errorContainer != null ? errorContainer.intValue() : -9514;
        Integer onErrorContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnErrorContainer);
        this.colorOnErrorContainer = onErrorContainer != null ? onErrorContainer.intValue() : -7143414;
        Integer onSurface = MaterialColors.getColorOrNull(this, R.attr.colorOnSurface);
        this.colorOnSurface = onSurface != null ? onSurface.intValue() : -15131616;
        Integer onSurfaceVariant = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
        this.colorOnSurfaceVariant = onSurfaceVariant != null ? onSurfaceVariant.intValue() : -12302514;
        Integer outline = MaterialColors.getColorOrNull(this, R.attr.colorOutline);
        this.colorOutline = outline != null ? outline.intValue() : -9144449;
        Integer outlineVariant = MaterialColors.getColorOrNull(this, R.attr.colorOutlineVariant);
        this.colorOutlineVariant = outlineVariant != null ? outlineVariant.intValue() : -3881264;
        this.vibrator = this.getSystemService(android.os.Vibrator.class);
        this.sensorManager = this.getSystemService(SensorManager.class);

        // Any lookup failure leaves the sensor null, which updateUi shows as the no-sensor error
        // state and onResume treats as nothing to register.
        Sensor sensor = null;
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            try {
                sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            } catch (Exception e) {
            }
        }
        this.accelerometer = sensor;

        // A shake reported by the library completes step 4 directly, with no hold time or baseline
        // involved.
        this.shakeDetector = new ShakeDetector(() -> completeStep(4));
        // Draws the initial state without animation before initialized is set, so restored steps
        // already appear done.
        this.updateUi(false);
        this.initialized = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.initialized) {
            return;
        }
        // Refreshed even without a sensor, since the orientation may have changed while paused.
        this.displayRotation = this.getDisplayRotation();
        if (this.accelerometer == null) {
            return;
        }
        // Resetting calibration and hold timers here makes every resume recalibrate from the
        // current pose, and no partial hold survives a pause; finished steps are kept.
        this.hasBaseline = false;
        this.sampleCount = 0;
        this.lastEventTime = 0L;
        java.util.Arrays.fill(this.stepHoldNanos, 0L);
        if (!this.listening) {
            boolean registered = false;
            try {
                SensorManager sm = this.sensorManager;
                // If registerListener returns false or throws, listening stays false, so onPause
                // skips unregistering.
                if (sm != null && sm.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME)) {
                    registered = true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            this.listening = registered;
        }
        try {
            ShakeDetector shakeDetector = this.shakeDetector;
            if (shakeDetector != null) {
                SensorManager sm = this.sensorManager;
                // An already started detector stays registered once.
                if (sm != null) {
                    shakeDetector.start(sm, 1);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        if (this.initialized) {
            if (this.listening) {
                SensorManager sensorManager = this.sensorManager;
                if (sensorManager != null) {
                    // Removes this listener from every sensor it is registered for.
                    sensorManager.unregisterListener(this);
                }
                this.listening = false;
            }
            ShakeDetector shakeDetector = this.shakeDetector;
            if (shakeDetector != null) {
                // Empties the detector's samples and unregisters it; nothing when it never started.
                shakeDetector.stop();
            }
            ImageView imageView = this.stateIcon;
            if (imageView != null) {
                // Resets the tilt preview so the icon is upright when the screen returns.
                imageView.setRotation(0.0f);
            }
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the step flags are saved; onResume rebuilds the baseline and hold timers anyway.
        outState.putBooleanArray("accelerometer_steps_done", this.stepsDone);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long previousTime;
        if (event == null) {
            return;
        }
        Sensor sensor = event.sensor;
        if (sensor == null || Sensor.TYPE_ACCELEROMETER != sensor.getType()) {
            return;
        }
        float[] values = event.values;
        if (values.length < 3) {
            return;
        }
        float rawX = values[0];
        float rawY = values[1];
        float rawZ = values[2];
        // x != x holds only for NaN; a NaN sample would poison the smoothed values for every later
        // sample, so it is dropped.
        if (rawX != rawX) {
            return;
        }
        if (rawY != rawY) {
            return;
        }
        if (rawZ != rawZ) {
            return;
        }
        float z = rawZ;
        // Display rotation is re-read every 25 samples rather than on each event, so a screen turn
        // is noticed within 25 samples.
        if (++this.sampleTick >= 25) {
            this.sampleTick = 0;
            this.displayRotation = this.getDisplayRotation();
        }
        // Rotation values follow Surface.ROTATION_0 to ROTATION_270: for 1, the sample (rawX 3,
        // rawY 5) becomes x -5, y 3; for 2, both signs flip; z is left as is in every case.
        int rotation = this.displayRotation;
        // Map the device axes onto the current screen orientation
        android.util.Pair<Float, Float> pair = 1 == rotation ? new android.util.Pair<>(Float.valueOf(-rawY), Float.valueOf(rawX)) : (2 == rotation ? new android.util.Pair<>(Float.valueOf(-rawX), Float.valueOf(-rawY)) : (3 == rotation ? new android.util.Pair<>(Float.valueOf(rawY), Float.valueOf(-rawX)) : new android.util.Pair<>(Float.valueOf(rawX), Float.valueOf(rawY))));
        float x = ((Number) pair.first).floatValue();
        float y = ((Number) pair.second).floatValue();
        int count = this.sampleCount;
        // The first sample after a resume seeds the filter; each later one moves 10 percent toward
        // the new value, e.g. smoothedX 0 and x 10 give 1.0.
        if (count == 0) {
            this.smoothedX = x;
            this.smoothedY = y;
            this.smoothedZ = z;
        } else {
            this.smoothedX += 0.1f * (x - this.smoothedX);
            this.smoothedY += 0.1f * (y - this.smoothedY);
            this.smoothedZ += 0.1f * (z - this.smoothedZ);
        }
        this.sampleCount = count + 1;
        // Pitch is the angle of x against the yz magnitude, and roll is the angle of y against z;
        // lying flat at (0, 0, 9.8) gives 0 and 0, and x at 9.8 alone gives a pitch of 90.
        float pitch = (float) Math.toDegrees(Math.atan2(this.smoothedX, Math.hypot(this.smoothedY, this.smoothedZ)));
        float roll = (float) Math.toDegrees(Math.atan2(this.smoothedY, this.smoothedZ));
        // No step is evaluated until 25 samples have been filtered; the 25th sample sets the
        // baseline and returns, so checks start with the 26th.
        if (!this.hasBaseline) {
            if (this.sampleCount >= 25) {
                this.baselinePitch = pitch;
                this.baselineRoll = roll;
                this.hasBaseline = true;
            }
            return;
        }
        float dPitch = pitch - this.baselinePitch;
        // Java's % keeps the dividend's sign, giving (-360, 360), which the next two lines fold
        // into [-180, 180]; roll 170 against baseline -170 gives 340, then -20, instead of a false
        // huge tilt.
        float rawDRoll = (roll - this.baselineRoll) % 360.0f;
        float dRoll = rawDRoll > 180.0f ? rawDRoll - 360.0f : rawDRoll;
        dRoll = dRoll < -180.0f ? dRoll + 360.0f : dRoll;
        // Rotates the icon only while at least one step is open, stopping at the first unfinished
        // step; dPitch 40 gives -32, clamped to -25 degrees.
        for (boolean done : this.stepsDone) {
            if (done) continue;
            ImageView imageView = this.stateIcon;
            if (imageView == null) break;
            float tilt = MathUtils.clamp(-dPitch * 0.8f, -25.0f, 25.0f);
            imageView.setRotation(tilt);
            break;
        }
        // Nanoseconds since the previous sample, 0 for the first and capped at 100 ms, so one late
        // event after a stall cannot fill the 250 ms hold by itself.
        long dt = (previousTime = this.lastEventTime) == 0L ? 0L : MathUtils.clamp(event.timestamp - previousTime, 0L, 100000000L);
        this.lastEventTime = event.timestamp;
        // Steps 0 and 1 are pitch beyond +22 and -22 degrees, and steps 2 and 3 are roll below -22
        // and above +22; each is judged independently, so steps may finish in any order.
        int step = 0;
        this.accumulateHold(step, dt, dPitch > 22.0f);
        step = 1;
        this.accumulateHold(step, dt, dPitch < -22.0f);
        this.accumulateHold(2, dt, dRoll < -22.0f);
        step = 3;
        this.accumulateHold(step, dt, dRoll > 22.0f);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Leaving the range resets the timer, so the tilt must be held without a break; with 20 ms
     * between events, the 13th in-range event reaches 260 ms and completes the step.
     */
    public final void accumulateHold(int step, long dt, boolean active) {
        // Finished steps are skipped, so their timers freeze and completeStep is not called for
        // them again.
        if (this.stepsDone[step]) {
            return;
        }
        if (!active) {
            this.stepHoldNanos[step] = 0L;
            return;
        }
        long[] holdTimes = this.stepHoldNanos;
        holdTimes[step] = holdTimes[step] + dt;
        if (holdTimes[step] >= 250000000L) {
            this.completeStep(step);
        }
    }

    public final void completeStep(int step) {
        // Ignores indices outside 0 to 4 and repeated completions, so a second shake or a late
        // callback changes nothing.
        if (step < 0 || 5 <= step) {
            return;
        }
        if (this.stepsDone[step]) {
            return;
        }
        this.stepsDone[step] = true;
        boolean allDone = true;
        for (boolean done : this.stepsDone) {
            if (done) continue;
            allDone = false;
            break;
        }
        Vibrator v = this.vibrator;
        if (v != null) {
            try {
                if (v.hasVibrator()) {
                    // A longer pulse marks the final step, and a short one marks any other.
                    v.vibrate(VibrationEffect.createOneShot(allDone ? 120L : 40L, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Animated, unlike the first draw in onCreate.
        this.updateUi(true);
    }

    /**
     * Returns the display's rotation constant, using Activity.getDisplay from API 30 on and the
     * window manager's default display before that; a missing display or any exception gives 0,
     * the natural orientation.
     */
    public final int getDisplayRotation() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Display display = this.getDisplay();
                if (display != null) {
                    return display.getRotation();
                }
                return 0;
            }
            return this.getWindowManager().getDefaultDisplay().getRotation();
        }
        catch (Exception exception) {
            return 0;
        }
    }

    public final void updateUi(boolean animated) {
        // Every visual is computed from stepsDone and sensor presence alone, so this can run
        // repeatedly and after restoration.
        boolean missingSensor = this.accelerometer == null;
        boolean[] steps = this.stepsDone;
        int doneCount = 0;
        for (boolean done : steps) {
            if (done) {
                doneCount++;
            }
        }
        boolean allDone = doneCount == 5;
        CircularProgressIndicator indicator = this.progressIndicator;
        if (indicator != null) {
            indicator.setIndicatorColor(missingSensor ? this.colorError : this.colorPrimary);
            // Progress in percent: 3 finished steps give 300 / 5 = 60; with no sensor the bar is
            // full in the error color.
            indicator.setProgressCompat(missingSensor ? 100 : doneCount * 100 / 5, animated);
        }
        ImageView imageView = this.stateIcon;
        if (imageView != null) {
            imageView.setImageResource(missingSensor ? R.drawable.ic_close : (allDone ? R.drawable.ic_check : R.drawable.ic_accelerometer));
        }
        ColorStateList iconFill = ColorStateList.valueOf(missingSensor ? this.colorErrorContainer : (allDone ? this.colorPrimary : this.colorPrimaryContainer));
        this.iconBackground.setFillColor(iconFill);
        imageView = this.stateIcon;
        if (imageView != null) {
            imageView.setImageTintList(ColorStateList.valueOf(missingSensor ? this.colorOnErrorContainer : (allDone ? this.colorOnPrimary : this.colorOnPrimaryContainer)));
        }
        if (allDone || missingSensor) {
            imageView = this.stateIcon;
            if (imageView != null) {
                imageView.setRotation(0.0f);
            }
        }
        TextView title = this.titleText;
        if (missingSensor) {
            if (title != null) {
                title.setText(R.string.accelerometer_no_sensor);
            }
        } else if (allDone) {
            if (title != null) {
                title.setText(R.string.accelerometer_works);
            }
        } else if (title != null) {
            // allDone is false here, so at least one step is open and pendingIndex is never -1
            // when used.
            int pendingIndex = -1;
            for (int i = 0; i < steps.length; i++) {
                if (!steps[i]) {
                    pendingIndex = i;
                    break;
                }
            }
            title.setText(stepLabels[pendingIndex]);
        }
        title = this.titleText;
        if (title != null) {
            title.setTextColor(missingSensor ? this.colorError : this.colorOnSurface);
        }
        int currentIndex = -1;
        for (int i = 0; i < steps.length; i++) {
            if (!steps[i]) {
                currentIndex = i;
                break;
            }
        }
        for (int index = 0; index < 5; index++) {
            // With no sensor no step counts as current, so none gets the primary highlight.
            boolean isCurrent = !missingSensor && index == currentIndex;
            TextView badge = this.stepBadges[index];
            if (badge == null) continue;
            MaterialShapeDrawable bg = this.stepBackgrounds[index];
            TextView[] subtitles = this.stepSubtitles;
            if (steps[index]) {
                badge.setText("\u2713");
                badge.setTextColor(this.colorOnPrimary);
                bg.setFillColor(ColorStateList.valueOf(this.colorPrimary));
                bg.setStroke(0.0f, this.colorPrimary);
                TextView subtitle = subtitles[index];
                if (subtitle != null) {
                    subtitle.setText(R.string.accelerometer_step_detected);
                }
            } else {
                // Pending badges show their 1-based number over a transparent fill, outlined in
                // primary for the current step.
                badge.setText(String.valueOf(index + 1));
                badge.setTextColor(isCurrent ? this.colorPrimary : this.colorOutline);
                bg.setFillColor(ColorStateList.valueOf(0));
                // Converts 2 dp to pixels, e.g. 6 px at density 3.
                float strokeWidth = 2.0f * this.getResources().getDisplayMetrics().density;
                bg.setStroke(strokeWidth, isCurrent ? this.colorPrimary : this.colorOutlineVariant);
                TextView subtitle = subtitles[index];
                if (subtitle != null) {
                    subtitle.setText(hintLabels[index]);
                }
            }
            TextView stepTitle = this.stepTitles[index];
            if (stepTitle != null) {
                stepTitle.setTextColor(!steps[index] && !isCurrent ? this.colorOutline : this.colorOnSurface);
            }
            TextView stepSubtitle = subtitles[index];
            if (stepSubtitle != null) {
                stepSubtitle.setTextColor(this.colorOnSurfaceVariant);
            }
        }
        TextView question = this.questionText;
        if (question != null) {
            question.setText(allDone ? R.string.accelerometer_question_done : R.string.accelerometer_question_pending);
        }
        MaterialButton button = this.successButton;
        if (button != null) {
            // The success button stays disabled until all five steps are done.
            button.setEnabled(allDone);
        }
    }
}
