/*
 * Turns accelerometer and magnetometer readings into a compass heading and shows it. onCreate
 * finds the needle image, the degree label and the two default sensors. onResume registers the
 * activity as listener for whichever sensors exist, and onPause unregisters it. Each
 * onSensorChanged call smooths the reading into shared arrays; once both kinds have arrived, it
 * derives the azimuth, labels it with one of eight compass points and animates the needle from
 * currentAzimuth to the new angle.
 */
package com.obdevia.deviceinfo.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.R;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import unnamed.AppUtils;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;

public final class CompassActivity extends ThemedActivity implements SensorEventListener {

    public SensorManager sensorManager;

    public Sensor accelerometer;
    public Sensor magneticSensor;

    public ImageView compassNeedle;
    public TextView degreeText;

    /**
     * The needle's last rotation in degrees, the negated heading; it is not kept within 0..360
     * because each update adds a signed delta.
     */
    public float currentAzimuth = 0f;

    /**
     * Low-pass filtered vectors starting at zero, so the first readings pull them only 15% of the
     * way toward the real values.
     */
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];

    public final float[] rotationMatrix = new float[9];
    public final float[] orientation = new float[3];

    /**
     * Keep getRotationMatrix from running until both filtered arrays have received at least one
     * sample.
     */
    public boolean hasAccelerometerReading = false;
    public boolean hasMagneticReading = false;

    /**
     * Weight of each new sample, e.g. old value 0 and new value 10 gives 0*0.85 + 10*0.15 = 1.5.
     */
    public final float smoothingFactor = 0.15f;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_compass);


        View rootCompass_V = (View) findViewById(R.id.cordTools);
        ViewCompat.setOnApplyWindowInsetsListener(rootCompass_V, new SwitchingCallback((byte) 7));

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        compassNeedle = findViewById(R.id.compass_needle);
        degreeText = findViewById(R.id.degree_text);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // getDefaultSensor returns null on devices without that sensor, which onResume checks
        // before registering.
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (magneticSensor != null) {
            sensorManager.registerListener(
                    this,
                    magneticSensor,
                    SensorManager.SENSOR_DELAY_UI
            );
        }

        if (accelerometer != null) {
            sensorManager.registerListener(
                    this,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_UI
            );
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // One call removes this listener from both sensors.
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        // When the event has no sensor, neither array is updated, but the heading is still
        // recomputed from the stored values.
        Integer sensorType = event.sensor != null ? event.sensor.getType() : null;

        // low-pass filter the raw readings
        if (sensorType != null) {
            if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                hasMagneticReading = true;

                geomagnetic[0] = geomagnetic[0] * (1 - smoothingFactor) + event.values[0] * smoothingFactor;
                geomagnetic[1] = geomagnetic[1] * (1 - smoothingFactor) + event.values[1] * smoothingFactor;
                geomagnetic[2] = geomagnetic[2] * (1 - smoothingFactor) + event.values[2] * smoothingFactor;

            } else if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                hasAccelerometerReading = true;

                gravity[0] = gravity[0] * (1 - smoothingFactor) + event.values[0] * smoothingFactor;
                gravity[1] = gravity[1] * (1 - smoothingFactor) + event.values[1] * smoothingFactor;
                gravity[2] = gravity[2] * (1 - smoothingFactor) + event.values[2] * smoothingFactor;
            }
        }

        if (!hasAccelerometerReading || !hasMagneticReading) return;

        // The inclination matrix is not needed, hence null; the call returns false when the
        // readings cannot give an orientation, such as near free fall.
        boolean success = SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                gravity,
                geomagnetic
        );

        if (!success) return;

        SensorManager.getOrientation(rotationMatrix, orientation);

        // orientation[0] is the azimuth in radians, -π to π, so degrees fall in -180..180; the
        // next line maps -90 to 270 and leaves 0..180 unchanged.
        float azimuthInDegrees = (float) Math.toDegrees((double) orientation[0]);
        azimuthInDegrees = (azimuthInDegrees + 360) % 360;

        // N is the default, covering below 22.5 and from 337.5 up; each other point owns a 45°
        // sector centred on it.
        String direction = "N";

        if (azimuthInDegrees >= 22.5 && azimuthInDegrees < 67.5) {
            direction = "NE";
        } else if (azimuthInDegrees >= 67.5 && azimuthInDegrees < 112.5) {
            direction = "E";
        } else if (azimuthInDegrees >= 112.5 && azimuthInDegrees < 157.5) {
            direction = "SE";
        } else if (azimuthInDegrees >= 157.5 && azimuthInDegrees < 202.5) {
            direction = "S";
        } else if (azimuthInDegrees >= 202.5 && azimuthInDegrees < 247.5) {
            direction = "SW";
        } else if (azimuthInDegrees >= 247.5 && azimuthInDegrees < 292.5) {
            direction = "W";
        } else if (azimuthInDegrees >= 292.5 && azimuthInDegrees < 337.5) {
            direction = "NW";
        }

        // The cast truncates, so 359.7 shows as 359° N.
        degreeText.setText((int) azimuthInDegrees + "° " + direction);

        // The needle turns opposite to the device heading so that it keeps pointing north.
        float targetAzimuth = -azimuthInDegrees;
        // Take the shorter way round, so crossing north does not spin the image a full turn.
        float delta = ((targetAzimuth - currentAzimuth) % 360 + 540) % 360 - 180;
        // Example: current -350, heading 10 gives target -10; delta = ((340 % 360) + 540) % 360 -
        // 180 = -20, so the target becomes -370.
        targetAzimuth = currentAzimuth + delta;

        // Rotation pivots on the centre of the needle image.
        RotateAnimation animation = new RotateAnimation(
                currentAzimuth,
                targetAzimuth,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );

        animation.setDuration(250);
        // Keeps the final angle after the animation ends, so the next animation starts where the
        // needle is shown.
        animation.setFillAfter(true);

        compassNeedle.startAnimation(animation);

        currentAzimuth = targetAzimuth;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
