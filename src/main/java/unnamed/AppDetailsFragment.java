/*
 * Bottom sheet that shows one installed app, chosen by the "name" and "packageName" arguments.
 * onCreateView fills in the name and package at once, hides the component-count chips and the
 * launch chip, and wires the action chips. It then starts an AppInfoPopulator on the view
 * lifecycle scope, which receives the views it fills. bindCountChip reveals a chip only for a
 * positive count. getIntSafely reads one number from package info and falls back to 0, and
 * onDestroyView releases the progress indicator.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class AppDetailsFragment extends BottomSheetDialogFragment {
    /**
     * Packages in this set get no system-settings chip.
     */
    public static final Set HIDDEN_PACKAGES = new HashSet<>(Arrays.asList(new String[]{"", "", "", ""}));
    public ApplicationInfo appInfo;
    /**
     * Created in the constructor, because registerForActivityResult must be called before the
     * fragment is created.
     */
    public final ActivityResultLauncher<String> launcher;
    public boolean loaded;
    /**
     * Set in onCreateView and cleared in onDestroyView, so code reading it must handle null.
     */
    public LinearProgressIndicator progressBar;
    /**
     * Starts empty and is replaced in onCreateView by the package name from the arguments, or by
     * the fallback name.
     */
    public String packageName = "";

    public AppDetailsFragment() {
        // Extract: the user picks where the APK is saved, then it is copied there.
        this.launcher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/vnd.android.package-archive"), new LauncherCallback(this, (byte) 3));
    }

    /**
     * Fetches package info, which may be null, and applies the extractor; the info is passed in
     * even when the lookup returns null. A null Integer becomes 0, and any Throwable from the
     * lookup or the extractor also gives 0, so a number is always returned. For example, if the
     * extractor throws, result is set to null and the fallback 0 is returned.
     */
    public static final int getIntSafely(PackageManager packageManager, String packageName, int flags, Function1 packageInfoFunction) {
        Object result;
        try {
            Integer num = (Integer) packageInfoFunction.invoke(PackageUtils.getPackageInfoOrNull(packageManager, packageName, flags));
            result = Integer.valueOf(num != null ? num.intValue() : 0);
        } catch (Throwable th) {
            result = null;
        }
        Integer fallback = 0;
        return ((Number) ((result == null ? fallback : result))).intValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // getClass() throws NullPointerException at once for a null inflater.
        layoutInflater.getClass();
        View root = layoutInflater.inflate(R.layout.apps_bottom, viewGroup, false);
        root.getClass();
        // Missing arguments or a missing key fall back to an empty name, and to
        // "com.example.deviceinfo" for the package.
        BaseBundle nameArguments = getArguments();
        String appName = nameArguments != null ? nameArguments.getString("name") : null;
        if (appName == null) {
            appName = "";
        }
        BaseBundle packageArguments = getArguments();
        String packageName = packageArguments != null ? packageArguments.getString("packageName") : null;
        if (packageName == null) {
            packageName = "com.example.deviceinfo";
        }
        this.packageName = packageName;
        // Every view is looked up once and handed to the listeners and the populator below. A
        // missing id gives null, which fails when that view is first used, for example in the
        // visibility loop.
        ImageView imageView = (ImageView) root.findViewById(R.id.imgIcon);
        TextView nameText = (TextView) root.findViewById(R.id.txtName);
        TextView packageNameText = (TextView) root.findViewById(R.id.txtPackageName);
        TextView versionText = (TextView) root.findViewById(R.id.txtVersionDis);
        TextView minSdkText = (TextView) root.findViewById(R.id.txtMinDis);
        TextView targetSdkText = (TextView) root.findViewById(R.id.txtTargetDis);
        TextView installedText = (TextView) root.findViewById(R.id.txtInstalledDis);
        TextView lastUpdatedText = (TextView) root.findViewById(R.id.txtLastUpdatedDis);
        TextView installerText = (TextView) root.findViewById(R.id.txtInstallerDis);
        TextView buildTypeText = (TextView) root.findViewById(R.id.txtBuildType);
        TextView apiLevelText = (TextView) root.findViewById(R.id.txtAPILevelTop);
        Chip chipPermissions = (Chip) root.findViewById(R.id.chipPermissions);
        Chip chipActivities = (Chip) root.findViewById(R.id.chipActivities);
        Chip chipServices = (Chip) root.findViewById(R.id.chipServices);
        Chip chipProviders = (Chip) root.findViewById(R.id.chipProviders);
        Chip chipReceivers = (Chip) root.findViewById(R.id.chipReceivers);
        Chip chipFeatures = (Chip) root.findViewById(R.id.chipFeatures);
        Chip chipNative = (Chip) root.findViewById(R.id.chipNative);
        Chip chipAppSystemSettings = (Chip) root.findViewById(R.id.chipAppSystemSettings);
        Chip chipExtract = (Chip) root.findViewById(R.id.chipExtract);
        Chip chipGooglePlay = (Chip) root.findViewById(R.id.chipGooglePlay);
        Chip chipLaunch = (Chip) root.findViewById(R.id.chipLaunch);
        Chip chipDataUsage = (Chip) root.findViewById(R.id.chipDataUsage);
        this.progressBar = (LinearProgressIndicator) root.findViewById(R.id.progressApp);
        nameText.setText(appName);
        packageNameText.setText(packageName);
        // Rounded 12 px corners on all four sides, plain edges.
        ShapeAppearanceModel shapeBuilder = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 12.0f).build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeBuilder);
        // The color is read from MainActivity.primaryColor now, so a later change to that static
        // does not recolor this drawable.
        shapeDrawable.setFillColor(ColorStateList.valueOf(MainActivity.primaryColor));
        apiLevelText.setBackground(shapeDrawable);
        // Count chips stay hidden until the app details have been loaded
        List<Chip> chips = Arrays.asList(new Chip[]{chipPermissions, chipActivities, chipServices, chipProviders, chipReceivers, chipFeatures, chipNative, chipLaunch});
        // chipLaunch is hidden here along with the seven count chips.
        for (Chip chip : chips) {
            chip.setVisibility(View.GONE);
        }
        // Packages in HIDDEN_PACKAGES lose the settings chip entirely; every other package gets a
        // mode-0 listener.
        if (HIDDEN_PACKAGES.contains(packageName)) {
            chipAppSystemSettings.setVisibility(View.GONE);
        } else {
            chipAppSystemSettings.setOnClickListener(new AppDetailsActionListener(packageName, this, (byte) 0));
        }
        chipGooglePlay.setOnClickListener(new AppDetailsActionListener(packageName, this, (byte) 2));
        // The data-usage listener receives both the package and the display name; the extract
        // listener takes the fragment first and the package second.
        chipDataUsage.setOnClickListener(new DataUsageClickListener(this, packageName, appName, (byte) 0));
        chipExtract.setOnClickListener(new AppDetailsActionListener(this, packageName, (byte) 3));
        // requireContext is called while the fragment is attached, and the context is captured for
        // the coroutine.
        Context context = requireContext();
        // The populator is launched on the view lifecycle owner's lifecycleScope, whose work
        // androidx cancels when that lifecycle is destroyed. It receives the shape model, the
        // package name and every view it fills.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new AppInfoPopulator(imageView, this, minSdkText, context, targetSdkText, apiLevelText, versionText, installedText, lastUpdatedText, installerText, chipPermissions, chipActivities, chipServices, chipProviders, chipReceivers, chipFeatures, chipNative, buildTypeText, shapeBuilder, packageName, chipLaunch, null), 3);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // The indicator reference is dropped before super, so the old view hierarchy can be
        // collected while the fragment instance lives on.
        this.progressBar = null;
        super.onDestroyView();
    }

    /**
     * Shows a chip labelled "label (count)" only for a positive count; zero or a negative count
     * hides it. For example, the label "Services" with count 4 gives "Services (4)", and without a
     * context the text is " (4)". A click passes partType to a mode-1 listener.
     */
    public final void bindCountChip(Chip chip, int labelRes, int count, String partType) {
        if (count <= 0) {
            chip.setVisibility(View.GONE);
            return;
        }
        chip.setVisibility(View.VISIBLE);
        Context context = getContext();
        String label = context != null ? context.getString(labelRes) : null;
        if (label == null) {
            label = "";
        }
        chip.setText(new StringBuilder(label).append(" (").append(count).append(")").toString());
        chip.setOnClickListener(new AppDetailsActionListener(this, partType, (byte) 1));
    }
}
