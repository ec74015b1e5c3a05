/*
 * Builds one outlined button per DisplayPattern constant at run time, labelled from the
 * display_patterns string array by the constant's ordinal. Each button starts
 * DisplayTestFullScreen through patternLauncher, passing the constant's name as the "pattern"
 * extra. A RESULT_OK return marks patternViewed and enables the success button. patternViewed is
 * carried across recreation under the saved-state key "pattern_viewed", and the failed and success
 * buttons store their outcome under "display".
 */
package com.obdevia.deviceinfo.tests;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DisplayPattern;
import unnamed.SwitchingCallback;
import unnamed.TestInfo;

/**
 * Display test: one button per DisplayPattern opens DisplayTestFullScreen with that pattern. Success is enabled
 * once a pattern was looked through to its end (the full screen returns RESULT_OK).
 */
public final class DisplayTestActivity extends BaseActivity {
    public MaterialButton successButton;
    public boolean patternViewed;

    /**
     * Registered in a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> patternLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Any other code leaves success as it was, including RESULT_CANCELED from backing
                // out of the full screen early.
                if (result.getResultCode() == RESULT_OK) {
                    patternViewed = true;
                    successButton.setEnabled(true);
                }
            });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_display);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordDisplayTest), new SwitchingCallback((byte) 0));
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));

        LinearLayout patterns = findViewById(R.id.layoutDisplayPatterns);
        String[] names = getResources().getStringArray(R.array.display_patterns);
        // The buttons are added in enum declaration order, one per constant.
        for (DisplayPattern pattern : DisplayPattern.values()) {
            MaterialButton button = new MaterialButton(this, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
            // Indexing by ordinal means the array must list its names in enum order and have at
            // least as many entries as there are constants. For example, the third constant takes
            // names[2].
            button.setText(names[pattern.ordinal()]);
            button.setOnClickListener(v -> patternLauncher.launch(
                    new Intent(this, DisplayTestFullScreen.class).putExtra("pattern", pattern.name())));
            patterns.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        findViewById(R.id.imgBtnFailed).setOnClickListener(v -> TestInfo.storeResult(this, "display", 0));
        successButton = findViewById(R.id.imgBtnSuccess);
        successButton.setOnClickListener(v -> TestInfo.storeResult(this, "display", 1));
        // A fresh start has no bundle, so success begins disabled. After a rotation it keeps the
        // state it had.
        patternViewed = savedInstanceState != null && savedInstanceState.getBoolean("pattern_viewed");
        successButton.setEnabled(patternViewed);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("pattern_viewed", patternViewed);
    }
}
