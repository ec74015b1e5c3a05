package unnamed

import com.obdevia.deviceinfo.R

// Thermal tab models (ThermalFragment.kt, DeviceInfoLoader kind 11, ThermalAdapter kind 4).

/** Component a thermal zone belongs to, judged from the zone's type name; categoryResId is its label. */
enum class ComponentType(@JvmField val categoryResId: Int) {
    CPU(R.string.cpu),
    GPU(R.string.gpu),
    NPU(R.string.npu),
    BATTERY(R.string.battery),
    CAMERA(R.string.camera),
    MEMORY(R.string.memory),
    FiveG(R.string.modem),
    SKIN(R.string.skin),
    OTHER(R.string.other);

    companion object {
        /** E.g. "cpu-0-1-usr" is CPU, "battery" BATTERY, "sdm-therm" OTHER. */
        @JvmStatic
        fun of(zoneType: String): ComponentType {
            val t = zoneType.lowercase()
            return when {
                "cpu" in t || "tsens" in t -> CPU
                "gpu" in t -> GPU
                "npu" in t || "nsp" in t -> NPU
                "batt" in t || "bms" in t -> BATTERY
                "cam" in t -> CAMERA
                "ddr" in t || "mem" in t -> MEMORY
                "modem" in t || "mdm" in t || "mmw" in t || "5g" in t -> FiveG
                "skin" in t || "xo" in t || "quiet" in t -> SKIN
                else -> OTHER
            }
        }
    }
}

/** The zones of one component; expanded once "show all" was tapped. */
class ComponentGroup(@JvmField val type: ComponentType, @JvmField val readings: List<ThermalInfo>, @JvmField var expanded: Boolean)

/** What one refresh of the thermal tab shows: the groups and the summary. */
class ThermalReport(@JvmField val thermalList: List<ComponentGroup>, @JvmField val thermalData: ThermalOverview)

/** Headroom bands (PowerManager.getThermalHeadroom: 1.0 means severe throttling), from coolest up. */
enum class ThermalStatus(val threshold: Float, val labelResId: Int) {
    COOL(0f, R.string.thermal_headroom_cool),
    WARM(0.5f, R.string.thermal_headroom_warm),
    HOT(0.7f, R.string.thermal_headroom_hot),
    THROTTLING(1.0f, R.string.thermal_headroom_throttling)
}

enum class TrendDirection { RISING, STEADY, COOLING }
