/*
 * Runs an interactive check of the device's default ambient light sensor. Each valid lux reading
 * updates a value readout, a brightness label, a min/max line and a logarithmic pulse level. Two
 * steps are measured against the first reading: a drop to near darkness (cover) and a rise to
 * bright light. Each step's badge turns into a check mark once it is met. The success button stays
 * disabled until both steps are met, while the failure button can be pressed at any time.
 * Listening runs only between onResume and onPause.
 */
package com.obdevia.deviceinfo.tests;
import android.content.Context;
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
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.MicPulseView;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.TestInfo;

public final class LightSensorTestActivity extends BaseActivity implements SensorEventListener {
    public TextView valueText;
    public TextView labelText;
    public TextView rangeText;
    public MicPulseView pulseView;
    public TextView coverBadge;
    public TextView brightBadge;
    public TextView questionText;
    public MaterialButton successButton;
    /**
     * Theme colors resolved in onCreate and reused by updateBadge and the lux unit span on every
     * reading.
     */
    public int primaryColor;
    public int onPrimaryColor;
    public int onSurfaceVariantColor;
    public int outlineColor;

    public SensorManager sensorManager;
    public Sensor lightSensor;

    /**
     * Each createShape call builds its own drawable, so recoloring one badge leaves the label and
     * the other badge untouched.
     */
    public final MaterialShapeDrawable labelShape = createShape();
    public final MaterialShapeDrawable coverShape = createShape();
    public final MaterialShapeDrawable brightShape = createShape();
    public final NumberFormat integerFormat = NumberFormat.getIntegerInstance(Locale.getDefault());

    /**
     * Null until the first valid reading arrives; that reading becomes the baseline and the
     * starting value of minLux and maxLux.
     */
    public Float firstLux;
    public float minLux;
    public float maxLux;
    /**
     * Set to true only in onSensorChanged and back to false only in onCreate, so a met step stays
     * met while the activity lives.
     */
    public boolean coverDetected;
    public boolean brightDetected;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips the sensor lookup, so sensorManager and lightSensor stay null and
        // onResume and onPause do nothing with sensors.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_light_sensor);

