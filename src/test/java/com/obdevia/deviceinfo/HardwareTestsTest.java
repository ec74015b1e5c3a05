/*
 * Exercises the Tests tab and each hardware test screen by feeding Robolectric shadows: sensors,
 * camera torch, audio streams, battery broadcasts, vibrator, Bluetooth, key and touch events. A
 * typical test starts a screen with start, drives it, presses the success or failed button and
 * reads the stored result from the "tests" shared preferences, where 1 marks a pass, 0 a fail, and
 * the default 2 used in reads shows a key that was never written. Screens that work on background
 * threads are waited on by loops that advance the main looper's clock and sleep briefly until a
 * field or key changes. setUp sets the splash flag before every test.
 */
package com.obdevia.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obdevia.deviceinfo.tests.AccelerometerTestActivity;
import com.obdevia.deviceinfo.tests.AutomaticTestActivity;
import com.obdevia.deviceinfo.tests.BluetoothTestActivity;
import com.obdevia.deviceinfo.tests.ChargingTestActivity;
import com.obdevia.deviceinfo.tests.DisplayTestActivity;
import com.obdevia.deviceinfo.tests.DisplayTestFullScreen;
import com.obdevia.deviceinfo.tests.EarProximityTestActivity;
import com.obdevia.deviceinfo.tests.EarSpeakerTestActivity;
import com.obdevia.deviceinfo.tests.FlashlightTestActivity;
import com.obdevia.deviceinfo.tests.LightSensorTestActivity;
import com.obdevia.deviceinfo.tests.LoudSpeakerTestActivity;
import com.obdevia.deviceinfo.tests.MicrophoneTestActivity;
import com.obdevia.deviceinfo.tests.MultitouchTestActivity;
import com.obdevia.deviceinfo.tests.TouchTestActivity;
import com.obdevia.deviceinfo.tests.VibrationTestActivity;
import com.obdevia.deviceinfo.tests.VolumeDownTestActivity;
import com.obdevia.deviceinfo.tests.VolumeUpTestActivity;
import com.obdevia.deviceinfo.utils.TouchTestCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import unnamed.DeviceInfo;
import unnamed.TestListAdapter;
import unnamed.TestInfo;

