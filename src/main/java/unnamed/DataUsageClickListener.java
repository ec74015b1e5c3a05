package unnamed;

import android.content.Intent;
import android.view.View;

import com.obdevia.deviceinfo.tools.AppDataUsageActivity;

/** The app details sheet's data usage action (kind 0): the package's data usage screen. */
public final class DataUsageClickListener implements View.OnClickListener {
    public final AppDetailsFragment fragment;
    public final String packageName;
    public final String appName;
    public final byte kind;

    public DataUsageClickListener(AppDetailsFragment fragment, String packageName, String appName, byte kind) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.appName = appName;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.requireContext(), AppDataUsageActivity.class);
        intent.putExtra("package_name", packageName);
        intent.putExtra("app_name", appName);
        fragment.startActivity(intent);
    }
}
