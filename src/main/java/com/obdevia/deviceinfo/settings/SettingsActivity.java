/*
 * Shows the settings screen: once AppUtils.ensureReady passes, it draws edge to edge, passes the
 * root view's window insets to a SwitchingCallback, installs the toolbar through setToolbar and
 * places a SettingsFragment in its container.
 */
package com.obdevia.deviceinfo.settings;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.R;

import unnamed.AppUtils;
import unnamed.SettingsFragment;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;

public final class SettingsActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_settings);
        View root = this.findViewById(R.id.cordSettings);
        SwitchingCallback insetsCallback = new SwitchingCallback((byte) 0);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsCallback);
        this.setToolbar((MaterialToolbar) this.findViewById(R.id.toolbar));
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the earlier one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }
}