        View root = findViewById(R.id.cordLightSensorTest);
        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchingCallback((byte) 17));

        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));

        valueText = (TextView) findViewById(R.id.txtLightValue);
        labelText = (TextView) findViewById(R.id.txtLightLabel);
        rangeText = (TextView) findViewById(R.id.txtLightRange);
        pulseView = (MicPulseView) findViewById(R.id.pulseLight);
        coverBadge = (TextView) findViewById(R.id.txtStepCoverBadge);
        brightBadge = (TextView) findViewById(R.id.txtStepBrightBadge);
        questionText = (TextView) findViewById(R.id.textView);

        MaterialButton failedButton = (MaterialButton) findViewById(R.id.imgBtnFailed);
        // Stores 0 under the "lightsensor" key; this button is never disabled by updateBadges.
        failedButton.setOnClickListener(v -> TestInfo.storeResult(this, "lightsensor", 0));

        successButton = (MaterialButton) findViewById(R.id.imgBtnSuccess);
        if (successButton != null) {
            // Stores 1 under the same key; the button can only be clicked after updateBadges
            // enables it.
            successButton.setOnClickListener(v -> TestInfo.storeResult(this, "lightsensor", 1));
        }

        // Each color lookup falls back to a fixed ARGB value when the theme does not define the
        // attribute.
        Integer primary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        primaryColor = primary != null ? primary.intValue() : 0xff415F91;
        Integer onPrimary = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimary);
        onPrimaryColor = onPrimary != null ? onPrimary.intValue() : 0xffffffff;
        Integer onSurfaceVariant = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
        onSurfaceVariantColor = onSurfaceVariant != null ? onSurfaceVariant.intValue() : 0xff44474E;
        Integer outline = MaterialColors.getColorOrNull(this, R.attr.colorOutline);
        outlineColor = outline != null ? outline.intValue() : 0xff74777F;

        Integer primaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorPrimaryContainer);
        int primaryContainerColor = primaryContainer != null ? primaryContainer.intValue() : 0xffD6E3FF;
        Integer onPrimaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);
        int onPrimaryContainerColor = onPrimaryContainer != null ? onPrimaryContainer.intValue() : 0xff284777;
        // The label pill gets its colors once here, whereas badge colors change with progress in
        // updateBadge.
        labelShape.setFillColor(ColorStateList.valueOf(primaryContainerColor));
        if (labelText != null) {
            labelText.setBackground(labelShape);
        }
        if (labelText != null) {
            labelText.setTextColor(onPrimaryContainerColor);
        }
        if (coverBadge != null) {
            coverBadge.setBackground(coverShape);
        }
        if (brightBadge != null) {
            brightBadge.setBackground(brightShape);
        }
        // Starts with no baseline so the first reading after the screen opens seeds firstLux,
        // minLux and maxLux.
        firstLux = null;
        minLux = 0.0f;
        maxLux = 0.0f;
        coverDetected = false;
        brightDetected = false;
        if (pulseView != null) {
            pulseView.level = 0.0f;
            pulseView.invalidate();
        }
        if (valueText != null) {
            valueText.setText(R.string.light_sensor_default_value);
        }
        if (labelText != null) {
            labelText.setText("");
        }
        if (rangeText != null) {
            rangeText.setText("");
        }
        // Draws both badges as pending numbers and disables the success button before any reading
        // arrives.
        updateBadges();

        Object manager = getSystemService(Context.SENSOR_SERVICE);
        sensorManager = manager instanceof SensorManager ? (SensorManager) manager : null;
        // getDefaultSensor returns null on devices without a light sensor; then no readings
        // arrive, both steps stay pending and only the failure button works.
        lightSensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) : null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (lightSensor != null && sensorManager != null) {
            // Registration here is paired with unregistration in onPause.
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public final void onPause() {
        if (sensorManager != null) {
            // Removes this listener from every sensor it was registered for.
            sensorManager.unregisterListener((SensorEventListener) this);
        }
        super.onPause();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Drops events not matching Sensor.TYPE_LIGHT and events carrying no values.
        if (event == null || event.sensor == null || event.sensor.getType() != 5 || event.values.length == 0) {
            return;
        }
        float lux = event.values[0];
        // NaN and infinite readings are dropped before they can reach the min/max tracking or the
        // logarithm.
        if (Float.isNaN(lux) || Float.isInfinite(lux)) {
            return;
        }

        // Clamping keeps minLux at zero or above and keeps log10(lux + 1) from going negative.
        if (lux < 0.0f) {
            lux = 0.0f;
        }

        // The first reading is the baseline the cover and bright steps are measured against
        Float currentFirst = firstLux;
        float first;
        if (currentFirst != null) {
            first = currentFirst.floatValue();
        } else {
            // Only the first accepted reading takes this branch; it sets the baseline and both
            // extremes to the same value.
            firstLux = lux;
            minLux = lux;
            maxLux = lux;
            first = lux;
        }
        minLux = Math.min(minLux, lux);
        maxLux = Math.max(maxLux, lux);

        if (!coverDetected) {
            // The cover step needs the reading to fall to a quarter of the baseline, but never
            // below 5 lx: a baseline of 400 gives 100 lx, a baseline of 8 gives 5 lx.
            float coverThreshold = Math.max(5.0f, first * 0.25f);
            if (lux <= coverThreshold) {
                coverDetected = true;
            }
        }

        // A non-positive maximum range disables the range-based bright test.
        float maxRange = event.sensor.getMaximumRange();
        if (!brightDetected) {
            // Example with a 400 lx baseline and a sensor maximum of 40000: bright is met at 1200
            // lx absolute, at 36000 lx by range, or, once cover was met, at 320 lx by returning
            // near the baseline.
            boolean brightByAbsolute = lux >= Math.max(200.0f, first * 3.0f);
            boolean brightByRange = maxRange > 0.0f && lux >= maxRange * 0.9f;
            boolean brightByRelative = coverDetected && first >= 50.0f && lux >= first * 0.8f;
            if (brightByAbsolute || brightByRange || brightByRelative) {
                brightDetected = true;
            }
        }

        SpannableStringBuilder luxValue = new SpannableStringBuilder()
                .append((CharSequence) formatLux(lux))
                .append((CharSequence) " lx");
        // The appended " lx" is three characters, so the unit spans cover exactly the unit and
        // shrink and dim it.
        int unitStart = luxValue.length() - 3;
        luxValue.setSpan(new RelativeSizeSpan(0.375f), unitStart, luxValue.length(), 33);
        luxValue.setSpan(new ForegroundColorSpan(onSurfaceVariantColor), unitStart, luxValue.length(), 33);
        if (valueText != null) {
            valueText.setText((CharSequence) luxValue);
        }
        if (labelText != null) {
            // Categories are half-open bands: 9.9 lx is dark, 10 to 99.9 is dim, 100 to 999.9
            // indoor, 1000 to 9999.9 bright, and 10000 or more sunlight.
            labelText.setText(
                    lux < 10.0f ? R.string.dark :
                            lux < 100.0f ? R.string.dim :
                                    lux < 1000.0f ? R.string.indoor :
                                            lux < 10000.0f ? R.string.bright :
                                                    R.string.sunlight
            );
        }
        if (rangeText != null) {
            // The min and max text covers every accepted reading since the baseline was set.
            rangeText.setText(getString(R.string.light_range, formatLux(minLux), formatLux(maxLux)));
        }

        // Logarithmic scale: 0 lx maps to 0, about 10000 lx to 100
        int level = MathUtils.clamp((int) ((((float) Math.log10(lux + 1.0f)) / 4.0f) * 100.0f), 0, 100);
        // The level above for 99 lx is log10(100) = 2, then 2 / 4 * 100 = 50; readings above about
        // 10000 lx clamp to 100.
        if (pulseView != null) {
            pulseView.setLevel(level);
        }
        // Runs after every accepted reading so a step met by this reading shows at once.
        updateBadges();
    }

    /**
     * Accuracy changes are ignored; readings are judged only by their values.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Readings under 10 lx keep one decimal in the default locale, such as 7.25 shown as 7.3;
     * larger ones are truncated to a whole number with locale grouping, so 1234.9 becomes 1,234 in
     * a US locale.
     */
    public final String formatLux(float lux) {
        if (lux < 10.0f) {
            return String.format(Locale.getDefault(), "%.1f", Float.valueOf(lux));
        }
        return integerFormat.format((long) lux);
    }

    /**
     * The success button and question text both depend on the two steps together, not on either
     * alone.
     */
    public final void updateBadges() {
        updateBadge(coverBadge, coverShape, coverDetected, "1");
        updateBadge(brightBadge, brightShape, brightDetected, "2");
        boolean completed = coverDetected && brightDetected;
        if (successButton != null) {
            successButton.setEnabled(completed);
        }
        if (questionText != null) {
            questionText.setText(completed ? R.string.light_question_done : R.string.light_question_pending);
        }
    }

    /**
     * Completed badges show a check mark on a filled pill; pending ones show their step number
     * inside an outlined, transparent pill.
     */
    public final void updateBadge(TextView badgeText, MaterialShapeDrawable badgeShape, boolean completed, String number) {
        // Converts 2 dp to pixels, so a density of 3 gives a 6 px outline.
        float strokeWidth = 2.0f * getResources().getDisplayMetrics().density;
        if (completed) {
            if (badgeText != null) {
                badgeText.setText("✓");
                badgeText.setTextColor(onPrimaryColor);
            }
            badgeShape.setFillColor(ColorStateList.valueOf(primaryColor));
            // A zero-width stroke removes the outline left from the pending state.
            badgeShape.setStroke(0.0f, primaryColor);
            return;
        }
        if (badgeText != null) {
            badgeText.setText(number);
            badgeText.setTextColor(onSurfaceVariantColor);
        }
        // Color 0 is fully transparent, so only the outline stroke is visible.
        badgeShape.setFillColor(ColorStateList.valueOf(0));
        badgeShape.setStroke(strokeWidth, outlineColor);
    }

    /**
     * Static so the shape fields can be built during field initialization, before onCreate; plain
     * edge treatments leave the sides straight.
     */
    public static MaterialShapeDrawable createShape() {
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment topRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        EdgeTreatment topEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();
        // Half of the size on every corner gives a fully rounded pill
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel.Builder spec = ShapeAppearanceModel.builder();
        spec.setTopLeftCorner(topLeftCorner);
        spec.setTopRightCorner(topRightCorner);
        spec.setBottomRightCorner(bottomRightCorner);
        spec.setBottomLeftCorner(bottomLeftCorner);
        spec.setTopLeftCornerSize(cornerSize);
        spec.setTopRightCornerSize(cornerSize);
        spec.setBottomRightCornerSize(cornerSize);
        spec.setBottomLeftCornerSize(cornerSize);
        spec.setTopEdge(topEdge);
        spec.setRightEdge(rightEdge);
        spec.setBottomEdge(bottomEdge);
        spec.setLeftEdge(leftEdge);
        return new MaterialShapeDrawable(spec.build());
    }
}
