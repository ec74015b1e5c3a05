/*
 * Shows the device's permissions for one protection level at a time, reloading them on every
 * resume. onCreate builds the screen: it starts the refresh spinner with pull-to-refresh turned
 * off, picks a two-column grid in landscape and a single list otherwise, and passes chip-group
 * changes to an ActivityListener. onResume calls loadPermissions, which starts a PermissionLoader
 * in the lifecycle scope and keeps its Job in loadJob.
 */
package com.obdevia.deviceinfo.tools;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.AppsGridLayoutManager;
import com.obdevia.deviceinfo.utils.AppsLinearLayoutManager;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import kotlinx.coroutines.Job;
import unnamed.ActivityListener;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CoroutineLauncher;
import unnamed.PermissionAdapter;
import unnamed.PermissionLoader;
import unnamed.SwitchingCallback;
import unnamed.ToolBackCallback;

public final class PermissionActivity extends BaseActivity {

    /** The protection level listed (PermissionInfo.getProtection()); dangerous at first. */
    public int filterType = 1;
    public Job loadJob;
    public PermissionAdapter permissionAdapter;
    public ExpressiveSwipeRefreshLayout swipePermissions;
    public RecyclerView recyclerPermissions;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ensureReady returns false, onCreate stops before any view is set up, so every view
        // field and the adapter stay null.
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_permission);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordPermission), new SwitchingCallback((byte) 7));

        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));

        swipePermissions = findViewById(R.id.swipePermissions);
        // The swipe layout serves only as a loading indicator here: the user cannot pull to
        // refresh, and the spinner runs from the start until something turns it off.
        swipePermissions.setEnabled(false);
        swipePermissions.setRefreshing(true);

        recyclerPermissions = findViewById(R.id.recyclerPermissions);
        permissionAdapter = new PermissionAdapter(this);
        // Landscape gets two columns. Every other orientation, including undefined, gets a single
        // list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerPermissions.setLayoutManager(new AppsGridLayoutManager(this, 2));
        } else {
            recyclerPermissions.setLayoutManager(new AppsLinearLayoutManager(this));
        }
        recyclerPermissions.setAdapter(permissionAdapter);

        ChipGroup chipGroupPermission = findViewById(R.id.chipGroupPermissionType);
        chipGroupPermission.setOnCheckedStateChangeListener(new ActivityListener(this, (byte) 25));

        // Registering with this activity as owner ties the back callback to its lifecycle, so it
        // is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ToolBackCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadPermissions();
    }

    public final void loadPermissions() {
        // Every resume (and every protection level chosen) starts a fresh load. The previous job is cancelled first, so loadJob only
        // ever refers to the latest load.
        if (loadJob != null) loadJob.cancel(null);
        // The lifecycle scope also cancels this job when the activity is destroyed, so a load
        // never outlives the screen.
        loadJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new PermissionLoader(this, null, (byte) 13), 3);
    }
}
