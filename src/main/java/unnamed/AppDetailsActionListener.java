/*
 * Handles taps on the app details sheet's action buttons; each listener is fixed to one action
 * kind and, for the parts list, to a part type held in value. onClick always takes the package
 * from the fragment, not from value. Depending on the kind, it starts a settings or store
 * activity, shows a dialog filled by partNames, or hands a file name to the fragment's launcher.
 * partNames asks PackageManager for one category of the package's contents and flattens it into
 * names.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app details sheet's actions for its package: kind 0 = the app's system settings, 1 = the list
 * of one kind of its parts (permission, activity, service, provider, receiver, feature, native),
 * 2 = its store page, 3 = extract its APK (choose where to save it).
 */
public final class AppDetailsActionListener implements View.OnClickListener {
    public final AppDetailsFragment fragment;
    /**
     * Only kind 1 reads this, as the part type that partNames switches on.
     */
    public final String value;
    public final byte kind;

    /**
     * Same as the other constructor with the first two arguments swapped; the package name passed
     * here becomes value, not the package that onClick uses.
     */
    public AppDetailsActionListener(String packageName, AppDetailsFragment fragment, byte kind) {
        this(fragment, packageName, kind);
    }

    public AppDetailsActionListener(AppDetailsFragment fragment, String value, byte kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        String packageName = fragment.packageName;
        try {
            switch (kind) {
                case 0:
                    fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
                    break;
                case 1:
                    // The names are built on the main thread during the click and listed with no
                    // item action; an unknown package gives an empty list.
                    new MaterialAlertDialogBuilder(context)
                            .setTitle(fragment.packageName)
                            .setItems(partNames(context.getPackageManager(), packageName, value).toArray(new String[0]), null)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                    break;
                case 2:
                    // The store app's URI is tried first. When no app handles it, the fallback
                    // opens the web store page, and if that also fails the outer catch swallows
                    // it.
                    try {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    break;
                default:
                    // Any kind other than 0, 1 or 2 lands here; the launcher gets a suggested file
                    // name, e.g. com.example.app gives com.example.app.apk.
                    fragment.launcher.launch(packageName + ".apk");
                    break;
            }
        } catch (ActivityNotFoundException e) {
            // A missing handler only logs the trace, so the tap does nothing visible.
            e.printStackTrace();
        }
    }

    /** The names of the package's parts of one kind. */
    static List<String> partNames(PackageManager pm, String packageName, String type) {
        // Every branch looks the package up before adding anything, so a NameNotFoundException
        // returns an empty list.
        List<String> names = new ArrayList<>();
        try {
            switch (type) {
                case "permission": {
                    PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                    if (info.requestedPermissions != null) for (String p : info.requestedPermissions) names.add(p);
                    break;
                }
                case "feature": {
                    PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                    // A FeatureInfo without a name stands for an OpenGL ES requirement, so its
                    // version text is shown instead.
                    if (info.reqFeatures != null) for (FeatureInfo f : info.reqFeatures) names.add(f.name != null ? f.name : "OpenGL ES " + f.getGlEsVersion());
                    break;
                }
                case "native": {
                    String dir = pm.getApplicationInfo(packageName, 0).nativeLibraryDir;
                    java.io.File[] files = dir != null ? new java.io.File(dir).listFiles() : null;
                    if (files != null) for (java.io.File f : files) names.add(f.getName());
                    break;
                }
                default: {
                    // Any type other than activity, service or provider, receiver included, asks
                    // for receivers.
                    int flag = type.equals("activity") ? PackageManager.GET_ACTIVITIES : type.equals("service") ? PackageManager.GET_SERVICES
                            : type.equals("provider") ? PackageManager.GET_PROVIDERS : PackageManager.GET_RECEIVERS;
                    PackageInfo info = pm.getPackageInfo(packageName, flag);
                    // Picks the array that the requested flag fills; a package without such
                    // components gives null, hence the check.
                    ComponentInfo[] parts = flag == PackageManager.GET_ACTIVITIES ? info.activities : flag == PackageManager.GET_SERVICES ? info.services
                            : flag == PackageManager.GET_PROVIDERS ? info.providers : info.receivers;
                    if (parts != null) for (ComponentInfo c : parts) names.add(c.name);
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return names;
    }
}
