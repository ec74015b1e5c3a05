/*
 * Bottom sheet showing a permission's details: it inflates its layout, copies three string
 * arguments into fields and starts a coroutine in the fragment's lifecycle scope that gets the
 * progress bar, list and this fragment.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class PermissionBottomSheet extends BottomSheetDialogFragment {
    public String permissionFullName = "";
    public String permissionName = "";
    public String description = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(com.obdevia.deviceinfo.R.layout.permissions_bottom, container, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(com.obdevia.deviceinfo.R.id.recyclerAnalyzePermissions);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(com.obdevia.deviceinfo.R.id.progressLoad);
        BaseBundle bundle = getArguments();
        // A missing argument bundle or key becomes an empty string, so the fields are never null.
        String fullName = bundle != null ? bundle.getString("permissionNameFull") : null;
        this.permissionFullName = fullName != null ? fullName : "";
        String name = bundle != null ? bundle.getString("permissionName") : null;
        this.permissionName = name != null ? name : "";
        String text = bundle != null ? bundle.getString("description") : null;
        this.description = text != null ? text : "";
        // The fields are filled before the launch, so the coroutine finds them set; lifecycleScope
        // cancels it when the fragment's lifecycle is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new BranchingSuspendLambda(progressBar, recyclerView, this, null, (byte) 0), 3);
        return inflate;
    }
}
