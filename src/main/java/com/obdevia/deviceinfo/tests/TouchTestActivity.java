package com.obdevia.deviceinfo.tests;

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

import unnamed.AccessChecker;
import unnamed.ActivityClickListener;
import unnamed.AlertParams;
import unnamed.CacheEntry;
import unnamed.CanvasProgressListener;
import unnamed.CollectionOverflow;
import unnamed.DeviceInfoHelperHolder;
import unnamed.DialogButtonListener;
import unnamed.DialogRef;
import unnamed.DispatcherProvider;
import unnamed.EdgeStyle;
import unnamed.EdgeToEdgeHelper;
import unnamed.FixedCornerSize;
import unnamed.FractionCornerSize;
import unnamed.GestureExclusionHelper;
import unnamed.InsetsController;
import unnamed.InsetsControllerApi23;
import unnamed.InsetsControllerApi30;
import unnamed.InsetsControllerApi35;
import unnamed.LayoutChangeListener;
import unnamed.MarginInsetsListener;
import unnamed.MaterialAlertDialog;
import unnamed.RoundCorner;
import unnamed.ShapeBuilder;
import unnamed.ShapeDrawable;
import unnamed.ThemedActivity;
import unnamed.ViewInsetsCompat;
import unnamed.ViewTagStore;
import unnamed.ViewWrapper;
import unnamed.WindowHelper;

/**
 * Full-screen touch grid test. It hides system bars, draws into the cutout, and keeps gesture-free
 * bands at the side edges. It offers a fail-or-retry dialog when cells were missed.
 */
public final class TouchTestActivity extends ThemedActivity {
    public static final int NONE = 0;

    public TouchTestCanvas touchCanvas;
    public DialogRef resultDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessChecker checker = DeviceInfoHelperHolder.checker;
        // Returning here leaves touchCanvas and resultDialog null, which onDestroy tolerates.
        if (!AccessChecker.isAllowed(this)) return;
        EdgeToEdgeHelper.apply(this);
        setContentView(R.layout.activity_test_touch);

        // Draw into the display-cutout (camera notch) area too.
        Window window = getWindow();
        // SHORT_EDGES lets the canvas reach into the cutout, so cells there can be touched too.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);

        ConstraintLayout root = findViewById(R.id.constraintTouchTest);
        // Edge-to-edge, with the insets controller picked for the running API level.
        WindowHelper.setDecorFitsSystemWindows(getWindow(), false);
        Window controllerWindow = getWindow();
        ViewWrapper rootWrapper = new ViewWrapper(root);
        int sdk = Build.VERSION.SDK_INT;
        InsetsController c;
        // The controller class is picked per API level: 35 and up, 30 to 34, and below 30.
        if (sdk >= 35) {
            c = new InsetsControllerApi35(controllerWindow, rootWrapper);
        } else if (sdk >= 30) {
            c = new InsetsControllerApi30(controllerWindow, rootWrapper);
        } else {
            c = new InsetsControllerApi23(controllerWindow, rootWrapper);
        }
        c.hide(519);
        c.apply();
        MaterialButton btnRestart = findViewById(R.id.btnRestart);
        MaterialButton btnStop = findViewById(R.id.btnStop);
        TextView txtProgress = findViewById(R.id.txtProgress);
        TextView txtHint = findViewById(R.id.txtHint);
        touchCanvas = findViewById(R.id.touchTestCanvas);

        // Rounded, translucent backgrounds for the two panels.
        float density = getResources().getDisplayMetrics().density;
        // Alpha 0xEB is 235 of 255, about 92% opaque.
        ColorStateList panelFill = ColorStateList.valueOf(0xEB1E2128);

        // Progress panel: pill shape (corners at half the size).
        Object shared = ShapeDrawable.SHARED;
        // One size object serves all four corners, since it is a fraction rather than a fixed
        // length.
        FractionCornerSize half = new FractionCornerSize(0.5F);
        ShapeBuilder pillShape = new ShapeBuilder(0);
        pillShape.topLeftCorner = new RoundCorner();
        pillShape.topRightCorner = new RoundCorner();
        pillShape.bottomRightCorner = new RoundCorner();
        pillShape.bottomLeftCorner = new RoundCorner();
        pillShape.topLeftSize = half;
        pillShape.topRightSize = half;
        pillShape.bottomRightSize = half;
        pillShape.bottomLeftSize = half;
        pillShape.topEdge = new EdgeStyle();
        pillShape.rightEdge = new EdgeStyle();
        pillShape.bottomEdge = new EdgeStyle();
        pillShape.leftEdge = new EdgeStyle();
        ShapeDrawable progressBackground = new ShapeDrawable(pillShape);
        progressBackground.setFillColor(panelFill);
        txtProgress.setBackground(progressBackground);

