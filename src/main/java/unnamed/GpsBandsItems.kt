package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.GnssStatusCompat
import androidx.core.location.LocationListenerCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.tools.GPSBandsActivity
import java.util.Locale

// The GPS bands screen's parts: its GNSS and location listeners, permission, status card, list rows and adapter.

/** A GNSS constellation: its GnssStatus type, name and the short tag of its satellites. */
class Constellation(@JvmField val type: Byte, @JvmField val name: String, @JvmField val label: String)

object Constellations {
    /** The constellations of the band table, in table order. */
    @JvmField
    val MAIN: List<Constellation> = listOf(
        Constellation(GnssStatusCompat.CONSTELLATION_GPS.toByte(), "GPS", "G"),
        Constellation(GnssStatusCompat.CONSTELLATION_GLONASS.toByte(), "GLONASS", "R"),
        Constellation(GnssStatusCompat.CONSTELLATION_GALILEO.toByte(), "Galileo", "E"),
        Constellation(GnssStatusCompat.CONSTELLATION_BEIDOU.toByte(), "BeiDou", "C"),
        Constellation(GnssStatusCompat.CONSTELLATION_QZSS.toByte(), "QZSS", "J"),
    )

    /** The one other constellation whose satellites are listed (after MAIN's). */
    @JvmField
    val EXTRA = Constellation(GnssStatusCompat.CONSTELLATION_IRNSS.toByte(), "NavIC", "I")

    /** Signals in frequency order: the L1-range names first, then the L5-range ones, then by name. */
    @JvmField
    val SIGNAL_ORDER: Comparator<Any> = compareBy<Any>({ (it as SignalBand).isL5 }, { (it as SignalBand).name })
}

/** One signal (band) a satellite is tracked on. */
data class SignalBand(@JvmField val name: String, @JvmField val isL5: Boolean)

/** A satellite of the current status: its strongest C/N0, whether any of its signals is used in the fix, its signals. */
class SatelliteInfo(@JvmField val constellation: Int, @JvmField val svid: Int) {
    @JvmField var maxCn0: Float = 0f
    @JvmField var usedInFix: Boolean = false
    @JvmField val signals: MutableList<Any> = ArrayList()
}

/** Orders satellites (kind 10): by satellite id. */
class SortComparator(private val kind: Byte) : Comparator<Any> {
    override fun compare(a: Any, b: Any) = (a as SatelliteInfo).svid.compareTo((b as SatelliteInfo).svid)
}

/**
 * The summary row: verdict (0 waiting, 1 dual frequency, 2 no L5 seen in time, 3 no frequency
 * data), per MAIN constellation whether it is seen and whether it has L5, accuracy, TTFF, used/visible.
 */
data class SummaryItem(
    @JvmField val state: Int,
    @JvmField val present: List<Boolean>,
    @JvmField val hasL5: List<Boolean>,
    @JvmField val accuracy: String,
    @JvmField val timeToFirstFix: String,
    @JvmField val used: String,
)

/** The band table's heading row. */
object BandsHeaderItem

/** A band table row: a constellation and its satellites on L1 and on L5 (position 2 middle, 3 last). */
data class ConstellationRow(@JvmField val constellation: Constellation, @JvmField val l1: Int, @JvmField val l5: Int, @JvmField val position: Int)

/** A section title (level 0) or a constellation group title (level 1), with a stable id. */
data class SectionHeader(@JvmField val title: String, @JvmField val level: Int, @JvmField val id: String)

/** A satellite row: constellation type, id, its signals, C/N0, used in fix, position in its group. */
data class SatelliteRow(
    @JvmField val constellation: Int,
    @JvmField val svid: Int,
    @JvmField val signals: List<Any>,
    @JvmField val cn0: Float,
    @JvmField val used: Boolean,
    @JvmField val position: Int,
)

object ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    private fun key(item: Any): Any = when (item) {
        is SummaryItem -> "summary"
        is ConstellationRow -> "band_" + item.constellation.type
        is SectionHeader -> item.id
        is SatelliteRow -> "sat_" + item.constellation + "_" + item.svid
        else -> item
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = key(oldItem) == key(newItem)

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}

