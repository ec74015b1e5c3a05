/*
 * Opens one tool screen from the dashboard card whose index was given at construction. The new
 * screen starts from the hosting fragment's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.tools.AppAnalyzerActivity;
import com.obdevia.deviceinfo.tools.PermissionActivity;

/**
 * The dashboard's three tool cards, in the order of the tools list: 0 app analyzer, 1 floating
 * monitor, 2 permissions.
 */
public final class ToolCardClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ToolCardClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 or 1 opens the permissions screen. requireContext throws when the
        // fragment is not attached.
        Class<?> screen = kind == 0 ? AppAnalyzerActivity.class : kind == 1 ? MonitorActivity.class : PermissionActivity.class;
        fragment.startActivity(new Intent(fragment.requireContext(), screen));
    }
}
