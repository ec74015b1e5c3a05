/*
 * Runs an ear proximity test: the user covers and then uncovers the proximity sensor, and each
 * reading is classified as near or far. onSensorChanged tracks two sticky steps, near first and
 * then far, starts a repeating vibration while near, and calls updateState to refresh the status
 * text, reading pill, step badges, question and done button. The listener is registered in
 * onResume and removed in onPause, which also stops vibration and forgets the last reading so the
 * next one counts as a first reading. The fail and done buttons store result 0 or 1 under
 * "earproximity"; done is enabled only after both steps.
 */
package com.obdevia.deviceinfo.tests;

import android.content.Context;
import com.google.android.material.shape.ShapeAppearanceModel;
import unnamed.SwitchingCallback;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;
import java.util.Objects;

import android.content.res.ColorStateList;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ProximityView;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.TestInfo;

public final class EarProximityTestActivity extends BaseActivity implements SensorEventListener {
    public static final int DEFAULT_LEVEL = 0;

    public ProximityView proximityView;
    public TextView statusView;
    public TextView readingView;
    public TextView nearBadge;
    public TextView farBadge;
    /** Question text that changes once both steps have been seen. */
    public TextView questionView;
    public MaterialButton doneButton;

    /**
     * Each call to createRoundedShape gives a separate drawable, so the three backgrounds can be
     * recoloured independently.
     */
    public final MaterialShapeDrawable readingBackground = createRoundedShape();
    public final MaterialShapeDrawable nearBadgeBackground = createRoundedShape();
    public final MaterialShapeDrawable farBadgeBackground = createRoundedShape();

    public SensorManager sensorManager;
    public Sensor proximitySensor;
    public Vibrator vibrator;

    /**
     * Null means no reading since the last resume; otherwise it holds the previous near/far
     * classification.
     */
    public Boolean lastNear;
    /**
     * Both flags only ever become true; farSeen is set only on a near-to-far change after
     * nearSeen, so the far step cannot finish first.
     */
    public boolean nearSeen;
    public boolean farSeen;

    public int colorPrimary;
    public int colorOnPrimary;
    public int colorOnSurfaceVariant;
    public int colorOutline;
    public int colorPrimaryContainer;
    public int colorOnPrimaryContainer;
    public int colorSurfaceContainerHigh;

    /**
     * Corner size 0.5 is relative to the shorter side, giving fully rounded ends for any view
     * size.
     */
    public static MaterialShapeDrawable createRoundedShape() {
        var topLeftCorner = new RoundedCornerTreatment();
        var topRightCorner = new RoundedCornerTreatment();
        var bottomRightCorner = new RoundedCornerTreatment();
        var bottomLeftCorner = new RoundedCornerTreatment();

        var topEdge = new EdgeTreatment();
        var rightEdge = new EdgeTreatment();
        var bottomEdge = new EdgeTreatment();
        var leftEdge = new EdgeTreatment();

        var cornerSize = new RelativeCornerSize(0.5f);
        var builder = ShapeAppearanceModel.builder();
        builder.setTopLeftCorner(topLeftCorner);
        builder.setTopRightCorner(topRightCorner);
        builder.setBottomRightCorner(bottomRightCorner);
        builder.setBottomLeftCorner(bottomLeftCorner);
        builder.setTopLeftCornerSize(cornerSize);
        builder.setTopRightCornerSize(cornerSize);
        builder.setBottomRightCornerSize(cornerSize);
        builder.setBottomLeftCornerSize(cornerSize);
        builder.setTopEdge(topEdge);
        builder.setRightEdge(rightEdge);
        builder.setBottomEdge(bottomEdge);
        builder.setLeftEdge(leftEdge);

        return new MaterialShapeDrawable(builder.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (!AppUtils.ensureReady(this)) {
            return;
        }

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_ear_proximity);


        var rootLayout = findViewById(R.id.cordEarProximityTest);
        SwitchingCallback insetsListener = new SwitchingCallback((byte) 18);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);

        var toolbarView = findViewById(R.id.toolbar);
        setSupportActionBar((MaterialToolbar) toolbarView);

