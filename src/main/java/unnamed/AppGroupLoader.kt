/*
 * Counts the installed packages by one trait chosen by the host's group mode: target API, minimum
 * API, detected library, signing algorithm, installer, install location or native library set. It
 * turns those counts into sorted list entries and pie chart data. run() shows the host's progress
 * view, calls load() on the IO dispatcher, hides the view and hands any non-null result to the
 * host. load() has two passes. The first collects one label per package, or several or none in
 * library mode. The second merges equal labels into one entry with its count and percentage.
 */
package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.obdevia.deviceinfo.R
import java.io.ByteArrayInputStream
import java.io.File
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Groups the installed packages by [AppListHost.groupMode] and builds the list entries
 * and the pie chart data for the host, loading them off the main thread.
 */
internal class AppGroupLoader(
    private val host: AppListHost,
    private val mode: Byte
) {
    /**
     * A null result means there was no context or no packages. In that case host.groupResult and
     * the shown list keep their previous values.
     */
    suspend fun run() {
        host.progressView?.setVisibility(View.VISIBLE)
        val result = withContext(Dispatchers.IO) { load() }
        host.progressView?.setVisibility(View.INVISIBLE)
        if (result != null) {
            host.groupResult = result
            host.applyResult(result, scroll = true)
        }
    }

    /**
     * Each ArrayList below holds one label per hit, with duplicates, so a label's count is how
     * often it occurs. Only the list that matches host.groupMode is filled.
     */
    suspend fun load(): AnalyzeResult? {
        val targetApiCount = ArrayList<String>()
        val minApiCount = ArrayList<String>()
        val libraryCount = ArrayList<String>()
        val signatureCount = ArrayList<String>()
        val installerCount = ArrayList<String>()
        val storageCount = ArrayList<String>()
        val platformCount = ArrayList<String>()

        // Returns null when the host has no context, so run() changes nothing.
        val appContext = host.context ?: return null
        val pm = appContext.packageManager
        // One X.509 factory is created here and reused for every package's certificate in
        // signature mode.
        val cf = CertificateFactory.getInstance("X509")

        // Only library mode and signature mode ask the package manager for extra data: component
        // arrays for one and signing certificates for the other. All other modes pass 0.
        val packages: List<PackageInfo> = when (host.groupMode) {
            "target" -> PackageUtils.getInstalledPackages(pm, 0)
            "minimum" -> PackageUtils.getInstalledPackages(pm, 0)
            "library" -> PackageUtils.getInstalledPackages(
                pm,
                PackageManager.GET_ACTIVITIES
                        or PackageManager.GET_SERVICES
                        or PackageManager.GET_PROVIDERS
                        or PackageManager.GET_RECEIVERS
            )
            "signature" -> PackageUtils.getInstalledPackages(
                pm,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            "installer" -> PackageUtils.getInstalledPackages(pm, 0)
            "storage" -> PackageUtils.getInstalledPackages(pm, 0)
            "platform" -> PackageUtils.getInstalledPackages(pm, 0)
            else -> PackageUtils.getInstalledPackages(pm, 0)
        }

        // total is the size of the whole package list and is the denominator of every percentage.
        // Packages skipped below still count in it. In library mode an app may add several labels
        // or none, so the percentages need not sum to 100.
        if (packages.isEmpty()) return null
        val total = packages.size

        for (info in packages) {
            // Checks for cancellation once per package, so a cancelled load stops mid-scan by
            // throwing instead of finishing the loop.
            coroutineContext.ensureActive()

            when (host.groupMode) {
                "target" -> {
                    // A package without applicationInfo is skipped with continue and adds no
                    // label.
                    val api = info.applicationInfo?.targetSdkVersion ?: continue
                    targetApiCount.add(api.toString())
                }
                "minimum" -> {
                    val api = info.applicationInfo?.minSdkVersion ?: continue
                    minApiCount.add(api.toString())
                }
                "library" -> {
                    // Collects the class names of every activity, service, provider and receiver.
                    // A null component array is simply skipped.
                    val pkgSet = buildSet {
                        info.activities?.let { for (a in it) add(a.name) }
                        info.services?.let { for (s in it) add(s.name) }
                        info.providers?.let { for (p in it) add(p.name) }
                        info.receivers?.let { for (r in it) add(r.name) }
                    }

                    // An app adds a library's name when any one of that library's classes is among
                    // its components. The break stops after the first match, so each library is
                    // counted at most once per app.
                    for ((libName, classes) in AccessChecker.libraries) {
                        for (cls in classes) {
                            if (pkgSet.contains(cls)) {
                                libraryCount.add(libName)
                                break
                            }
                        }
                    }
                }
                "signature" -> {
                    // Only the first signer is read. Apps with no signing info, and certificates
                    // that fail to parse, are silently left out of the count.
                    val signer = info.signingInfo?.apkContentsSigners?.getOrNull(0)
                    val algo = signer?.let {
                        runCatching {
                            val certFactory = cf.generateCertificate(
                                ByteArrayInputStream(it.toByteArray())
                            ) as? X509Certificate
                            certFactory?.sigAlgName
                        }.getOrNull()
                    }
                    if (algo != null) signatureCount.add(algo)
                }
                "installer" -> {
                    // The !! throws if a PackageInfo has a null packageName.
                    val installer = PackageUtils.getInstallerPackage(
                        pm,
                        info.packageName!!,
                        appContext
                    )
                    installerCount.add(installer)
                }
                "storage" -> {
                    storageCount.add(
                        when (info.installLocation) {
                            // Only AUTO and PREFER_EXTERNAL get their own labels. Every other
                            // value falls into the internal_only label.
                            PackageInfo.INSTALL_LOCATION_AUTO -> appContext.getString(R.string.auto)
                            PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL -> appContext.getString(R.string.prefer_external)
                            else -> appContext.getString(R.string.internal_only)
                        }
                    )
                }
                "platform" -> {
                    // The key comes from the files in the app's native library directory. A
                    // missing or unreadable directory, an empty one, or a key of "none" all fall
                    // into the shared "other" label.
                    val libs = info.applicationInfo?.nativeLibraryDir
                        ?.let { File(it) }
                        ?.listFiles()
                    val key = if (libs.isNullOrEmpty()) null
                    else AccessChecker.joinFileNames(libs)
                    platformCount.add(
                        if (key == null || key == "none") appContext.getString(R.string.other) else key
                    )
                }
            }
        }

        // The locale formats the percentages. For example, 12 apps out of 48 give "25.0%".
        val locale = AppUtils.getLocale(appContext)
        // This default icon is used only in installer mode, for labels that don't resolve to a
        // package.
        val defaultIcon = appContext.getDrawable(android.R.drawable.sym_def_app_icon)

        val appEntries = ArrayList<AppEntry>()
        val pieEntries = ArrayList<PieEntry>()

        // ArrayList(HashSet(...)) yields each distinct label once, in no set order. The count for
        // each label is then found by scanning the full list again, so the work grows with labels
        // times packages.
        when (host.groupMode) {
            "storage" -> for (type in ArrayList(HashSet(storageCount))) {
                val count = storageCount.count { it == type }.toString()
                // A new default-icon drawable is loaded for every storage entry.
                val icon = appContext.getDrawable(android.R.drawable.sym_def_app_icon)
                appEntries.add(AppEntry(type, null, type, count, icon, total, host.groupMode, count))
                pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - $type"))
            }
            "target" -> for (api in ArrayList(HashSet(targetApiCount))) {
                // The api strings were made from Ints in the first pass, so toInt() here always
                // parses. Unlike the other modes, the last AppEntry argument is the API level, not
                // the count.
                val icon = AccessChecker.getApiIcon(appContext, api.toInt())
                val count = targetApiCount.count { it == api }.toString()
                val version = AccessChecker.getApiVersionName(api.toInt())
                val name = AccessChecker.getApiCodename(appContext, api.toInt())
                appEntries.add(AppEntry("API $api (Android $version - $name)", null, api, count, icon, total, host.groupMode, api))
                pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - API $api"))
            }
            "minimum" -> for (api in ArrayList(HashSet(minApiCount))) {
                val icon = AccessChecker.getApiIcon(appContext, api.toInt())
                val count = minApiCount.count { it == api }.toString()
                val version = AccessChecker.getApiVersionName(api.toInt())
                val name = AccessChecker.getApiCodename(appContext, api.toInt())
                appEntries.add(AppEntry("API $api (Android $version - $name)", null, api, count, icon, total, host.groupMode, api))
                pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - API $api"))
            }
            "library" -> for (lib in ArrayList(HashSet(libraryCount))) {
                val count = libraryCount.count { it == lib }.toString()
                val icon = appContext.getDrawable(AccessChecker.getLibraryIcon(lib))
                appEntries.add(AppEntry(lib, null, lib, count, icon, total, host.groupMode, count))
                pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - $lib"))
            }
            "signature" -> for (algo in ArrayList(HashSet(signatureCount))) {
                val count = signatureCount.count { it == algo }.toString()
                val icon = appContext.getDrawable(R.drawable.signature)
                appEntries.add(AppEntry(algo, null, algo, count, icon, total, host.groupMode, count))
                pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - $algo"))
            }
            "installer" -> for (installer in ArrayList(HashSet(installerCount))) {
                // The installer pass can call the package manager once per label, so it checks for
                // cancellation on each label.
                coroutineContext.ensureActive()
                val count = installerCount.count { it == installer }.toString()

                // Labels equal to the debug string, and labels equal to "", get the default icon
                // and no package name. The continue skips the package lookup below.
                if (installer == appContext.getString(R.string.debug)) {
                    val label = appContext.getString(R.string.debug)
                    appEntries.add(AppEntry(label, null, appContext.getString(R.string.debug), count, defaultIcon, total, host.groupMode, count))
                    pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - $label"))
                    continue
                } else if (installer == "") {
                    val vendor = appContext.getString(R.string.pre_installed)
                    appEntries.add(AppEntry(vendor, null, null, count, defaultIcon, total, host.groupMode, count))
                    pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - $vendor"))
                    continue
                }

                // If the installer's package can't be looked up, installerInfo stays null. The raw
                // installer string is then shown with a null icon and null package.
                var installerInfo: PackageInfo? = null
                try {
                    installerInfo = PackageUtils.getPackageInfoOrNull(pm, installer, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                }

                val app = installerInfo?.applicationInfo
                val resolvedName = if (app != null) PackageUtils.getAppLabel(app, pm) else installer
                val pkg = installerInfo?.packageName
                val icon = app?.loadIcon(pm)

                appEntries.add(AppEntry(resolvedName, pkg, installer, count, icon, total, host.groupMode, count))
                pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - $resolvedName"))
            }
            "platform" -> for (platform in ArrayList(HashSet(platformCount))) {
                val count = platformCount.count { it == platform }.toString()
                val icon = appContext.getDrawable(AccessChecker.getLibraryIcon(platform))
                appEntries.add(AppEntry(platform, null, platform, count, icon, total, host.groupMode, count))
                pieEntries.add(PieEntry(count.toFloat(), "${String.format(locale, "%.1f", count.toDouble() / total * 100)}% - $platform"))
            }
        }

        // Sort and build chart: the largest group first
        val sortedEntries = appEntries.sortedByDescending { it.count.toInt() }
        // The three palettes are joined into one list, and the chart takes the slice colours from
        // it in order.
        val dataPieColors = ArrayList<Int>().also {
            it.addAll(AppConstants.pieColors)
            it.addAll(AppConstants.accentColors)
            it.addAll(AppConstants.extraColors)
        }

        // Slices are ordered smallest count first, while the list runs largest first. A slice's
        // colour depends on this order, not on the list order.
        val dataSet = PieDataSet(
            "",
            pieEntries.sortedBy { it.value }
        )
        // Labels sit inside the slices. The value-line settings style the connector lines, and
        // selectionShift sets how far a selected slice moves out.
        with(dataSet) {
            selectionShift = 9f
            xValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
            yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
            valueLineColor = Color.BLACK
            valueLineWidth = 1f
            valueLinePart1OffsetPercentage = 75f
            valueLinePart1Length = 0.3f
            valueLinePart2Length = 0.4f
            isValueLineVariableLength = true
            colors = dataPieColors
        }

        val pieData = PieData(dataSet)
        // The slices show no values; the list below gives the counts.
        for (ds in pieData.dataSets) ds.setDrawValues(false)

        // The result pairs the sorted list entries with the chart data. run() stores it on the
        // host and applies it with scrolling.
        return AnalyzeResult(sortedEntries, pieData)
    }
}
