/*
 * Runs a full-screen touch test over a grid canvas, with a progress pill and a hint panel floating
 * above it and restart and stop buttons. onCreate lets the window reach into the cutout area and
 * behind hidden system bars, styles both panels, and gives the canvas a TouchProgressCallback
 * built from the progress view, this activity and the hint view. It also keeps a band at each side
 * edge free of system gestures once the canvas has a size. The stop button and back both go
 * through showMissedResult, which does nothing once every cell was touched and otherwise shows the
 * missed cells with a choice to fail or retry. onDestroy dismisses any open dialog and detaches
 * the canvas listener.
 */
package com.obdevia.deviceinfo.tests;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.TestInfo;
import unnamed.TouchProgressCallback;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.TouchTestCanvas;

import java.util.WeakHashMap;

import unnamed.MarginInsetsListener;
import unnamed.ThemedActivity;

public final class TouchTestActivity extends ThemedActivity {
    public static final int NONE = 0;

    public TouchTestCanvas touchCanvas;
    /**
     * Only the latest dialog is kept: showMissedResult dismisses an earlier one before showing a
     * new one, and onDestroy dismisses it so no dialog outlives the activity.
     */
    public AlertDialog resultDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app is not ready, onCreate stops here and touchCanvas stays null, which
        // onDestroy and showMissedResult check for.
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_touch);

        // Draw into the display-cutout (camera notch) area too.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // SHORT_EDGES lets the content extend into a cutout on the short screen edges, so grid
        // cells can reach the physical edge.
        attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The changed attributes take effect only once they are set back on the window.
        window.setAttributes(attributes);

        ConstraintLayout root = findViewById(R.id.constraintTouchTest);
        // Edge-to-edge, with the insets controller picked for the running API level.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window controllerWindow = getWindow();
        WindowInsetsControllerCompat c = WindowCompat.getInsetsController(controllerWindow, root);
        c.hide(519);
        // Hidden bars come back briefly on an edge swipe and hide again, so they do not stay over
        // the grid.
        c.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        MaterialButton btnRestart = findViewById(R.id.btnRestart);
        MaterialButton btnStop = findViewById(R.id.btnStop);
        TextView txtProgress = findViewById(R.id.txtProgress);
        TextView txtHint = findViewById(R.id.txtHint);
        touchCanvas = findViewById(R.id.touchTestCanvas);

        // Rounded, translucent backgrounds for the two panels.
        float density = getResources().getDisplayMetrics().density;
        // One state list is shared by both panel drawables, so the two panels always match.
        ColorStateList panelFill = ColorStateList.valueOf(0xEB1E2128);

        // Progress panel: pill shape (corners at half the size).
        // One size object serves all four corners, since it is a fraction rather than a fixed
        // length.
        RelativeCornerSize half = new RelativeCornerSize(0.5F);
        ShapeAppearanceModel.Builder pillShape = ShapeAppearanceModel.builder();
        pillShape.setTopLeftCorner(new RoundedCornerTreatment());
        pillShape.setTopRightCorner(new RoundedCornerTreatment());
        pillShape.setBottomRightCorner(new RoundedCornerTreatment());
        pillShape.setBottomLeftCorner(new RoundedCornerTreatment());
        pillShape.setTopLeftCornerSize(half);
        pillShape.setTopRightCornerSize(half);
        pillShape.setBottomRightCornerSize(half);
        pillShape.setBottomLeftCornerSize(half);
        pillShape.setTopEdge(new EdgeTreatment());
        pillShape.setRightEdge(new EdgeTreatment());
        pillShape.setBottomEdge(new EdgeTreatment());
        pillShape.setLeftEdge(new EdgeTreatment());
        // On the progress text, half-size corners make both ends fully round.
        MaterialShapeDrawable progressBackground = new MaterialShapeDrawable(pillShape.build());
        progressBackground.setFillColor(panelFill);
        txtProgress.setBackground(progressBackground);

        // Hint panel: 20dp corners.
        float px20 = 20 * density;
        ShapeAppearanceModel.Builder hintShape = ShapeAppearanceModel.builder();
        hintShape.setTopLeftCorner(new RoundedCornerTreatment());
        hintShape.setTopRightCorner(new RoundedCornerTreatment());
        hintShape.setBottomRightCorner(new RoundedCornerTreatment());
        hintShape.setBottomLeftCorner(new RoundedCornerTreatment());
        // A fixed radius in pixels, for example 40 px at density 2.0, which unlike the relative
        // size does not follow the panel height.
        hintShape.setTopLeftCornerSize(new AbsoluteCornerSize(px20));
        hintShape.setTopRightCornerSize(new AbsoluteCornerSize(px20));
        hintShape.setBottomRightCornerSize(new AbsoluteCornerSize(px20));
        hintShape.setBottomLeftCornerSize(new AbsoluteCornerSize(px20));
        hintShape.setTopEdge(new EdgeTreatment());
        hintShape.setRightEdge(new EdgeTreatment());
        hintShape.setBottomEdge(new EdgeTreatment());
        hintShape.setLeftEdge(new EdgeTreatment());
        MaterialShapeDrawable hintBackground = new MaterialShapeDrawable(hintShape.build());
        hintBackground.setFillColor(panelFill);
        txtHint.setBackground(hintBackground);

        // Keep the buttons and the progress panel clear of the system bars.
        int base = (int) (12 * density);
        // The base margin is 12dp in pixels, for example 36 at density 3.0.
        MarginInsetsListener insetsListener =
                new MarginInsetsListener(btnRestart, txtProgress, btnStop, base);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        if (touchCanvas != null) {
            // Detached again in onDestroy.
            touchCanvas.setListener(new TouchProgressCallback(txtProgress, this, txtHint));
        }

        // Exclude a 200dp band, one cell wide, at the vertical centre of each side edge
        // from system gestures.
        if (touchCanvas != null) {
            // Needs the canvas size and cell width, so it may run only after layout; for example,
            // a canvas 2000 px tall at density 2.5 gives a 500 px band from 750 to 1250.
            Runnable exclude = () -> {
                // Gesture exclusion exists only from API 29, and earlier versions skip the whole
                // block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Cast to int, so each band is the cell width rounded down to whole pixels.
                    float cw = touchCanvas.getCellWidth();
                    int excludeHeight = (int) (200 * density);
                    int excludeTop = (touchCanvas.getHeight() - excludeHeight) / 2;
                    int excludeBottom = excludeTop + excludeHeight;
                    ViewCompat.setSystemGestureExclusionRects(touchCanvas, java.util.Arrays.asList(
                            // Left / right edge.
                            new Rect(0, excludeTop, (int) cw, excludeBottom),
                            new Rect(touchCanvas.getWidth() - (int) cw, excludeTop,
                                    touchCanvas.getWidth(), excludeBottom)));
                }
            };
            // Applied now if the canvas already has a settled layout; otherwise the listener
            // applies it on every later layout change, which also refreshes the bands after a
            // resize.
            if (touchCanvas.isLaidOut() && !touchCanvas.isLayoutRequested()) exclude.run();
            else
                touchCanvas.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> exclude.run());
        }

        btnRestart.setOnClickListener(v -> touchCanvas.reset());
        // Stop goes through the same path as back.
        btnStop.setOnClickListener(v -> showMissedResult());

        // An enabled callback takes over back handling, so back never finishes the activity here;
        // it only opens the missed-cells dialog while cells are left.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showMissedResult();
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Dismisses the dialog so its window does not outlive the activity.
        if (resultDialog != null) resultDialog.dismiss();
        resultDialog = null;
        if (touchCanvas != null) touchCanvas.setListener(null);
        super.onDestroy();
    }

    /** If not every cell was touched, show the missed cells and ask whether to fail or retry. */
    public final void showMissedResult() {
        // No dialog is shown for an activity that is finishing or destroyed, or when the canvas
        // was never found.
        if (isFinishing() || isDestroyed() || touchCanvas == null) return;
        int total = touchCanvas.getTotalCount();
        // Returns with no dialog only when the grid has cells and all of them were touched; a
        // total of 0 still reaches the dialog.
        if (total > 0 && touchCanvas.getTouchedCount() == total) return;
        // Make every missed grid cell visible while the user decides.
        touchCanvas.setShowMissed(true);
        // Repeated stop or back presses therefore leave at most one dialog open.
        if (resultDialog != null) resultDialog.dismiss();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getResources().getString(R.string.touch_test_missed));
        builder.setMessage(getText(R.string.touch_test_missed_message));
        // The dialog cannot be cancelled, so the user has to choose one of its two buttons.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.mark_failed,
                (d, w) -> TestInfo.storeResult(this, "touch", 0));
        // A null listener only closes the dialog; this code neither turns the missed-cell view off
        // nor resets the grid.
        builder.setPositiveButton(R.string.try_again, null);
        // show() builds and displays the dialog and returns it, and the reference is kept so the
        // dialog can be dismissed later.
        resultDialog = builder.show();
    }
}