/** Issues 8 and 9: the Tests tab, stored results and the hardware test screens, driven through Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
public class HardwareTestsTest {
    /**
     * The application context shared by the helpers; setUp refreshes it before every test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SplashActivity.isLoaded = true;
    }

    private SharedPreferences results() {
        // Mode 0 is Context.MODE_PRIVATE; this is the same preferences file the screens write
        // their results to.
        return app.getSharedPreferences("tests", 0);
    }

    private static void idle() {
        // Runs only the tasks due now on the main looper without advancing its clock, unlike
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper (and its clock) until the key is stored; background work runs meanwhile. */
    private void waitForResult(String key) throws InterruptedException {
        // Up to 200 rounds, each moving the looper clock 500 ms and sleeping 10 ms so background
        // threads get real time too; after 200 rounds it returns without the key and the caller's
        // assertion reports the failure.
        for (int i = 0; i < 200 && !results().contains(key); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
    }

    private static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so this also checks that
        // the button is wired.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    private Sensor addSensor(int type, float maxRange) {
        // Every caller adds the sensor before starting the screen, so it is listed when the screen
        // registers its listeners.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setMaximumRange(maxRange);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(sensor);
        return sensor;
    }

    private void sense(Sensor sensor, long timestampNanos, float... values) {
        // Timestamps are in nanoseconds; the event goes to every listener registered on the shadow
        // manager, then idle runs any UI update it posted.
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(timestampNanos).build());
        idle();
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Single-pointer event with down time 0, the current uptime as event time and no meta
        // state.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /**
     * Finds the row whose TestInfo name matches, scrolls to it, forces a 1080 by 1920 measure and
     * layout so the list binds a holder at that position, and returns the resource entry name of
     * the row's status drawable; throws AssertionError when no row matches.
     */
    private static String statusIconOf(RecyclerView list, String name) {
        TestListAdapter adapter = (TestListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((TestInfo) adapter.items.get(i)).testName.equals(name)) {
                list.scrollToPosition(i);
                idle();
                // findViewHolderForAdapterPosition returns null for positions that are not bound,
                // so the list is laid out explicitly after scrolling.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // getCreatedFromResId gives the resource id the drawable was loaded from, which is
                // turned into a name such as ic_test_success.
                int id = shadowOf(((ImageView) holder.itemView.findViewById(R.id.imgTestStatusIcon)).getDrawable()).getCreatedFromResId();
                return list.getResources().getResourceEntryName(id);
            }
        }
        throw new AssertionError("no row " + name);
    }

    // ---- issue 8 ----

    @Test
    public void testsTabShowsStoredResultsAndOpensTheTappedTest() {
        // Results are stored before the data load and the main screen start: multitouch failed
        // (0), touch passed (1); the flashlight has no key and so shows the default icon.
        results().edit().putInt("multitouch_test_status", 0).putInt("touch_test_status", 1).commit();
        DeviceInfo.load(app);
        MainActivity main = start(MainActivity.class);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // The last page of the pager is the Tests tab.
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerTests);
        assertNotNull(list);
        assertEquals("ic_test_failed", statusIconOf(list, app.getString(R.string.multitouch_test)));
        assertEquals("ic_test_success", statusIconOf(list, app.getString(R.string.touch_test)));
        assertEquals("ic_test_default", statusIconOf(list, app.getString(R.string.flashlight_test)));

        TestListAdapter adapter = (TestListAdapter) list.getAdapter();
        // Clicking the multitouch row must start MultitouchTestActivity.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((TestInfo) adapter.items.get(i)).testName.equals(app.getString(R.string.multitouch_test))) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MultitouchTestActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void fingerprintAnswerIsStoredAndTheTabRefreshes() {
        DeviceInfo.load(app);
        MainActivity main = start(MainActivity.class);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerTests);
        TestListAdapter adapter = (TestListAdapter) list.getAdapter();
        assertTrue(adapter.fingerprintAvailable);
        // A tap on the row opens androidx's prompt; Robolectric's platform prompt shadow answers with a recognised finger.
        String name = app.getString(R.string.fingerprint_test);
        // Called only for its side effect of scrolling and laying out the row, so a holder exists
        // for the click below.
        statusIconOf(list, name);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((TestInfo) adapter.items.get(i)).testName.equals(name)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        idle();
        // The shadow finishes the running biometric session as a success; the callback stores 1
        // and the list redraws the row.
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(1, results().getInt("fingerprint_test_status", 2));
        assertEquals("ic_test_success", statusIconOf(list, app.getString(R.string.fingerprint_test)));
    }

    @Test
    public void automaticTestRunsTheChecksAndStoresThePass() throws Exception {
        // Device state for a passing run: ADB off, brightness 60, a 15000 ms screen timeout, a
        // secure lock and Wi-Fi off; with these the check stores 1 and the summary reads
        // checking_success.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 60);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        app.getSystemService(android.net.wifi.WifiManager.class).setWifiEnabled(false);
        AutomaticTestActivity activity = start(AutomaticTestActivity.class);
        waitForResult("automatic_test_status");
        assertEquals(1, results().getInt("automatic_test_status", 2));
        assertEquals(app.getString(R.string.checking_success), ((TextView) activity.findViewById(R.id.txtSummary)).getText().toString());

        // The chips open the system settings.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // Clearing the results removes the earlier key, so waitForResult waits for the new run
        // instead of returning at once.
        results().edit().clear().commit();
        // The check is re-run as pull-to-refresh would; with ADB now on the result is 0.
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.loadSummary();
        waitForResult("automatic_test_status");
        assertEquals(0, results().getInt("automatic_test_status", 2));
        // Tapping the USB-debugging chip starts Settings.ACTION_SETTINGS.
        click(activity, R.id.chipCheckUSBDebugging);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void displayPatternLookedThroughEnablesSuccess() {
        DisplayTestActivity activity = start(DisplayTestActivity.class);
        // Success stays disabled until a pattern has been viewed.
        assertFalse(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
        android.widget.LinearLayout patterns = activity.findViewById(R.id.layoutDisplayPatterns);
        // Seven pattern entries; the first one opens the full-screen view for a result with the
        // pattern extra COLORS.
        assertEquals(7, patterns.getChildCount());
        patterns.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("COLORS", intent.getStringExtra("pattern"));

        // Each tap shows the next of the five colours, then the screen returns the pattern.
        DisplayTestFullScreen full = Robolectric.buildActivity(DisplayTestFullScreen.class, intent).setup().get();
        // Five taps step through the colours; after the fifth the full screen finishes with
        // RESULT_OK.
        for (int i = 0; i < 5; i++) full.findViewById(R.id.displayTestRoot).performClick();
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        // receiveResult hands the full screen's result intent to the test screen, whose result
        // handling enables success.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(full).getResultIntent());
        idle();
        click(activity, R.id.imgBtnSuccess);
        assertEquals(1, results().getInt("display_test_status", 2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multitouchNeedsTwoFingersAndFailedStoresZero() {
        MultitouchTestActivity activity = start(MultitouchTestActivity.class);
        View canvas = activity.findViewById(R.id.multiTouchCanvas);
        assertFalse(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
        // Two pointers with ids 0 and 1, the first at (50, 50) and the second at (150, 150).
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 50; coords[0].y = 50; coords[1].x = 150; coords[1].y = 150;
        // Arguments after the coords are meta state 0, buttons 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Shifting index 1 into the action bits marks pointer 1 as the one going down, so both
        // fingers are down together.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
        // Two pointers down at once set maxTouchCount to 2, which enables success; the test then
        // presses Failed, which stores 0 anyway.
        assertEquals(2, activity.maxTouchCount);
        assertTrue(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
        click(activity, R.id.imgBtnFailed);
        assertEquals(0, results().getInt("multitouch_test_status", 2));
    }

    @Test
    public void touchingEveryCellShowsPassedDialogAndDoneStoresOne() {
        TouchTestActivity activity = start(TouchTestActivity.class);
        TouchTestCanvas canvas = activity.findViewById(R.id.touchTestCanvas);
        // Stop with cells left shows the missed-cells dialog.
        click(activity, R.id.btnStop);
        AlertDialog missed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(missed.isShowing());
        // The positive button dismisses the missed-cells dialog and the test goes on.
        missed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Row height is derived from the view height, while the column width comes from the
        // canvas; touching at (c + 0.5) and (r + 0.5) cell sizes hits each cell's centre, e.g.
        // with a 100-pixel width and a 120-pixel height cell (0, 0) is touched at (50, 60).
        float cellHeight = (float) canvas.getHeight() / canvas.getRows();
        for (int r = 0; r < canvas.getRows(); r++) {
            for (int c = 0; c < canvas.getColumns(); c++) {
                float x = (c + 0.5f) * canvas.getCellWidth();
                float y = (r + 0.5f) * cellHeight;
                canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
                canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
            }
        }
        idle();
        AlertDialog passed = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog after the last cell must be a new one, the passed dialog, and not the earlier
        // missed one.
        assertTrue(passed != missed && passed.isShowing());
        passed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The passed dialog's positive button stores 1 and finishes the screen.
        assertEquals(1, results().getInt("touch_test_status", 2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flashlightTurnsTheTorchOnAndToggles() throws Exception {
        // One back-facing camera with a flash, registered under id "0".
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", back);
        FlashlightTestActivity activity = start(FlashlightTestActivity.class);
        // torchCameraId is filled once the screen finds a flash camera, which may happen off the
        // main thread; up to 200 rounds of 50 ms looper time.
        for (int i = 0; i < 200 && activity.torchCameraId == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        idle();
        assertEquals("0", activity.torchCameraId);
        // The torch is on as soon as the camera is found; the toggle turns it off and updates the
        // state label.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        click(activity, R.id.btnTorchToggle);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(app.getString(R.string.flashlight_is_off), ((TextView) activity.findViewById(R.id.txtTorchState)).getText().toString());
    }

    @Test
    public void flashlightWithoutCameraFinishes() throws Exception {
        // No camera is registered, so the screen must finish itself; polls up to 100 rounds until
        // it does.
        FlashlightTestActivity activity = start(FlashlightTestActivity.class);
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loudspeakerVolumeButtonsChangeTheMusicStream() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The music stream starts at 5 so a single up press can be checked as exactly 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Every media source reports a 1000 ms duration and no preparation delay, so the player
        // can prepare and start at once.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        LoudSpeakerTestActivity activity = start(LoudSpeakerTestActivity.class);
        // The test tone loops while the screen is in front.
        assertTrue(activity.mediaPlayer.isLooping());
        assertTrue(activity.mediaPlayer.isPlaying());
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        click(activity, R.id.btnVolumeUp);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Percentage uses integer division, e.g. with a maximum of 15 the text shows 6 * 100 / 15
        // = 40.
        assertEquals(app.getString(R.string.speaker_volume_percent, 6 * 100 / max),
                ((TextView) activity.findViewById(R.id.txtVolumePercent)).getText().toString());
        click(activity, R.id.imgBtnSuccess);
        assertEquals(1, results().getInt("loudspeaker_test_status", 2));
    }

    @Test
    public void earSpeakerUsesTheCallStreamAndCommunicationMode() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The call stream starts at 2; the screen must switch the audio mode to
        // MODE_IN_COMMUNICATION, and down lowers the call stream to 1.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0);
        EarSpeakerTestActivity activity = start(EarSpeakerTestActivity.class);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        click(activity, R.id.btnVolumeDown);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        click(activity, R.id.imgBtnFailed);
        assertEquals(0, results().getInt("earspeaker_test_status", 2));
    }

    @Test
    public void microphoneShowsSoundDetected() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read fills the buffer with a square wave alternating +12000 and -12000, far from
        // silence, and returns the requested size as the number of samples read.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) buffer[offset + i] = (short) (i % 2 == 0 ? 12000 : -12000);
                return size;
            }
        });
        MicrophoneTestActivity activity = start(MicrophoneTestActivity.class);
        TextView status = activity.findViewById(R.id.txtMicStatus);
        // Polls up to 200 rounds of 50 ms looper time until the status text changes to
        // sound_detected.
        for (int i = 0; i < 200 && !status.getText().toString().equals(app.getString(R.string.sound_detected)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertEquals(app.getString(R.string.sound_detected), status.getText().toString());
        // The source provider is cleared so the square wave does not feed later recordings.
        ShadowAudioRecord.clearSource();
    }

    // ---- issue 9 ----

    @Test
    public void proximityNearThenFarEnablesSuccessWhichStoresOne() {
        // Proximity range 5: a reading of 0 is near and 5 is far; near followed by far is what
        // enables success.
        Sensor proximity = addSensor(Sensor.TYPE_PROXIMITY, 5f);
        EarProximityTestActivity activity = start(EarProximityTestActivity.class);
        View success = activity.findViewById(R.id.imgBtnSuccess);
        sense(proximity, 1, 0f);
        assertFalse(success.isEnabled());
        sense(proximity, 2, 5f);
        assertTrue(success.isEnabled());
        click(activity, R.id.imgBtnSuccess);
        assertEquals(1, results().getInt("earproximity_test_status", 2));
    }

    @Test
    public void lightSensorNeedsCoverThenBright() {
        Sensor light = addSensor(Sensor.TYPE_LIGHT, 10000f);
        LightSensorTestActivity activity = start(LightSensorTestActivity.class);
        View success = activity.findViewById(R.id.imgBtnSuccess);
        // Bright readings alone (200, then 2000) leave success disabled; covering (3) followed by
        // bright (1500) enables it, so the order matters.
        sense(light, 1, 200f);
        sense(light, 2, 2000f);
        assertFalse(success.isEnabled());
        sense(light, 3, 3f);
        sense(light, 4, 1500f);
        assertTrue(success.isEnabled());
    }

    @Test
    public void accelerometerFourTiltsAndAShakeEnableSuccess() {
        Sensor accel = addSensor(Sensor.TYPE_ACCELEROMETER, 40f);
        AccelerometerTestActivity activity = start(AccelerometerTestActivity.class);
        // A one-element array lets the lambda advance the shared timestamp, 20 ms (20000000 ns)
        // per sample.
        long[] t = {0};
        java.util.function.BiConsumer<float[], Integer> feed = (v, n) -> {
            for (int i = 0; i < n; i++) {
                t[0] += 20_000_000L;
                sense(accel, t[0], v);
            }
        };
        // Tilted samples split g by cos and sin of 40 degrees, about 0.77 and 0.64, so each vector
        // keeps magnitude g; 60 samples hold a tilt for 1.2 s and a level stretch in between
        // returns to baseline.
        float g = 9.81f;
        feed.accept(new float[]{0f, 0f, g}, 30);                 // baseline
        feed.accept(new float[]{g * 0.64f, 0f, g * 0.77f}, 60);  // pitch +40°
        feed.accept(new float[]{0f, 0f, g}, 60);
        feed.accept(new float[]{-g * 0.64f, 0f, g * 0.77f}, 60); // pitch -40°
        feed.accept(new float[]{0f, 0f, g}, 60);
        feed.accept(new float[]{0f, -g * 0.64f, g * 0.77f}, 60); // roll -40°
        feed.accept(new float[]{0f, 0f, g}, 60);
        feed.accept(new float[]{0f, g * 0.64f, g * 0.77f}, 60);  // roll +40°
        assertFalse(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
        feed.accept(new float[]{0f, 0f, 25f}, 20);                // shake: 400 ms over the threshold
        assertTrue(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
    }

    @Test
    public void chargingShowsTheBatteryAndEnablesSuccessWhileCharging() throws InterruptedException {
        // The current-now value is set before the screen starts so its background loop has
        // something to read.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1_500_000);
        // A sticky broadcast with discharging status, level 42 of scale 100, voltage 3900 and
        // temperature 310; being sticky, it reaches a receiver registered later at once.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900).putExtra(BatteryManager.EXTRA_TEMPERATURE, 310);
        app.sendStickyBroadcast(battery);
        ChargingTestActivity activity = start(ChargingTestActivity.class);
        assertEquals(app.getString(R.string.charging_level, 42), ((TextView) activity.findViewById(R.id.txtChargingLevel)).getText().toString());
        assertFalse(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
        // putExtra changes the same intent to charging and it is re-sent; the receiver updates the
        // status text and enables success.
        app.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        idle();
        assertEquals(app.getString(R.string.charging_status_charging), ((TextView) activity.findViewById(R.id.txtChargingStatus)).getText().toString());
        assertTrue(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
        // The 1 s loop reads the current on a background thread.
        for (int i = 0; i < 200 && !activity.running; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
        // running turns true once the screen's loop is going; the polling above waits up to 200
        // rounds for it.
        assertTrue(activity.running);
        click(activity, R.id.imgBtnSuccess);
        assertEquals(1, results().getInt("charging_test_status", 2));
    }

    @Test
    public void vibrationRunsWhileFocusedAndToggles() {
        shadowOf(app.getSystemService(Vibrator.class)).setHasVibrator(true);
        VibrationTestActivity activity = start(VibrationTestActivity.class);
        // Window focus gain is delivered directly; the vibration must start on it, and the toggle
        // stops it and shows stopped.
        activity.onWindowFocusChanged(true);
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        click(activity, R.id.btnVibrationToggle);
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(app.getString(R.string.stopped), ((TextView) activity.findViewById(R.id.txtVibrationState)).getText().toString());
    }

    /** Bluetooth that is off, with something that answers the enable request. */
    private void bluetoothOffWithAnEnableScreen() {
        // Bluetooth is present, the connect permission granted and the adapter off; an activity
        // with a filter for ACTION_REQUEST_ENABLE in the default category lets the enable request
        // resolve.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(false);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.settings", "RequestEnable"));
        IntentFilter enable = new IntentFilter(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enable.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.android.settings", "RequestEnable"), enable);
    }

    @Test
    public void bluetoothThatStaysOffTimesOutToTheFailedStep() {
        bluetoothOffWithAnEnableScreen();
        BluetoothTestActivity activity = start(BluetoothTestActivity.class);
        // After 1 s of looper time the screen is in phase 1 and has asked for Bluetooth to be
        // enabled; the message prints phase and step states if this fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("phase " + activity.phase + " steps " + java.util.Arrays.toString(activity.stepStates), 1, activity.phase);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // The request answers RESULT_OK but the shadow adapter stays disabled, so the phase stays
        // 1.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(1, activity.phase);
        // 16 s of looper time later the wait has timed out: phase 3 and the result 0 is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(3, activity.phase);
        assertEquals(0, results().getInt("bluetooth_test_status", 2));
        // Test again starts over from the first step.
        click(activity, R.id.btnTestAgain);
        // Test again resets the steps, with the first step state back to 1.
        assertEquals(1, activity.stepStates[0]);
    }

    @Test
    public void bluetoothTurnedWhileWaitingForTheAdapterStillTimesOut() {
        bluetoothOffWithAnEnableScreen();
        ActivityController<BluetoothTestActivity> controller = Robolectric.buildActivity(BluetoothTestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BluetoothTestActivity activity = controller.get();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The screen is recreated while waiting for the adapter; the new instance must still time
        // out to phase 3 after 16 s.
        BluetoothTestActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(3, recreated.phase);
    }

    @Test
    public void volumeUpCountsPressesAndWrongKeyShowsErrorForTwoSeconds() {
        VolumeUpTestActivity activity = start(VolumeUpTestActivity.class);
        TextView status = activity.findViewById(R.id.txtVolumeStatus);
        // Volume down on the up test shows the wrong-button text naming both keys.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        String wrong = app.getString(R.string.volume_wrong_button, app.getString(R.string.volume_down_name), app.getString(R.string.volume_up_name));
        assertEquals(wrong, status.getText().toString());
        // 2100 ms moves the clock just past the two-second error display, after which the waiting
        // text returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(app.getString(R.string.volume_waiting, app.getString(R.string.volume_up_name)), status.getText().toString());
        // Three down and up pairs count as three presses.
        for (int i = 0; i < 3; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        }
        assertEquals(app.getString(R.string.volume_presses_detected, 3), ((TextView) activity.findViewById(R.id.txtVolumeCount)).getText().toString());
        click(activity, R.id.imgBtnSuccess);
        assertEquals(1, results().getInt("volumeup_test_status", 2));
    }

    @Test
    public void volumeDownCountsItsOwnKey() {
        VolumeDownTestActivity activity = start(VolumeDownTestActivity.class);
        assertFalse(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
        // One press of its own key is enough to enable success; Failed then stores 0.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle();
        assertTrue(activity.findViewById(R.id.imgBtnSuccess).isEnabled());
        click(activity, R.id.imgBtnFailed);
        assertEquals(0, results().getInt("volumedown_test_status", 2));
    }
}