        this.proximityView = (ProximityView) findViewById(R.id.proximityView);
        this.statusView = (TextView) findViewById(R.id.txtProximityStatus);
        this.readingView = (TextView) findViewById(R.id.txtProximityReading);
        this.nearBadge = (TextView) findViewById(R.id.txtStepNearBadge);
        this.farBadge = (TextView) findViewById(R.id.txtStepFarBadge);
        this.questionView = (TextView) findViewById(R.id.textView);


        var failedButton = findViewById(R.id.imgBtnFailed);
        var failedMaterialButton = (MaterialButton) failedButton;
        failedMaterialButton.setOnClickListener(v -> TestInfo.storeResult(this, "earproximity", 0));

        this.doneButton = (MaterialButton) findViewById(R.id.imgBtnSuccess);
        if (doneButton != null) {
            doneButton.setOnClickListener(v -> TestInfo.storeResult(this, "earproximity", 1));
        }

        // Each theme colour falls back to a fixed value when the attribute cannot be resolved.
        var primary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        colorPrimary = primary != null ? primary : -12492911;
        Integer onPrimary = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimary);
        colorOnPrimary = onPrimary != null ? onPrimary : -1;
        var onSurfaceVariant = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
        colorOnSurfaceVariant = onSurfaceVariant != null ? onSurfaceVariant : -12302514;
        var outline = MaterialColors.getColorOrNull(this, R.attr.colorOutline);
        colorOutline = outline != null ? outline : -9144449;
        var primaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorPrimaryContainer);
        colorPrimaryContainer = primaryContainer != null ? primaryContainer : -2694145;
        Integer onPrimaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);
        colorOnPrimaryContainer = onPrimaryContainer != null ? onPrimaryContainer : -14137481;
        var surfaceContainerHigh = MaterialColors.getColorOrNull(this, R.attr.colorSurfaceContainerHigh);
        colorSurfaceContainerHigh = surfaceContainerHigh != null ? surfaceContainerHigh : -1578770;

        if (readingView != null) {
            readingView.setBackground(readingBackground);
        }
        if (nearBadge != null) {
            nearBadge.setBackground(nearBadgeBackground);
        }
        if (farBadge != null) {
            farBadge.setBackground(farBadgeBackground);
        }
        // Shows the far status and waiting text before any sensor event arrives.
        updateState(false, null);

        vibrator = this.getSystemService(android.os.Vibrator.class);

        // Without a sensor manager or a proximity sensor, no listener is ever registered.
        var managerService = getSystemService(Context.SENSOR_SERVICE);
        // The instanceof check also yields null when the service lookup returns null.
        sensorManager = (managerService instanceof SensorManager) ? (SensorManager) managerService : null;
        proximitySensor = sensorManager != null
                ? sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
                : null;
    }

    @Override
    public final void onPause() {
        if (sensorManager != null) {
            // Unregistering here pairs with registration in onResume, so no events arrive while
            // paused.
            sensorManager.unregisterListener(this);
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        // Reset so the first reading after resume is handled as a first reading in
        // onSensorChanged.
        lastNear = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        var sensor = proximitySensor;
        if (sensor != null && sensorManager != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        var sensor = event.sensor;
        if (sensor == null) {
            return;
        }
        // Compares the raw type code; events from any other sensor type are ignored.
        if (sensor.getType() != 8) {
            return;
        }
        var values = event.values;
        // Guards the values[0] read below against an empty array.
        if (values.length == 0) {
            return;
        }

        var distance = event.values[0];
        if (Float.isNaN(distance) || Float.isInfinite(distance)) {
            return;
        }

        // Threshold is the sensor's maximum range, or 5 if that is not positive, capped at 5; near
        // means strictly below it. A range of 8 gives 5, so 5 reads far and 4.9 near; a range of 1
        // gives 1, so 1 reads far and 0 near.
        var raw = event.sensor.getMaximumRange();
        // Near threshold is the sensor's maximum range, capped at 5
        Float maxRangeRaw = raw;
        Float positiveRange = maxRangeRaw > 0f ? maxRangeRaw : null;
        float range = 5.0f;
        range = positiveRange != null ? positiveRange : range;
        boolean near = Float.compare(distance, range > 5.0f ? 5.0f : range) < 0;
        var previousNear = lastNear;
        // A first near reading marks the near step; a first far reading marks nothing. Later,
        // far-to-near marks near and near-to-far marks far only if near was already seen.
        if (previousNear != null) {
            if (!previousNear.equals(near)) {
                if (near) {
                    nearSeen = true;
                } else if (nearSeen) {
                    farSeen = true;
                }
            }
        } else if (near) {
            nearSeen = true;
        }
        lastNear = near;
        // View and vibration change only when the classification changes, including the first
        // reading after resume, while updateState below runs on every accepted reading.
        if (!Objects.equals(previousNear, near)) {
            if (proximityView != null) {
                proximityView.setNear(near);
            }
            var vibrator = this.vibrator;
            if (near) {
                if (vibrator != null && vibrator.hasVibrator()) {
                    // Repeat index 0 loops the waveform, so vibration continues until a far
                    // reading, onPause or another cancel stops it.
                    long[] waveform = {0L, 1000L, 0L};
                    try {
                        vibrator.vibrate(VibrationEffect.createWaveform(waveform, 0));
                    } catch (Exception e) {
                        // A failing vibrate call is logged and ignored, so the near state is still
                        // shown.
                        e.printStackTrace();
                    }
                }
            } else if (vibrator != null) {
                vibrator.cancel();
            }
        }
        updateState(near, distance);
    }

    /**
     * The distance is null before any reading.
     */
    public final void updateState(boolean near, Float distance) {
        if (statusView != null) {
            statusView.setText(near ? R.string.near : R.string.far);
        }
        if (statusView != null) {
            statusView.setTextColor(near ? colorPrimary : colorOnSurfaceVariant);
        }
        if (distance == null) {
            if (readingView != null) readingView.setText(R.string.proximity_waiting);
        } else {
            if (readingView != null) {
                // Whole values drop the decimals and others get one decimal in the default locale,
                // so 5.0 shows "5" and 2.54 shows "2.5", possibly with a comma separator.
                var formatted = distance == (float) Math.floor(distance) ? String.valueOf((int) distance.floatValue())
                        : String.format(Locale.getDefault(), "%.1f", (Object) distance);
                readingView.setText(getString(R.string.proximity_reading, formatted));
            }
        }
        if (readingView != null) {
            readingView.setTextColor(near ? colorOnPrimaryContainer : colorOnSurfaceVariant);
        }
        var containerColor = ColorStateList.valueOf(near ? colorPrimaryContainer : colorSurfaceContainerHigh);
        readingBackground.setFillColor(containerColor);

        // Badge labels "1" and "2" mark the near and far steps until each is seen.
        updateBadge(nearBadge, nearBadgeBackground, nearSeen, "1");
        updateBadge(farBadge, farBadgeBackground, farSeen, "2");

        // Both steps are needed before the user can confirm success.
        var bothSeen = nearSeen && farSeen;
        if (doneButton != null) {
            doneButton.setEnabled(bothSeen);
        }

        if (questionView != null) {
            questionView.setText(bothSeen ? R.string.proximity_question_done : R.string.proximity_question_pending);
        }
    }

    public final void updateBadge(TextView badge, MaterialShapeDrawable background, boolean seen, String label) {
        // A 2 dp outline converted to pixels, so density 3 gives a 6 px stroke.
        var strokeWidth = 2f * getResources().getDisplayMetrics().density;
        if (seen) {
            if (badge != null) {
                badge.setText("✓");
            }
            if (badge != null) {
                badge.setTextColor(colorOnPrimary);
            }
            // A seen badge is filled with the primary colour and its stroke set to width 0,
            // replacing the outline of the unseen state.
            background.setFillColor(ColorStateList.valueOf(colorPrimary));
            background.setStroke(0f, colorPrimary);
            return;
        }
        if (badge != null) {
            badge.setText(label);
        }
        if (badge != null) {
            badge.setTextColor(colorOnSurfaceVariant);
        }
        // An unseen badge has fill colour 0 and only the outline stroke, with the step number as
        // its text.
        background.setFillColor(ColorStateList.valueOf(0));
        background.setStroke(strokeWidth, colorOutline);
    }
}
