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
    public static final Set HIDDEN_PACKAGES = new HashSet<>(Arrays.asList(new String[]{"", "", "", ""}));
    public ApplicationInfo appInfo;
    public final ActivityResultLauncher<String> launcher;
    public boolean loaded;
    public LinearProgressIndicator progressBar;
    public String packageName = "";

    public AppDetailsFragment() {
        // Extract: the user picks where the APK is saved, then it is copied there.
        this.launcher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/vnd.android.package-archive"), new LauncherCallback(this, (byte) 3));
    }

    public static final int getIntSafely(PackageManager packageManager, String str, int i, Function1 packageInfoFunction) {
        Object result;
        try {
            Integer num = (Integer) packageInfoFunction.invoke(PackageUtils.getPackageInfoOrNull(packageManager, str, i));
            result = Integer.valueOf(num != null ? num.intValue() : 0);
        } catch (Throwable th) {
            result = null;
        }
        Integer fallback = 0;
        return ((Number) ((result == null ? fallback : result))).intValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        layoutInflater.getClass();
        View root = layoutInflater.inflate(R.layout.apps_bottom, viewGroup, false);
        root.getClass();
        BaseBundle bundle = getArguments();
        String string = bundle != null ? bundle.getString("name") : null;
        if (string == null) {
            string = "";
        }
        BaseBundle bundle2 = getArguments();
        String string2 = bundle2 != null ? bundle2.getString("packageName") : null;
        if (string2 == null) {
            string2 = "com.example.deviceinfo";
        }
        this.packageName = string2;
        ImageView imageView = (ImageView) root.findViewById(R.id.imgIcon);
        TextView textView = (TextView) root.findViewById(R.id.txtName);
        TextView textView2 = (TextView) root.findViewById(R.id.txtPackageName);
        TextView textView3 = (TextView) root.findViewById(R.id.txtVersionDis);
        TextView textView4 = (TextView) root.findViewById(R.id.txtMinDis);
        TextView textView5 = (TextView) root.findViewById(R.id.txtTargetDis);
        TextView textView6 = (TextView) root.findViewById(R.id.txtInstalledDis);
        TextView textView7 = (TextView) root.findViewById(R.id.txtLastUpdatedDis);
        TextView textView8 = (TextView) root.findViewById(R.id.txtInstallerDis);
        TextView textView9 = (TextView) root.findViewById(R.id.txtBuildType);
        TextView textView10 = (TextView) root.findViewById(R.id.txtAPILevelTop);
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
        textView.setText(string);
        textView2.setText(string2);
        // Rounded 12 px corners on all four sides, plain edges.
        ShapeAppearanceModel shapeBuilder = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 12.0f).build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeBuilder);
        shapeDrawable.setFillColor(ColorStateList.valueOf(MainActivity.primaryColor));
        textView10.setBackground(shapeDrawable);
        // Count chips stay hidden until the app details have been loaded
        List<Chip> chips = Arrays.asList(new Chip[]{chipPermissions, chipActivities, chipServices, chipProviders, chipReceivers, chipFeatures, chipNative, chipLaunch});
        for (Chip chip : chips) {
            chip.setVisibility(8);
        }
        if (HIDDEN_PACKAGES.contains(string2)) {
            chipAppSystemSettings.setVisibility(8);
        } else {
            chipAppSystemSettings.setOnClickListener(new AppDetailsActionListener(string2, this, (byte) 0));
        }
        chipGooglePlay.setOnClickListener(new AppDetailsActionListener(string2, this, (byte) 2));
        chipDataUsage.setOnClickListener(new DataUsageClickListener(this, string2, string, (byte) 0));
        chipExtract.setOnClickListener(new AppDetailsActionListener(this, string2, (byte) 3));
        Context context = requireContext();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new AppInfoPopulator(imageView, this, textView4, context, textView5, textView10, textView3, textView6, textView7, textView8, chipPermissions, chipActivities, chipServices, chipProviders, chipReceivers, chipFeatures, chipNative, textView9, shapeBuilder, string2, chipLaunch, null), 3);
        return root;
    }

    @Override
    public final void onDestroyView() {
        this.progressBar = null;
        super.onDestroyView();
    }

    public final void bindCountChip(Chip chip, int i, int i2, String str) {
        if (i2 <= 0) {
            chip.setVisibility(8);
            return;
        }
        chip.setVisibility(0);
        Context context = getContext();
        String string = context != null ? context.getString(i) : null;
        if (string == null) {
            string = "";
        }
        chip.setText(new StringBuilder(string).append(" (").append(i2).append(")").toString());
        chip.setOnClickListener(new AppDetailsActionListener(this, str, (byte) 1));
    }
}
