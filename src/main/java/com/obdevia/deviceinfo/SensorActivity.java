/*
 * Shows one sensor in detail: it picks the sensor from the intent extras, lists its fixed
 * properties as rows, and charts its live values. Values flow one way. onResume registers this
 * activity as the listener, onSensorChanged stores a copy of each event's values in latestReading,
 * and the SensorChartUpdater coroutine launched in onCreate reads that field. onPause unregisters
 * the listener, so no readings arrive while the screen is in the background. If no sensor matches
 * the extras, the activity finishes without building the screen.
 */
package com.obdevia.deviceinfo;

import androidx.lifecycle.LifecycleOwnerKt;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import unnamed.AccessChecker;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.CoroutineLauncher;
import unnamed.RowFactory;
import unnamed.SensorChartUpdater;
import unnamed.SwitchingCallback;

/**
 * Sensor detail screen, opened from a row of the sensors tab (extras sensor_type, sensor_name):
 * the sensor's figures, its live values and their chart (SensorChartUpdater), with pause/resume.
 */
public final class SensorActivity extends BaseActivity implements SensorEventListener {
    /** Values shown and charted (x, y, z); sensors with fewer values show fewer. */
    private static final int VALUE_COUNT = 3;

    public boolean paused;
    public MaterialButton pauseButton;
    public TextView liveStatusView;
    /** The values of the last event; read once a second by SensorChartUpdater. */
    public volatile float[] latestReading;
    public TextView[] valueViews;
    /**
     * Stays Locale.US only until onCreate replaces it with the locale from AccessChecker.
     */
    public Locale locale = Locale.US;
    private SensorManager sensorManager;
    private Sensor sensor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_sensor);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordSensor), new SwitchingCallback((byte) 0));
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
        locale = AccessChecker.getLocale(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        String name = getIntent().getStringExtra("sensor_name");
        if (sensorManager != null) {
            // With no sensor_type extra the default TYPE_ALL lists every sensor. If sensor_name is
            // missing too, the first sensor in the list is chosen.
            for (Sensor s : sensorManager.getSensorList(getIntent().getIntExtra("sensor_type", Sensor.TYPE_ALL))) {
                // The name must match getName exactly; it picks one sensor when several share the
                // type.
                if (name == null || name.equals(s.getName())) {
                    sensor = s;
                    break;
                }
            }
        }
        // Also reached when the sensor service is unavailable. onResume checks sensor for null as
        // well.
        if (sensor == null) {
            finish();
            return;
        }
        setTitle(sensor.getName());
        LinearLayout details = findViewById(R.id.lLayout);
        RowFactory.addRow(details, R.string.vendor, sensor.getVendor(), 8);
        RowFactory.addRow(details, R.string.type, AccessChecker.getSensorTypeName(this, sensor.getType()), 12);
        // The platform reports the power draw in milliamperes, hence the unit suffix.
        RowFactory.addRow(details, R.string.power, sensor.getPower() + "mA", 12);
        RowFactory.addRow(details, R.string.maximum_range, String.valueOf(sensor.getMaximumRange()), 12);
        RowFactory.addRow(details, R.string.Resolution, String.valueOf(sensor.getResolution()), 12);
        RowFactory.addRow(details, R.string.wake_up_sensor, getString(sensor.isWakeUpSensor() ? R.string.yes : R.string.no), 12);
        RowFactory.addRow(details, R.string.dynamic_sensor, getString(sensor.isDynamicSensor() ? R.string.yes : R.string.no), 12);

        // Three views, matching VALUE_COUNT; a sensor with fewer values leaves the extra views
        // unused.
        valueViews = new TextView[]{findViewById(R.id.txtValue1), findViewById(R.id.txtValue2), findViewById(R.id.txtValue3)};
        pauseButton = findViewById(R.id.btnPause);
        liveStatusView = findViewById(R.id.txtLiveStatus);
        pauseButton.setOnClickListener(new ClickHandler2(this, (byte) 11));
        LineChart chart = findViewById(R.id.lineChart);
        chart.setData(new LineData());
        SensorChartUpdater updater = new SensorChartUpdater(this, chart, VALUE_COUNT);
        // The lifecycle scope cancels the updater when the activity is destroyed, so the chart
        // loop does not outlive the screen.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, (scope, cont) -> updater.invoke(cont), 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensor != null) {
            // SENSOR_DELAY_UI is a moderate rate; the chart only samples latestReading once a
            // second anyway.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null if ensureReady stopped onCreate early or the service was missing.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The platform may reuse the event and its values array, so the copy keeps the stored
        // reading stable. Replacing the volatile reference, rather than writing into the old
        // array, lets the updater see a complete new array.
        latestReading = event.values.clone();
    }

    /**
     * Accuracy changes are ignored; only the values are displayed.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
