/*
 * Loads details about one installed package away from the main thread and fills an app-details
 * screen with them. The class is a suspend function object: invoke hands off to populate. Populate
 * waits for a loader on the IO dispatcher. It then sets the icon, SDK lines, version, install and
 * update dates, process name, count chips, an optional badge and an optional launch button on the
 * views given to the constructor. If loading yields null, only the default icon is set.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.obdevia.deviceinfo.MainActivity
import com.obdevia.deviceinfo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.Continuation

class AppInfoPopulator(
    private val iconView: ImageView,
    private val owner: AppDetailsFragment,
    private val minSdkView: TextView,
    private val context: Context,
    private val targetSdkView: TextView,
    private val apiLevelView: TextView,
    private val versionView: TextView,
    private val installedView: TextView,
    private val updatedView: TextView,
    private val processView: TextView,
    private val permissionsChip: Chip,
    private val activitiesChip: Chip,
    private val servicesChip: Chip,
    private val providersChip: Chip,
    private val receiversChip: Chip,
    private val featuresChip: Chip,
    private val nativeLibChip: Chip,
    private val badgeView: TextView,
    private val shapeModel: ShapeAppearanceModel,
    private val packageName: String,
    private val launchButton: Chip,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = populate(scope)

    suspend fun populate(scope: CoroutineScope) {
        // withContext suspends until the IO work returns, and the view updates below run back in
        // the caller's context. A null result goes to the run block, which shows the default icon
        // and returns early.
        val details = withContext(Dispatchers.IO) {
            runLoader<AppDetails?>(DeviceReportWriter(owner, context, packageName, null, 0))
        } ?: run {
            iconView.setImageResource(android.R.drawable.sym_def_app_icon)
            return
        }

        val badgeText         = details.badgeText
        val processName       = details.processName
        val alternateProcess  = details.alternateProcessName
        val packageInfo       = details.packageInfo

        // This must come before the SDK lines, because they read owner.appInfo back. If
        // applicationInfo is null, both SDK values fall back to 0.
        owner.appInfo = packageInfo.applicationInfo

        details.icon?.let { iconView.setImageDrawable(it) }
            ?: iconView.setImageResource(android.R.drawable.sym_def_app_icon)

        val minSdkInt = owner.appInfo?.minSdkVersion ?: 0
        // For minSdkVersion 26, the text reads "Android <version name> (<codename>, API 26)".
        minSdkView.text = "Android ${AccessChecker.getApiVersionName(minSdkInt)} " +
            "(${AccessChecker.getApiCodename(context, minSdkInt)}, API $minSdkInt)"

        val targetSdkInt = owner.appInfo?.targetSdkVersion ?: 0
        targetSdkView.text = "Android ${AccessChecker.getApiVersionName(targetSdkInt)} " +
            "(${AccessChecker.getApiCodename(context, targetSdkInt)}, API $targetSdkInt)"

        apiLevelView.text = "API $targetSdkInt"

        // A null versionName becomes an empty string. So "1.2" with code 42 gives "1.2 (42)", and
        // a null name gives " (42)".
        versionView.text = StringBuilder(packageInfo.versionName ?: "")
            .append(" (").append(packageInfo.longVersionCode.toString()).append(")").toString()

        // The same formatter, using the context's locale, serves both the install and update
        // timestamps, which are epoch milliseconds.
        val dateFormat = SimpleDateFormat("EEE, d MMM yyyy", AccessChecker.getLocale(context))
        installedView.text = dateFormat.format(Date(packageInfo.firstInstallTime))
        updatedView.text   = dateFormat.format(Date(packageInfo.lastUpdateTime))

        val debugString = context.getString(R.string.debug)
        // Order matters. An empty name shows the unknown string, and the debug string is shown as
        // itself. Otherwise a non-null alternate name is preferred over processName.
        processView.text = when {
            processName.isEmpty()       -> context.getString(R.string.unknown)
            processName == debugString  -> debugString
            alternateProcess != null    -> alternateProcess
            else                        -> processName
        }

        // Each chip gets its own label resource, collection and key string from the loaded
        // details.
        owner.bindCountChip(permissionsChip, R.string.permissions, details.permissions, "permission")
        owner.bindCountChip(activitiesChip,  R.string.activities,  details.activities,  "activity")
        owner.bindCountChip(servicesChip,    R.string.services,    details.services,    "service")
        owner.bindCountChip(providersChip,   R.string.providers,   details.providers,   "provider")
        owner.bindCountChip(receiversChip,   R.string.receivers,   details.receivers,   "receiver")
        owner.bindCountChip(featuresChip,    R.string.features,    details.features,    "feature")
        owner.bindCountChip(nativeLibChip,   R.string.native_lib,  details.nativeLibs,  "native")

        // The badge shows only for non-null text other than the literal "none". Otherwise
        // badgeView keeps whatever visibility it already had.
        if (badgeText != null && badgeText != "none") {
            val drawable = MaterialShapeDrawable(shapeModel)
            drawable.setFillColor(ColorStateList.valueOf(MainActivity.primaryColor))
            badgeView.background   = drawable
            badgeView.text         = badgeText
            badgeView.visibility   = View.VISIBLE
        }

        // With no launch intent, the button is left as it was. A click starts the activity through
        // the owner fragment.
        details.launchIntent?.let { intent ->
            launchButton.visibility = View.VISIBLE
            launchButton.setOnClickListener { owner.startActivity(intent) }
        }
    }
}