        // Hint panel: 20dp corners.
        float px20 = 20 * density;
        ShapeBuilder hintShape = new ShapeBuilder(0);
        hintShape.topLeftCorner = new RoundCorner();
        hintShape.topRightCorner = new RoundCorner();
        hintShape.bottomRightCorner = new RoundCorner();
        hintShape.bottomLeftCorner = new RoundCorner();
        hintShape.topLeftSize = new FixedCornerSize(px20);
        hintShape.topRightSize = new FixedCornerSize(px20);
        hintShape.bottomRightSize = new FixedCornerSize(px20);
        hintShape.bottomLeftSize = new FixedCornerSize(px20);
        hintShape.topEdge = new EdgeStyle();
        hintShape.rightEdge = new EdgeStyle();
        hintShape.bottomEdge = new EdgeStyle();
        hintShape.leftEdge = new EdgeStyle();
        ShapeDrawable hintBackground = new ShapeDrawable(hintShape);
        hintBackground.setFillColor(panelFill);
        txtHint.setBackground(hintBackground);

        // Keep the buttons and the progress panel clear of the system bars.
        int base = (int) (12 * density);
        MarginInsetsListener insetsListener =
                new MarginInsetsListener(btnRestart, txtProgress, btnStop, base);
        WeakHashMap<?, ?> viewMap = ViewTagStore.viewMap;
        ViewInsetsCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        if (touchCanvas != null) {
            touchCanvas.setListener(new CanvasProgressListener(txtProgress, this, txtHint, (byte) 9));
        }

        // Exclude a 200dp band, one cell wide, at the vertical centre of each side edge
        // from system gestures.
        if (touchCanvas != null) {
            // Example: a 1080x2400 canvas, cell width 108 and density 2.75 give a band 550 px tall
            // from 925 to 1475. The rects are 0–108 and 972–1080 wide. The cell width is truncated
            // to whole pixels.
            Runnable exclude = () -> {
                // Below Android Q this does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    float cw = touchCanvas.getCellWidth();
                    int excludeHeight = (int) (200 * density);
                    // A canvas shorter than 200dp makes excludeTop negative.
                    int excludeTop = (touchCanvas.getHeight() - excludeHeight) / 2;
                    int excludeBottom = excludeTop + excludeHeight;
                    GestureExclusionHelper.apply(touchCanvas, CollectionOverflow.asList(
                            // Left / right edge.
                            new Rect(0, excludeTop, (int) cw, excludeBottom),
                            new Rect(touchCanvas.getWidth() - (int) cw, excludeTop,
                                    touchCanvas.getWidth(), excludeBottom)));
                }
            };
            // Width, height and cell width are only meaningful after layout. Until then the work
            // goes to a layout listener instead.
            if (touchCanvas.isLaidOut() && !touchCanvas.isLayoutRequested()) exclude.run();
            else
                touchCanvas.addOnLayoutChangeListener(new LayoutChangeListener(touchCanvas, density));
        }

        btnRestart.setOnClickListener(new ActivityClickListener(this, (byte) 0));
        btnStop.setOnClickListener(new ActivityClickListener(this, (byte) 1));

        DispatcherProvider.collect(lifecycleOwner(), this,
                new CacheEntry(this, (byte) 22));
    }

    @Override
    public final void onDestroy() {
        // Dismiss before the window goes away and clear the reference, so no later call acts on a
        // stale dialog.
        if (resultDialog != null) resultDialog.dismiss();
        resultDialog = null;
        if (touchCanvas != null) touchCanvas.setListener(null);
        super.onDestroy();
    }

    /** If not every cell was touched, show the missed cells and ask whether to fail or retry. */
    public final void showMissedResult() {
        // No dialog is built for an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed() || touchCanvas == null) return;
        int total = touchCanvas.getTotalCount();
        // Only a non-empty grid with every cell touched counts as complete. A total of 0 is
        // treated as missed.
        if (total > 0 && touchCanvas.getTouchedCount() == total) return;
        // Make every missed grid cell visible while the user decides.
        touchCanvas.setShowMissed(true);
        // Keeps at most one result dialog alive.
        if (resultDialog != null) resultDialog.dismiss();
        MaterialAlertDialog builder = new MaterialAlertDialog(this);
        AlertParams params = (AlertParams) builder.params;
        params.title = getResources().getString(R.string.touch_test_missed);
        params.message = params.context.getText(R.string.touch_test_missed_message);
        // Not cancelable, so the user has to choose one of the two buttons.
        params.cancelable = false;
        builder.setNegativeButton(R.string.mark_failed,
                new DialogButtonListener(this, (byte) 0));
        builder.setPositiveButton(R.string.try_again, null);
        resultDialog = builder.create();
    }
}
