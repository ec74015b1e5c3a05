/*
 * Runs a full-screen display test that shows a DisplayPattern chosen by the "pattern" intent
 * extra, falling back to COLORS, with a pill-shaped hint label on top. onCreate builds the window,
 * parses the pattern, restores the colour index from saved state and pushes both into
 * DisplayPatternView before calling updateHint. updateHint rewrites the label and re-times a
 * delayed fade through the shared hideHintTask, which onDestroy removes. The colour index survives
 * recreation via the "index" key written in onSaveInstanceState.
 */
package com.obdevia.deviceinfo.tests;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.ClickHandler2;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;
import java.util.Objects;
import androidx.core.math.MathUtils;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.DisplayPatternView;

import unnamed.BaseActivity;
import unnamed.DisplayPattern;

public final class DisplayTestFullScreen extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public DisplayPatternView patternView;
    public TextView hintView;

    public final MaterialShapeDrawable hintBackground;
    public DisplayPattern pattern = DisplayPattern.COLORS;
    public int patternIndex;

    /**
     * Fades the hint out over 300 ms; updateHint posts it 1500 ms after each refresh, so the label
     * disappears once refreshes stop.
     */
    public final Runnable hideHintTask = () -> { if (hintView != null) hintView.animate().alpha(0f).setDuration(300L); };

    public DisplayTestFullScreen() {
        // Pill-shaped background for the hint label
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment topRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        EdgeTreatment topEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5F);
        ShapeAppearanceModel.Builder spec = ShapeAppearanceModel.builder();
        spec.setTopLeftCorner(topLeftCorner);
        spec.setTopRightCorner(topRightCorner);
        spec.setBottomRightCorner(bottomRightCorner);
        spec.setBottomLeftCorner(bottomLeftCorner);
        spec.setTopLeftCornerSize(cornerSize);
        spec.setTopRightCornerSize(cornerSize);
        spec.setBottomRightCornerSize(cornerSize);
        spec.setBottomLeftCornerSize(cornerSize);
        spec.setTopEdge(topEdge);
        spec.setRightEdge(rightEdge);
        spec.setBottomEdge(bottomEdge);
        spec.setLeftEdge(leftEdge);
        // Kept as a field so updateHint can recolour the same drawable in place without building a
        // new one.
        hintBackground = new MaterialShapeDrawable(spec.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When ensureReady returns false, setup stops right after super.onCreate, so no layout is
        // inflated and the view fields stay null, which is why later code null-checks them.
        if (!AppUtils.ensureReady(this)) {
            return;
        }

        EdgeToEdge.enable(this);

        // Set before setContentView so the first layout already draws into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        }

        setContentView(R.layout.activity_display_test_full_screen);
        setupFullscreenWindow();

        var patternExtra = getIntent().getStringExtra("pattern");
        DisplayPattern parsed = null;
        if (patternExtra != null) {
            // Linear search over the enum by exact, case-sensitive name; an extra that names no
            // constant, like a missing extra, ends up as COLORS.
            var iter = java.util.Arrays.asList(DisplayPattern.values()).iterator();
            while (true) {
                if (!iter.hasNext()) {
                    parsed = null;
                    break;
                }
                var next = iter.next();
                var nextName = ((DisplayPattern) next).name();
                if (Objects.equals(nextName, patternExtra)) {
                    parsed = ((DisplayPattern) next);
                    break;
                }
            }
            if (parsed == null) {
                parsed = DisplayPattern.COLORS;
            }
        } else {
            parsed = DisplayPattern.COLORS;
        }
        this.pattern = parsed;
        // A fresh start uses 0; a restored index is clamped into 0..colorCount-1, so with a count
        // of 5 a saved 7 becomes 4.
        this.patternIndex = MathUtils.clamp(
                savedInstanceState != null ? savedInstanceState.getInt("index") : 0,
                DEFAULT_INDEX,
                DisplayPatternView.colorCount - 1
        );

        this.patternView = findViewById(R.id.displayPattern);
        this.hintView = findViewById(R.id.txtDisplayHint);
        if (hintView != null) {
            hintView.setBackground(hintBackground);
        }

        if (patternView != null) {
            patternView.setPattern(pattern);
        }

        if (patternView != null) {
            patternView.setColorIndex(patternIndex);
        }

        findViewById(R.id.displayTestRoot).setOnClickListener(new ClickHandler2(this, (byte) 6));
        // Runs last because it reads both views and the pattern view's state set just above.
        updateHint();
    }

    @Override
    public final void onDestroy() {
        if (hintView != null) {
            // Drops a pending fade so it does not run against a destroyed activity.
            hintView.removeCallbacks(hideHintTask);
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as "index" in onCreate and clamped there.
        outState.putInt("index", patternIndex);
    }

    private void setupFullscreenWindow() {
        var window = getWindow();


        var decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, decorView);

        // Hidden bars can be brought back briefly with a swipe and then hide again.
        windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        windowInsetsControllerCompat.hide(519);
    }

    public final void updateHint() {
        if (hintView == null) {
            return;
        }

        // Only the COLORS pattern shows a position; it is 1-based, so index 0 of a count of 5
        // shows 1 and 5.
        var hintText = pattern == DisplayPattern.COLORS
                ? getString(R.string.display_hint_next, patternIndex + 1, DisplayPatternView.colorCount)
                : getString(R.string.display_hint_done);
        hintView.setText(hintText);

        // Dark backgrounds get white text and a light translucent label background
        boolean darkBackground = true;
        // Darkness is read from the pattern view's own pattern and colour index, not from this
        // activity's fields; if the pattern view is missing the label keeps the dark-background
        // styling.
        if (patternView != null) {
            int ordinal = patternView.pattern.ordinal();
            // Ordinal 0 is the multi-colour pattern, whose darkness depends on the current colour
            // index; other patterns are classed by ordinal alone.
            if (ordinal != 0) {
                darkBackground = ordinal == 2 || ordinal == 4 || ordinal == 5 || ordinal == 6;
            } else {
                int colorIndex = patternView.colorIndex;
                darkBackground = colorIndex == 0 || colorIndex == 2 || colorIndex == 4;
            }
        }

        var textColor = darkBackground ? -1 : -16777216;
        hintView.setTextColor(textColor);

        var backgroundColor = ColorStateList.valueOf(darkBackground ? 872415231 : 436207616);

        hintBackground.setFillColor(backgroundColor);
        // Cancelling the pending fade and any running animation, then resetting alpha, restarts
        // the timer so only one fade is ever queued.
        hintView.removeCallbacks(hideHintTask);
        hintView.animate().cancel();
        hintView.setAlpha(1f);
        hintView.postDelayed(hideHintTask, 1500L);
    }
}
