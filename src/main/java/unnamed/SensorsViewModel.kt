package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

/** RAM and ZRAM (swap) figures of the memory tab, in MB. */
data class MemoryState(
    val totalMb: Double,
    val usedMb: Double,
    val availableMb: Double,
    val usedPercent: Double,
    val zramTotalMb: Double,
    val zramUsedMb: Double
)

/** View model of the memory tab (SensorsFragment): reads the figures once a second while the tab is resumed. */
class SensorsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    var loader: Job? = null

    @JvmField
    val dialogState = MutableLiveData<MemoryState>()

    suspend fun refreshMemory() {
        val collector = MemoryInfoCollector(getApplication())
        while (true) {
            dialogState.value = withContext(Dispatchers.IO) {
                collector.updateMemoryInfo()
                // ZRAM is the swap that /proc/meminfo reports, in kB.
                val meminfo = runCatching { File("/proc/meminfo").readLines() }.getOrDefault(emptyList())
                fun kb(key: String) = meminfo.firstOrNull { it.startsWith("$key:") }
                    ?.substringAfter(':')?.trim()?.substringBefore(' ')?.toDoubleOrNull() ?: 0.0
                val swapTotal = kb("SwapTotal") / 1024.0
                MemoryState(collector.totalRamMb, collector.usedRamMb, collector.availRamMb, collector.ramUsedPercent,
                    swapTotal, swapTotal - kb("SwapFree") / 1024.0)
            }
            delay(1000L)
        }
    }
}