/** The GPS bands list: summary, band table, and the satellites by constellation. */
class ListItemAdapter(callback: DiffUtil.ItemCallback<Any>, private val kind: Byte) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val differ = AsyncListDiffer(this, callback)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = when (differ.currentList[position]) {
        is SummaryItem -> 0
        is BandsHeaderItem -> 1
        is ConstellationRow -> 2
        is SectionHeader -> 3
        else -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.item_gps_summary
            1, 2 -> R.layout.item_gps_band_row
            3 -> R.layout.item_gps_section
            else -> R.layout.item_gps_satellite
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val context = view.context
        fun text(id: Int, value: CharSequence) { view.requireViewById<TextView>(id).text = value }
        when (val item = differ.currentList[position]) {
            is SummaryItem -> {
                text(R.id.txtVerdict, context.getString(when (item.state) {
                    1 -> R.string.gps_dual_frequency
                    2 -> R.string.gps_single_frequency
                    3 -> R.string.gps_no_frequency_data
                    else -> R.string.gps_waiting
                }))
                text(R.id.txtAccuracy, context.getString(R.string.gps_accuracy) + ": " + item.accuracy)
                text(R.id.txtTtff, context.getString(R.string.gps_ttff) + ": " + item.timeToFirstFix)
                text(R.id.txtUsed, context.getString(R.string.gps_used) + ": " + item.used)
            }
            is BandsHeaderItem -> {
                text(R.id.txtConstellation, context.getString(R.string.gps_constellation))
                text(R.id.txtL1, "L1")
                text(R.id.txtL5, "L5")
            }
            is ConstellationRow -> {
                text(R.id.txtConstellation, item.constellation.label + "  " + item.constellation.name)
                text(R.id.txtL1, item.l1.toString())
                text(R.id.txtL5, item.l5.toString())
            }
            is SectionHeader -> text(R.id.txtSection, item.title)
            is SatelliteRow -> {
                val constellation = (Constellations.MAIN + Constellations.EXTRA).firstOrNull { it.type.toInt() == item.constellation }
                text(R.id.txtSatellite, (constellation?.label ?: "?") + item.svid)
                text(R.id.txtSignals, item.signals.joinToString(" · ") { (it as SignalBand).name })
                text(R.id.txtCn0, String.format(Locale.ROOT, "%.0f dB-Hz", item.cn0))
                view.requireViewById<ImageView>(R.id.imgUsed).visibility = if (item.used) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}

/** GNSS status (kind 26): each status replaces the screen's snapshot; the first fix gives the TTFF. */
class GnssCallback(private val activity: GPSBandsActivity, private val kind: Byte) : GnssStatusCompat.Callback() {
    override fun onSatelliteStatusChanged(status: GnssStatusCompat) {
        activity.gnssStatus = status
        activity.updateStatus()
    }

    override fun onFirstFix(ttffMillis: Int) {
        activity.timeToFirstFix = ttffMillis
        activity.updateStatus()
    }
}

/** GPS fixes: the latest gives the accuracy. */
class LocationUpdateListener(private val activity: GPSBandsActivity) : LocationListenerCompat {
    override fun onLocationChanged(location: Location) {
        activity.lastLocation = location
        activity.updateStatus()
    }

    override fun onProviderEnabled(provider: String) = activity.updateStatus()

    override fun onProviderDisabled(provider: String) = activity.updateStatus()
}

/** The fine location permission: whether it is granted, and asking for it (then the updates start). */
class LocationPermission(private val activity: GPSBandsActivity) {
    private val launcher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { activity.startUpdates() }

    fun isGranted() = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun request() = launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
}

/** The status card's buttons: kind 0 = ask for the location permission, 1 = open the location settings. */
class GpsBandsClickListener(private val activity: GPSBandsActivity, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind.toInt() == 0) activity.locationPermission.request()
        else activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}

/** Pull to refresh on the GPS bands list: the list's own scrolling, and a refresh restarts the updates. */
class SwipeCallbacks(private val activity: GPSBandsActivity) : SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?) = activity.recyclerView?.canScrollVertically(-1) ?: false

    override fun onRefresh() {
        activity.stopUpdates()
        activity.startUpdates()
    }
}

/** The card shown instead of the list when GPS can't be read: icon, title, description and an action button. */
class GpsStatusCard(view: View) {
    @JvmField val root: View = view.requireViewById(R.id.cardGpsStatus)

    fun show(icon: Int, title: Int, description: Int, button: Int, listener: View.OnClickListener?) {
        root.visibility = View.VISIBLE
        root.requireViewById<ImageView>(R.id.imgGpsStatus).setImageResource(icon)
        root.requireViewById<TextView>(R.id.txtGpsStatusTitle).setText(title)
        root.requireViewById<TextView>(R.id.txtGpsStatusDescription).apply {
            visibility = if (description != 0) View.VISIBLE else View.GONE
            if (description != 0) setText(description)
        }
        root.requireViewById<MaterialButton>(R.id.btnGpsStatus).apply {
            visibility = if (listener != null) View.VISIBLE else View.GONE
            if (button != 0) setText(button)
            setOnClickListener(listener)
        }
    }

    companion object {
        /** The card with a title only: the location icon, and a settings button when there is a listener. */
        @JvmStatic
        fun showMessage(card: GpsStatusCard, title: Int, listener: View.OnClickListener?, mask: Int) =
            card.show(R.drawable.ic_permission_location, title, 0, R.string.settings, listener)
    }
}
