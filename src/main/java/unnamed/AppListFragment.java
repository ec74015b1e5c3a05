/*
 * Shows a bottom sheet listing the apps of one analyzer group. onCreateView captures the arguments
 * and wires the list to an AppsAdapter, then launches DeviceProbeTask in the view lifecycle scope.
 * When the task returns, the apps fill the adapter and the spinner hides. buildAppItem turns one
 * PackageInfo into the row model the adapter shows.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obdevia.deviceinfo.R;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app analyzer's sheet of the apps in one group: arguments filterType (the analyzer tab) and
 * the group's value under that tab's key; the apps come from DeviceProbeTask kind 2.
 */
public final class AppListFragment extends BottomSheetDialogFragment {
    public BaseBundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before the task is launched; the task receives this fragment, not the argument
        // values themselves.
        arguments = getArguments();
        View root = inflater.inflate(R.layout.apps_list_bottom, container, false);
        ProgressBar progress = root.findViewById(R.id.progressLoad);
        RecyclerView recycler = root.findViewById(R.id.recyclerAnalyzedApps);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        AppsAdapter adapter = new AppsAdapter(requireActivity());
        recycler.setAdapter(adapter);
        // The view lifecycle scope cancels the load when the view is destroyed, so the updates
        // below are not run for a destroyed view.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null,
                (scope, continuation) -> {
                    List<AppInfoItem> apps = (List<AppInfoItem>) new DeviceProbeTask(this, null, (byte) 2).invoke(scope, continuation);
                    // items gets the full list as well as submitList, as the Apps tab does, so
                    // every loaded app is kept beside the shown one.
                    adapter.items = apps;
                    adapter.submitList(apps);
                    progress.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }, 3);
        return root;
    }

    /** An installed app as the list shows it: label, package, version, APK size and icon. */
    public static AppInfoItem buildAppItem(PackageInfo info, PackageManager pm, Context context) {
        ApplicationInfo app = info.applicationInfo;
        // Without applicationInfo, the package name serves as the label and the default app icon
        // is used.
        String label = app != null ? app.loadLabel(pm).toString() : info.packageName;
        // Size is the length of the public APK file; with no path it is 0, and File.length also
        // returns 0 for a missing file.
        long size = app != null && app.publicSourceDir != null ? new File(app.publicSourceDir).length() : 0L;
        Drawable icon = app != null ? app.loadIcon(pm) : context.getDrawable(android.R.drawable.sym_def_app_icon);
        return new AppInfoItem(label, info.packageName, info.versionName != null ? info.versionName : "", size, icon);
    }
}
