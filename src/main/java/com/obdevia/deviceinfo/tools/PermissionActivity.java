package com.obdevia.deviceinfo.tools;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.AppsGridLayoutManager;
import com.obdevia.deviceinfo.utils.AppsLinearLayoutManager;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import unnamed.ActivityListener;
import unnamed.AppListAdapter;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.CoroutineHelper;
import unnamed.InsetsListener;
import unnamed.Job;
import unnamed.LifecycleHelper;
import unnamed.PermissionLoader;
import unnamed.SettingsUtils;
import unnamed.ThemeHelper;
import unnamed.ViewCompatHelper;

public final class PermissionActivity extends BaseActivity {

    public byte state = 1;
    public Job loadJob;
    public AppListAdapter permissionAdapter;
    public ExpressiveSwipeRefreshLayout swipePermissions;
    public RecyclerView recyclerPermissions;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the settings check fails, onCreate stops here, so no layout, adapter or back
        // callback is set up.
        if (!SettingsUtils.isReady(this)) return;
        ThemeHelper.apply(this);
        setContentView(R.layout.activity_permission);
        ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById(R.id.cordPermission), new InsetsListener((byte) 2));

        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));

        swipePermissions = findViewById(R.id.swipePermissions);
        // Pull-to-refresh stays disabled on this screen; the spinner is switched on only to show
        // that the first load is in progress.
        swipePermissions.setEnabled(false);
        swipePermissions.setRefreshing(true);

        recyclerPermissions = findViewById(R.id.recyclerPermissions);
        permissionAdapter = new AppListAdapter(this);
        // Landscape lists the apps in two columns and portrait in one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerPermissions.setLayoutManager(new AppsGridLayoutManager(2));
        } else {
            recyclerPermissions.setLayoutManager(new AppsLinearLayoutManager());
        }
        recyclerPermissions.setAdapter(permissionAdapter);

        ChipGroup chipGroupPermission = findViewById(R.id.chipGroupPermissionType);
        chipGroupPermission.setOnCheckedStateChangeListener(new ActivityListener(this, (byte) 25));

        BackCallback backCallback = new BackCallback(this, (byte) 1);
        this.backDispatcher.addCallback(backCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume starts a fresh load. The previous job is cancelled first, so loadJob only
        // ever refers to the latest load.
        if (loadJob != null) loadJob.cancel(null);
        loadJob = CoroutineHelper.launch(LifecycleHelper.getScope(this), null, null, new PermissionLoader(this, null, (byte) 13), 3);
    }
}
