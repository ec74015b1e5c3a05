/*
 * Builds the device tab by inflating a layout and filling two linear layouts with label and value
 * rows taken from Build fields and DeviceInfo. Some rows stay live by collecting StatusViewModel
 * flows on the view lifecycle scope. Phone-state rows start with a permission-needed placeholder,
 * and loadNetworkInfo fills them once READ_PHONE_STATE is granted, either right away or after the
 * grant button's request succeeds. Each commonStatus emission also runs updatePhotoIfNeeded, which
 * loads a device photo keyed by name and brand and lets updatePhotoVisibility switch between the
 * image, loading and placeholder views. onDestroyView drops callbacks, tagged photo requests and
 * view references.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

internal class DeviceInfoFragment : BaseFragment() {

    /**
     * Value views of the IMEI rows in slot order. Its size tells collectNetworkSnapshot how many
     * IMEIs to gather, and loadNetworkInfo writes them back by index. It stays empty on Android 10
     * and later because no IMEI rows are added there.
     */
    private val imeiViews = ArrayList<TextView>()
    /**
     * Kept so loadNetworkInfo can overwrite the permission-needed placeholder later; cleared in
     * onDestroyView with the view.
     */
    private var deviceTypeView: TextView? = null
    private var networkTypeView: TextView? = null

    private var photoDialogHolder: PhotoDialogHolder? = null
    /**
     * Key in the form "deviceName|brand" of the last photo load, compared in updatePhotoIfNeeded
     * to skip reloading the same photo.
     */
    private var photoKey: String? = null
    /**
     * True from the start of a photo load until its result arrives; while true and no image is
     * visible, updatePhotoVisibility shows the loading view.
     */
    private var photoLoading = false
    private var photoRefreshPending = false
    /**
     * Title and subtitle for the photo card. The click listener reads these fields at click time,
     * so the dialog shows the latest values.
     */
    private var pendingTitle: String = ""
    private var pendingSubtitle: String = ""
    /**
     * Null when the layout has no swipeDevice view, which is why every refresh path uses safe
     * calls.
     */
    private var refreshController: CpuRefreshController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val v = inflater.inflate(R.layout.tab_device, container, false)

        val originLayout1 = v.findViewById<LinearLayout>(R.id.lLayout1)
        val originLayout2 = v.findViewById<LinearLayout>(R.id.lLayout2)
        val btnGrantPermission = v.findViewById<MaterialButton>(R.id.btnGrantPermission)

        val statusViewModel =
            ViewModelProvider(requireActivity())[StatusViewModel::class.java]
        // A swipe gesture reaches requestRefresh through this Runnable.
        refreshController = v.findViewById<ExpressiveSwipeRefreshLayout>(R.id.swipeDevice)?.let {
            CpuRefreshController(
                it,
                statusViewModel,
                Runnable { requestRefresh() }
            )
        }

        // Any exception while building rows is printed, and the partly filled view is still
        // returned.
        try {
            val tm = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            val tvDeviceName = RowFactory.addRow(originLayout1, R.string.DeviceName, null, 8)
            // The collection is bound to the view lifecycle, so it stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                statusViewModel.commonStatus.collect { common ->
                    tvDeviceName?.let { tv ->
                        val name = common.deviceName.ifEmpty { Build.MODEL }
                        // Setting text and requesting layout only on change spares a layout pass
                        // when an emission repeats the same name.
                        if (tv.text != name) {
                            tv.text = name
                            tv.requestLayout()
                        }
                    }
                    // Runs on every emission, even when the name is unchanged; the key check
                    // inside updatePhotoIfNeeded keeps this from reloading the photo.
                    updatePhotoIfNeeded(v)
                }
            }
            RowFactory.addRow(originLayout1, R.string.Model, Build.MODEL, 12)
            RowFactory.addRow(originLayout1, R.string.Manufacturer, Build.MANUFACTURER, 12)
            val manufacturer: String = Build.BRAND

            // Comparing with Locale.ROOT keeps the brand check independent of the device locale.
            // The extra rows appear only for this brand.
            if (manufacturer.lowercase(Locale.ROOT) == "samsung"){
                RowFactory.addRow(originLayout1, R.string.manufactured_date,  DeviceInfo.manufacturedDate, 12)
                if(DeviceInfo.deviceAge.isNotEmpty()){
                    RowFactory.addRow(originLayout1, R.string.device_age,  DeviceInfo.deviceAge, 12)
                }
                RowFactory.addRow(originLayout1, R.string.product_code,  DeviceInfo.productCode, 12)
                RowFactory.addRow(originLayout1, R.string.sales_code,  DeviceInfo.salesCode, 12)
                RowFactory.addRow(originLayout1, R.string.region_carrier,  DeviceInfo.regionCarrier, 12)
                RowFactory.addRow(originLayout1, R.string.sales_country,  DeviceInfo.salesCountry, 12)
            }

            RowFactory.addRow(originLayout1, R.string.device, Build.DEVICE, 12)
            RowFactory.addRow(originLayout1, R.string.Board, Build.BOARD, 12)
            RowFactory.addRow(originLayout1, R.string.Hardware, Build.HARDWARE, 12)
            RowFactory.addRow(originLayout1, R.string.Brand, manufacturer, 12)
            RowFactory.addRow(originLayout1, R.string.AndroidDeviceID, DeviceInfo.androidDeviceId, 12)
            // The Wi-Fi MAC row is added only below Android 11.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                RowFactory.addRow(originLayout1, R.string.WiFiMac, DeviceInfo.wifiMac, 12)
            }
            RowFactory.addRow(originLayout1, R.string.BuildFingerprint, Build.FINGERPRINT, 12)

            // Starts with the permission-needed text, which loadNetworkInfo replaces with the
            // phone type.
            deviceTypeView = RowFactory.addRow(originLayout2, R.string.DeviceType, context?.getString(R.string.permission_needed), 8)

            val tvESim = RowFactory.addRow(originLayout2, R.string.esim, null, 12)
            viewLifecycleOwner.lifecycleScope.launch {
                statusViewModel.deviceStatus.collect { device ->
                    tvESim?.let { tv ->
                        val text = if (device.isEsimSupported) "Supported" else "Not Supported"
                        if (tv.text != text) {
                            tv.text = text
                            tv.requestLayout()
                        }
                    }
                }
            }

            // Show IMEI
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // One row per phone slot. The label gets a 1-based suffix only when there is more
                // than one slot, so two slots give "IMEI 1" and "IMEI 2".
                val pairCount = tm.phoneCount
                for (i in 0 until pairCount) {
                    val f = if (tm.phoneCount == 1) {
                        context?.getString(R.string.IMEI) ?: ""
                    } else {
                        "${context?.getString(R.string.IMEI)} ${i + 1}"
                    }
                    val tvImei = RowFactory.addInfoRow(originLayout2, f, context?.getString(R.string.permission_needed), false, false)
                    imeiViews.add(tvImei.valueView as TextView)
                }
            }
            networkTypeView = RowFactory.addRow(originLayout2, R.string.NetworkType, context?.getString(R.string.permission_needed), 12)

            // If the permission is already granted, the button is hidden and network info loads at
            // once.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                btnGrantPermission.visibility = View.GONE
                viewLifecycleOwner.lifecycleScope.launch {
                    loadNetworkInfo(originLayout2, tm)
                }
            } else {
                // Otherwise the button asks for the permission. It stays disabled while the
                // request runs and is enabled again on denial, so repeated taps cannot stack
                // requests.
                btnGrantPermission.setOnClickListener {
                    btnGrantPermission.isEnabled = false
                    MaterialPermissionRequestHelper.requestAll(
                        this,
                        permissions = listOf(Manifest.permission.READ_PHONE_STATE),
                        onDenied = {
                            btnGrantPermission.isEnabled = true
                        },
                        onFirstDenied = {

                        },
                        onResult = {
                            if (it["android.permission.READ_PHONE_STATE"] == true) {
                                btnGrantPermission.visibility = View.GONE
                                viewLifecycleOwner.lifecycleScope.launch {
                                    loadNetworkInfo(originLayout2, tm)
                                }
                            } else {
                                btnGrantPermission.isEnabled = true
                            }
                        }
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return v
    }

    override fun onDestroyView() {
        refreshController?.let { controller ->
            val swipeLayout = controller.swipeLayout
            // Removes a pending stop callback and the refresh listener so neither runs against a
            // destroyed view.
            swipeLayout.removeCallbacks(controller.stopRefreshRunnable)
            swipeLayout.setOnRefreshListener(null)
            controller.isRefreshing = false
        }
        refreshController = null
        // Cancel pending photo requests tagged "DevicePhoto"
        RequestQueueHolder.requestQueue?.cancelAll("DevicePhoto")
        // Clearing the key makes the next view, whose image starts fresh, load the photo again
        // instead of matching the old key.
        photoKey = null
        photoLoading = false
        photoDialogHolder?.let { holder ->
            holder.dialog?.let { if (it.isShowing) it.dismiss() }
            holder.dialog = null
            // Restores the image view before the holder is dropped.
            holder.imageView.visibility = View.VISIBLE
        }
        photoDialogHolder = null
        imeiViews.clear()
        deviceTypeView = null
        networkTypeView = null
        // The parent call comes last, after every reference to the old views is released.
        super.onDestroyView()
    }

    /**
     * Marks the refresh as started on the controller, then asks the activity-scoped ViewModel, the
     * same instance used in onCreateView, for a manual refresh.
     */
    private fun requestRefresh() {
        val statusViewModel =
            ViewModelProvider(requireActivity())[StatusViewModel::class.java]
        refreshController?.beginRefresh()
        statusViewModel.requestRefresh(RefreshReason.Manual)
    }

    private suspend fun loadNetworkInfo(
        originLayout2: LinearLayout,
        tm: TelephonyManager
    ) {
        // Returns quietly if the fragment is no longer attached.
        val a = context ?: return
        // The snapshot is collected on the IO dispatcher. If that fails, the error is printed and
        // the placeholders stay.
        val snapshot = try {
            withContext(Dispatchers.IO) {
                DeviceInfoCollector.collectNetworkSnapshot(imeiViews.size, a, tm)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Phone types other than GSM, CDMA and none leave the device type text empty.
            deviceTypeView?.text = when (snapshot.phoneType) {
                TelephonyManager.PHONE_TYPE_GSM -> "GSM"
                TelephonyManager.PHONE_TYPE_CDMA -> "CDMA"
                TelephonyManager.PHONE_TYPE_NONE -> "None"
                else -> ""
            }

            // getOrNull drops IMEIs beyond the number of rows, so on Android 10 and later all of
            // them are ignored.
            snapshot.imeis.forEachIndexed { index, imei ->
                imeiViews.getOrNull(index)?.text = imei
            }

            // The network type text arrives through the callback rather than as a return value.
            AppConstants.CheckSIMAllowed({ networkTypeView?.text = it }, a, tm)

            // A 1-based counter suffixes the operator labels only when there is more than one
            // subscription.
            var i = 0
            for (simOperator in snapshot.subscriptions) {
                i++
                val value = if (snapshot.subscriptions.size == 1) {
                    a.getString(R.string.NetworkOperator)
                } else {
                    "${a.getString(R.string.NetworkOperator)} $i"
                }
                // A null carrier name falls back to the unknown string. One row is appended for
                // each subscription.
                val carrierName = simOperator.carrierName ?: a.getString(R.string.unknown)
                RowFactory.addTextRow(originLayout2, value, "$carrierName ${AppConstants.getCountryName(simOperator.countryIso)}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePhotoIfNeeded(view: View) {
        val statusViewModel =
            ViewModelProvider(requireActivity())[StatusViewModel::class.java]
        // Reads the flow's current value rather than the emitted one.
        val commonStatus = statusViewModel.commonStatus.value
        // Device name "X" and brand "y" give the key "X|y".
        val key = "${commonStatus.deviceName}|${Build.BRAND}"
        val imageView = view.findViewById<ImageView>(R.id.imgDevicePhoto) ?: return
        val loadingView = view.findViewById<View>(R.id.loadingDevicePhoto) ?: return
        val placeholderView = view.findViewById<View>(R.id.imgDeviceOutline) ?: return
        val titleView = view.findViewById<TextView>(R.id.cardTitlePhoto)
        val subtitleView = view.findViewById<TextView>(R.id.cardSubTitlePhoto)

        // The holder is rebuilt on every call with the current views.
        photoDialogHolder = PhotoDialogHolder(
            imageView = imageView,
            loadingView = loadingView,
            placeholderView = placeholderView,
            titleView = titleView,
            subtitleView = subtitleView
        )
        pendingTitle = commonStatus.deviceName
        // The first letter is title-cased, so "acme" becomes "Acme".
        pendingSubtitle = Build.BRAND.replaceFirstChar {
            it.titlecase(
                Locale.getDefault()
            )
        }

        titleView?.text = pendingTitle
        subtitleView?.text = pendingSubtitle

        // If the key matches and the image is already showing, only the loading and placeholder
        // state is refreshed. A matching key with a hidden image, after a failed or unfinished
        // load, starts a new load.
        if (photoKey == key && imageView.visibility == View.VISIBLE) {
            photoLoading = false
            updatePhotoVisibility(view)
            return
        }
        photoKey = key
        // Clicks stay off while loading, so a stale bitmap's dialog cannot be opened.
        imageView.isClickable = false
        imageView.setOnClickListener(null)

        photoLoading = true
        // With the image hidden and photoLoading true, updatePhotoVisibility turns the loading
        // view on.
        imageView.visibility = View.GONE
        placeholderView.visibility = View.VISIBLE
        updatePhotoVisibility(view)

        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = DeviceInfoCollector.loadDevicePhoto(
                context = requireContext(),
                deviceModel = commonStatus.deviceName,
                brand = Build.BRAND
            )
            photoLoading = false
            val hasBitmap = bitmap != null
            imageView.setImageBitmap(bitmap)
            // A null bitmap keeps the image hidden and the placeholder showing.
            imageView.visibility = if (hasBitmap) View.VISIBLE else View.GONE
            placeholderView.visibility = if (hasBitmap) View.GONE else View.VISIBLE
            updatePhotoVisibility(view)

            // show "hidden image" info note the first time a photo is shown
            val noteBanner = view.findViewById<View>(R.id.cardPhotoNote)
            val noteOk = view.findViewById<View>(R.id.btnPhotoNoteOk)
            val prefs = context?.getSharedPreferences("DeviceTab", Context.MODE_PRIVATE)
            // The note shows only when a photo is present and the preference is still unset.
            // Tapping OK stores the flag so the note never shows again.
            if (noteBanner != null && prefs != null) {
                val seen = prefs.getBoolean("photo_note_seen", false)
                noteBanner.visibility = if (hasBitmap && !seen) View.VISIBLE else View.GONE
                noteOk?.setOnClickListener {
                    prefs.edit().putBoolean("photo_note_seen", true).apply()
                    noteBanner.visibility = View.GONE
                }
            }

            // The dialog gets the loaded bitmap and whatever title and subtitle are current at
            // click time.
            if (bitmap != null) {
                imageView.setOnClickListener {
                    DeviceInfoCollector.showDeviceImageDialog(
                        context = requireContext(),
                        imageView = imageView,
                        snapshot = bitmap,
                        title = pendingTitle,
                        subtitle = pendingSubtitle
                    )
                }
            } else {
                imageView.setOnClickListener(null)
                imageView.isClickable = false
            }
        }
    }

    /**
     * Derives loading and placeholder visibility from the image's visibility, photoLoading,
     * photoRefreshPending and the controller's refresh state.
     */
    private fun updatePhotoVisibility(view: View){
        val imageView = view.findViewById<View>(R.id.imgDevicePhoto) ?: return
        val loadingView = view.findViewById<View>(R.id.loadingDevicePhoto) ?: return
        val placeholderView = view.findViewById<View>(R.id.imgDeviceOutline) ?: return
        val imageVisible = imageView.visibility == View.VISIBLE

        // Show loading only while a photo loads or a pending refresh will push a new one
        val showLoading = when {
            imageVisible -> false
            photoLoading -> true
            !photoRefreshPending -> false
            else -> refreshController?.isRefreshing != true // hand off to the swipe spinner instead
        }
        loadingView.visibility = if (showLoading) View.VISIBLE else View.GONE
        // The placeholder shows only when neither the image nor the loading view does. For
        // example, after a failed load with no refresh pending, the image is gone, photoLoading is
        // false, and the placeholder appears.
        placeholderView.visibility = if (!imageVisible && !showLoading) View.VISIBLE else View.GONE
    }
}
