package com.obdevia.deviceinfo.settings;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.R;

import java.util.WeakHashMap;

import unnamed.AccessChecker;
import unnamed.DeviceInfoHelperHolder;
import unnamed.EdgeToEdgeHelper;
import unnamed.FragmentHostManager;
import unnamed.FragmentOperation;
import unnamed.SettingsFragment;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;
import unnamed.ViewInsetsCompat;
import unnamed.ViewTagStore;

public final class SettingsActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessChecker checker = DeviceInfoHelperHolder.accessChecker;
        // Bail out before any layout or fragment work when access is refused, which leaves the
        // activity without content.
        if (!AccessChecker.isAllowed(this)) {
            return;
        }
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_settings);
        View root = this.findViewById(R.id.cordSettings);
        SwitchingCallback insetsCallback = new SwitchingCallback((byte) 0);
        WeakHashMap tags = ViewTagStore.tags;
        ViewInsetsCompat.applyInsets(root, insetsCallback);
        this.setToolbar((MaterialToolbar) this.findViewById(R.id.toolbar));
        // Add the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentHostManager fragmentManager = this.getSupportFragmentManager();
            FragmentOperation operation = new FragmentOperation(fragmentManager);
            operation.addFragment(R.id.settings_container, new SettingsFragment(), null, 1);
            operation.commit(false, true);
        }
    }
}
