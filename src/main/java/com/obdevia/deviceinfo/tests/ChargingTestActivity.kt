/*
 * Runs a charging check: onCreate registers for the battery-changed broadcast, copies its status,
 * level, voltage and temperature into fields, and updateUi redraws every label from those fields.
 * The current label depends on mValue and running. This class never writes either field; the
 * coroutine launched at the end of onCreate is handed this activity. The success button is enabled
 * only while the status is charging or full, and both result buttons store their outcome under
 * "charging". onDestroy unregisters the receiver only when onCreate got far enough to register it.
 */
package com.obdevia.deviceinfo.tests

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.obdevia.deviceinfo.R
import unnamed.AccessChecker
import unnamed.ActionCoroutine
import unnamed.ActionReceiver
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.CoroutineLauncher
import unnamed.DeviceInfoLoader
import unnamed.SwitchingCallback
import unnamed.TestInfo

/**
 * Charging test: shows the battery broadcast (status, level, voltage, temperature) and, once a second while
 * started, the charging current (ActionCoroutine kind 2 -> MultiStateSuspendLambda kind 0 -> collectCoroutine).
 * Success is enabled while the battery charges or is full.
 */
class ChargingTestActivity : BaseActivity() {

    companion object {
        const val PROPERTY_VOLTAGE = 0
    }

    @JvmField var batteryManager: BatteryManager? = null
    /** The formatted current of the last loop pass, null when it cannot be read. */
    @JvmField var mValue: Any? = null
    /** Set once the current loop has run. */
    @JvmField var running = false

    /**
     * Registered for ACTION_BATTERY_CHANGED in onCreate and unregistered in onDestroy.
     */
    private val batteryReceiver = ActionReceiver(this, 3.toByte())
    /**
     * onCreate can return before registering when ensureReady fails. Unregistering a receiver that
     * was never registered throws IllegalArgumentException, so onDestroy checks this flag first.
     */
    private var receiverRegistered = false
    /**
     * These defaults stand until the first broadcast arrives. An unknown status shows as not
     * charging, level -1 shows as unknown, and voltage and temperature show as 0.
     */
    private var status = BatteryManager.BATTERY_STATUS_UNKNOWN
    private var level = -1
    private var voltage = 0
    private var temperature = 0

    private var statusText: TextView? = null
    private var levelText: TextView? = null
    private var currentText: TextView? = null
    private var voltageText: TextView? = null
    private var temperatureText: TextView? = null
    private var successButton: MaterialButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On this early return the layout is never set, so every view field stays null. That is
        // why updateUi reaches the views only through safe calls.
        if (!AppUtils.ensureReady(this)) return
        enableEdgeToEdge()
        setContentView(R.layout.activity_test_charging)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.cordChargingTest)!!, SwitchingCallback(0.toByte()))
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        statusText = findViewById(R.id.txtChargingStatus)
        levelText = findViewById(R.id.txtChargingLevel)
        currentText = findViewById(R.id.txtChargingCurrent)
        voltageText = findViewById(R.id.txtChargingVoltage)
        temperatureText = findViewById(R.id.txtChargingTemperature)
        findViewById<MaterialButton>(R.id.imgBtnFailed)?.setOnClickListener { TestInfo.storeResult(this, "charging", 0) }
        successButton = findViewById<MaterialButton>(R.id.imgBtnSuccess)?.also {
            it.setOnClickListener { TestInfo.storeResult(this, "charging", 1) }
        }
        batteryManager = getSystemService(BatteryManager::class.java)
        // For this sticky action, registerReceiver returns the last battery broadcast at once, so
        // the fields are filled before the first updateUi. When it returns null, the defaults
        // stay.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { updateBatteryInfo(it) }
        receiverRegistered = true
        // mValue is still null and running false at this point, so the current label starts as
        // unknown.
        updateUi(false)
        // Started last, once the views, the battery fields and batteryManager are set, because
        // this activity is passed into it.
        CoroutineLauncher.launch(lifecycleScope, null, null, ActionCoroutine(this, null, 2.toByte()), 3)
    }

    override fun onDestroy() {
        if (receiverRegistered) unregisterReceiver(batteryReceiver)
        receiverRegistered = false
        super.onDestroy()
    }

    /** Reads the battery broadcast's extras. */
    fun updateBatteryInfo(intent: Intent) {
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        level = AccessChecker.getBatteryLevel(intent)
        // EXTRA_VOLTAGE is in millivolts and EXTRA_TEMPERATURE in tenths of a degree Celsius.
        // updateUi scales both before showing them.
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
    }

    /** The charging current as DeviceInfoLoader kind 3 formats it (null when unavailable). */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectCoroutine(): Any? =
        (DeviceInfoLoader(this, null, 3.toByte()) as suspend (Any?) -> Any?).invoke(null)

    fun updateUi(animate: Boolean) {
        // Full counts as charging, so success stays enabled once the battery has filled up on the
        // charger.
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        statusText?.setText(
            when (status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> R.string.charging_status_charging
                BatteryManager.BATTERY_STATUS_FULL -> R.string.charging_status_full
                else -> R.string.charging_status_not_charging
            }
        )
        // Any negative level, including the -1 default, shows as unknown. For example, 57 is
        // passed to the charging_level format.
        levelText?.text = if (level >= 0) getString(R.string.charging_level, level) else getString(R.string.unknown)
        // For example, 4200 mV shows as 4.2, and a temperature of 315 below shows as 31.5.
        voltageText?.text = getString(R.string.charging_voltage, voltage / 1000f)
        temperatureText?.text = getString(R.string.charging_temperature, temperature / 10f)
        // Both conditions are needed. Before the loop runs, and whenever the current cannot be
        // read, the label shows unknown.
        currentText?.text = if (running && mValue != null) mValue.toString() else getString(R.string.unknown)
        successButton?.isEnabled = charging
    }
}
