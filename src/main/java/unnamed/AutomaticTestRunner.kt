/*
 * Runs a fixed series of device-state checks for AutomaticTestActivity, shows each result as a
 * card, and saves an overall pass/fail flag. runTests first resets the activity's header views. It
 * then reads every value in one batch on the IO dispatcher and walks the checks in order on the
 * caller's context, updating views and pausing 500 ms between steps. Each check ANDs its outcome
 * into passedStatus, so a single failure fails the whole run. The verdict goes into the "tests"
 * shared preferences and is also shown in the summary text and status image.
 */
package unnamed

import android.app.KeyguardManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.tests.AutomaticTestActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own beyond the activity; every view is reached through the activity's
 * nullable properties, so any view that is null is silently skipped.
 */
class AutomaticTestRunner(private val activity: AutomaticTestActivity) {

    /**
     * Must be called from a coroutine whose context may touch views, because all UI updates run on
     * the caller's context after withContext returns. The run takes about three seconds because of
     * the six 500 ms delays.
     */
    suspend fun runTests() {
        // Stops a pull-to-refresh spinner so it does not run alongside the progress indicator
        // shown below.
        activity.swipeRefreshLayout?.let {
            if (it.isRefreshing) {
                it.setRefreshing(false)
            }
        }
        activity.summaryText?.text = activity.getString(R.string.checking)
        activity.progressPercentageText?.visibility = View.VISIBLE
        activity.progressIndicator?.visibility = View.VISIBLE
        activity.statusImage?.visibility = View.GONE

        var isTestPassed: Boolean
        // Starts true and only ever moves to false, because every check updates it with
        // passedStatus && isTestPassed.
        var passedStatus: Boolean = true

        // Defaults are set because the values are assigned inside the withContext lambda and read
        // after it.
        var hoursSinceReboot: Long = 0
        var isUSBDebuggingEnabled: Boolean = false
        var adaptiveBrightness : Int = 0
        var screenTimeout: Int = 0
        var isScreenLockSet: Boolean = false
        var isNFCEnabled: Boolean = false
        var isBluetoothEnabled: Boolean = false
        var isWiFiEnabled: Boolean = false

        // Read the device state off the main thread
        withContext(Dispatchers.IO) {
            val resolver = activity.contentResolver
            // Truncates to whole hours, so 2 h 59 min gives 2 and passes, while exactly 3 h gives
            // 3 and fails the check below.
            hoursSinceReboot = TimeUnit.MILLISECONDS.toHours(SystemClock.elapsedRealtime())
            isUSBDebuggingEnabled =
                Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) == 1
            // Scales the raw 0..255 SCREEN_BRIGHTNESS value to a percentage with integer division.
            // For example 130 * 100 / 255 = 50 passes, but 131 gives 51 and fails. A missing
            // setting reads as 0 and passes.
            adaptiveBrightness =
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0) * 100 / 255
            // Converts milliseconds to whole seconds. For example 30000 gives 30 and passes, while
            // 60000 gives 60 and fails. A missing setting reads as 0 and passes.
            screenTimeout =
                Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0) / 1000
            isScreenLockSet =
                activity.getSystemService(KeyguardManager::class.java)?.isDeviceSecure == true
            // Devices without NFC hardware return a null adapter, which reads as disabled and
            // passes the NFC check.
            isNFCEnabled = NfcAdapter.getDefaultAdapter(activity)?.isEnabled == true
            isBluetoothEnabled =
                activity.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true
            isWiFiEnabled =
                activity.applicationContext.getSystemService(WifiManager::class.java)?.isWifiEnabled == true
        }

        // Check whether the device was restarted recently
        if (hoursSinceReboot >= 3)
        {
            isTestPassed = false
            passedStatus = passedStatus && isTestPassed
            activity.lastRestartText?.text = activity.getString(R.string.last_restart_status_failed)
            activity.lastRestartTestImage?.setImageResource(R.drawable.baseline_cancel)
            activity.lastRestartCard?.visibility = View.VISIBLE
        }
        else {
            isTestPassed = true
            passedStatus = passedStatus && isTestPassed
            activity.lastRestartText?.text = activity.getString(R.string.last_restart_status_success)
            activity.lastRestartTestImage?.setImageResource(R.drawable.baseline_check_circle)
            activity.lastRestartCard?.visibility = View.VISIBLE
        }
        // increase the value of progress bar
        var progress = 20
        // Progress goes 20, 40, 60, 80 and then 100 after the NFC step. The screen-lock and Wi-Fi
        // steps do not advance it.
        activity.updateProgress(progress)
        // Paces the checks so the cards appear one after another instead of all at once.
        delay(500)

        // Check USB Debugging
        if(isUSBDebuggingEnabled){
            // Enabled USB debugging counts as a failure, and its chip is shown only in this
            // branch.
            isTestPassed = false
            passedStatus = passedStatus && isTestPassed
            activity.usbDebuggingText?.text = activity.getString(R.string.usb_debugging_status_failed)
            activity.usbDebuggingTestImage?.setImageResource(R.drawable.baseline_cancel)
            activity.usbDebuggingChip?.visibility = View.VISIBLE
            activity.usbDebuggingCard?.visibility = View.VISIBLE
        }
        else {
            isTestPassed = true
            passedStatus = passedStatus && isTestPassed
            activity.usbDebuggingText?.text = activity.getString(R.string.usb_debugging_status_success)
            activity.usbDebuggingTestImage?.setImageResource(R.drawable.baseline_check_circle)
            activity.usbDebuggingChip?.visibility = View.GONE
            activity.usbDebuggingCard?.visibility = View.VISIBLE
        }
        progress  += 20
        activity.updateProgress(progress)
        delay(500)

        // Check Adaptive Brightness
        if(adaptiveBrightness > 50) {
            isTestPassed = false
            passedStatus = passedStatus && isTestPassed
            activity.screenBrightnessText?.text = activity.getString(R.string.screen_brightness_status_failed)
            activity.screenBrightnessTestImage?.setImageResource(R.drawable.baseline_cancel)
            activity.screenBrightnessChip?.visibility = View.VISIBLE
            activity.screenBrightnessCard?.visibility = View.VISIBLE
        }
        else {
            isTestPassed = true
            passedStatus = passedStatus && isTestPassed
            activity.screenBrightnessText?.text = activity.getString(R.string.screen_brightness_status_success)
            activity.screenBrightnessTestImage?.setImageResource(R.drawable.baseline_check_circle)
            activity.screenBrightnessChip?.visibility = View.GONE
            activity.screenBrightnessCard?.visibility = View.VISIBLE
        }
        progress  += 20
        activity.updateProgress(progress)
        delay(500)

        // Check Screen Timeout
        if(screenTimeout > 30) {
            isTestPassed= false
            passedStatus = passedStatus && isTestPassed
            activity.screenTimeoutText?.text = activity.getString(R.string.screen_timeout_status_failed)
            activity.screenTimeoutTestImage?.setImageResource(R.drawable.baseline_cancel)
            activity.screenTimeoutChip?.visibility = View.VISIBLE
            activity.screenTimeoutCard?.visibility = View.VISIBLE
        }
        else {
            isTestPassed= true
            passedStatus = passedStatus && isTestPassed
            activity.screenTimeoutText?.text = activity.getString(R.string.screen_timeout_status_success)
            activity.screenTimeoutTestImage?.setImageResource(R.drawable.baseline_check_circle)
            activity.screenTimeoutChip?.visibility = View.GONE
            activity.screenTimeoutCard?.visibility = View.VISIBLE
        }
        progress  += 20
        activity.updateProgress(progress)
        delay(500)

        // Check Screen Lock
        if(isScreenLockSet) {
            isTestPassed = true
            passedStatus = passedStatus && isTestPassed
            activity.screenLockText?.text = activity.getString(R.string.screen_lock_status_success)
            activity.screenLockTestImage?.setImageResource(R.drawable.baseline_check_circle)
            activity.screenLockChip?.visibility = View.GONE
            activity.screenLockCard?.visibility = View.VISIBLE
        }
        else{
            isTestPassed = false
            passedStatus = passedStatus && isTestPassed
            activity.screenLockText?.text = activity.getString(R.string.screen_lock_status_failed)
            activity.screenLockTestImage?.setImageResource(R.drawable.baseline_cancel)
            activity.screenLockChip?.visibility = View.VISIBLE
            activity.screenLockCard?.visibility = View.VISIBLE
        }
        // The screen-lock step pauses without calling updateProgress.
        delay(500)

        // Check NFC status
        if(isNFCEnabled){
            // An enabled NFC adapter counts as a failure.
            isTestPassed = false
            passedStatus = passedStatus && isTestPassed
            activity.nfcText?.text = activity.getString(R.string.nfc_status_failed)
            activity.nfcTestImage?.setImageResource(R.drawable.baseline_cancel)
            activity.nfcChip?.visibility = View.VISIBLE
            activity.nfcCard?.visibility = View.VISIBLE
        }
        else{
            isTestPassed = true
            passedStatus = passedStatus && isTestPassed
            activity.nfcText?.text = activity.getString(R.string.nfc_status_success)
            activity.nfcTestImage?.setImageResource(R.drawable.baseline_check_circle)
            activity.nfcChip?.visibility = View.GONE
            activity.nfcCard?.visibility = View.VISIBLE
        }
        progress  += 20
        activity.updateProgress(progress)
        delay(500)

        // Check Bluetooth & WIFI status
        
        if(isWiFiEnabled) {
            // With Wi-Fi on, the outcome depends on Bluetooth. If both are on, the card is hidden
            // and passedStatus is left unchanged.
            if (isBluetoothEnabled){
                activity.wifiCard?.visibility = View.GONE
            }
            else{
                // Wi-Fi on with Bluetooth off is the only failing combination here.
                isTestPassed = false
                passedStatus = passedStatus && isTestPassed
            activity.wifiText?.text = activity.getString(R.string.wifi_status_failed)
            activity.wifiTestImage?.setImageResource(R.drawable.baseline_cancel)
            activity.wifiChip?.visibility = View.VISIBLE
            activity.wifiCard?.visibility = View.VISIBLE
            }
        }
        else{
            // With Wi-Fi off, this branch passes whatever the Bluetooth state is.
            isTestPassed = true
            passedStatus = passedStatus && isTestPassed
            activity.wifiText?.text = activity.getString(R.string.wifi_status_success)
            activity.wifiTestImage?.setImageResource(R.drawable.baseline_check_circle)
            activity.wifiChip?.visibility = View.GONE
            activity.wifiCard?.visibility = View.VISIBLE
        }
        
        // Stores 1 for an all-pass run and 0 otherwise under "automatic_test_status". Each edit is
        // committed asynchronously with apply().
        activity.getSharedPreferences("tests", Context.MODE_PRIVATE).apply {
            if(passedStatus) {
                edit().putInt("automatic_test_status", 1).apply()
                activity.summaryText?.text = activity.getString(R.string.checking_success)
                activity.statusImage?.setImageResource(R.drawable.test_happy)
            }
            else {
                edit().putInt("automatic_test_status", 0).apply()
                activity.summaryText?.text = activity.getString(R.string.checking_failed)
                activity.statusImage?.setImageResource(R.drawable.test_sad)
            }
        }
        // Hides the progress views and shows the status image, reversing the setup done at the
        // start of runTests.
        activity.progressPercentageText?.visibility = View.GONE
        activity.progressIndicator?.visibility = View.INVISIBLE
        activity.statusImage?.visibility = View.VISIBLE
    }
}
