/*
 * Runs a multitouch check in which the activity registers itself as the canvas's status listener
 * and draws the screen from two public counts, touchCount and maxTouchCount. onCreate resolves
 * theme colours, builds a row of ten numbered round slots, wires the canvas and the pass and fail
 * buttons, and then draws the first state through updateTouchDisplay. updateTouchDisplay recolours
 * every slot and updates the texts from the two counts, and it enables passing only once two or
 * more touches were seen at once. The highest count survives recreation through the saved-state
 * bundle, while the live count restarts at zero. Either button stores its result under the
 * "multitouch" key.
 */
package com.obdevia.deviceinfo.tests;
import unnamed.SwitchingCallback;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.MultiTouchCanvas;

import java.util.WeakHashMap;

import unnamed.TestInfo;
import unnamed.ThemedActivity;

public final class MultitouchTestActivity extends ThemedActivity {
    public static final int NONE = 0;

    // ── Views ───────────────────────────────────────────────────────────────────
    public MultiTouchCanvas touchCanvas;
    public TextView         countView;
    public TextView         mostView;
    public TextView         questionView;
    public MaterialButton   successButton;

    // ── Slot indicators (one numbered shape per finger slot) ────────────────────
    private static final int MAX_SLOTS = 10;
    /**
     * Filled only in onCreate, and only when the slot container exists; otherwise the entries stay
     * null, which is why updateTouchDisplay skips null slots.
     */
    public final TextView[]          slotViews       = new TextView[MAX_SLOTS];
    /**
     * Index-aligned with slotViews, so slot i always uses drawable i; updateTouchDisplay changes
     * fill and stroke on these drawables in place, so no two slots may share one.
     */
    public final MaterialShapeDrawable[]     slotBackgrounds;

    // ── Theme colors resolved at create time ────────────────────────────────────
    public int primaryColor, onPrimaryColor;
    public int primaryContainerColor, onPrimaryContainerColor;
    public int outlineColor, outlineVariantColor;

    // ── State ───────────────────────────────────────────────────────────────────
    public int touchCount = 0;   // live
    /**
     * Slots with an index below this value but not below touchCount are drawn as reached earlier.
     */
    public int maxTouchCount = 0;   // highest reached, restored from saved state

    /**
     * Builds the backgrounds at construction so the final field is assigned once; each slot gets
     * its own drawable because its colours change on their own later.
     */
    public MultitouchTestActivity() {
        // One round (half-size corners) background per finger slot.
        MaterialShapeDrawable[] backgrounds = new MaterialShapeDrawable[MAX_SLOTS];
        for (int i = 0; i < MAX_SLOTS; i++) {
            RoundedCornerTreatment topLeft = new RoundedCornerTreatment();
            RoundedCornerTreatment topRight = new RoundedCornerTreatment();
            RoundedCornerTreatment bottomRight = new RoundedCornerTreatment();
            RoundedCornerTreatment bottomLeft = new RoundedCornerTreatment();
            EdgeTreatment topEdge = new EdgeTreatment();
            EdgeTreatment rightEdge = new EdgeTreatment();
            EdgeTreatment bottomEdge = new EdgeTreatment();
            EdgeTreatment leftEdge = new EdgeTreatment();
            // On the square 24dp slot, half-size corners on all four sides give a full circle.
            RelativeCornerSize half = new RelativeCornerSize(0.5F);
            ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
            builder.setTopLeftCorner(topLeft);
            builder.setTopRightCorner(topRight);
            builder.setBottomRightCorner(bottomRight);
            builder.setBottomLeftCorner(bottomLeft);
            builder.setTopLeftCornerSize(half);
            builder.setTopRightCornerSize(half);
            builder.setBottomRightCornerSize(half);
            builder.setBottomLeftCornerSize(half);
            builder.setTopEdge(topEdge);
            builder.setRightEdge(rightEdge);
            builder.setBottomEdge(bottomEdge);
            builder.setLeftEdge(leftEdge);
            backgrounds[i] = new MaterialShapeDrawable(builder.build());
        }
        slotBackgrounds = backgrounds;
    }

    // ── Lifecycle ───────────────────────────────────────────────────────────────
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app is not ready, onCreate stops here and every view field stays null, which
        // the null checks in onDestroy and updateTouchDisplay cover.
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_multitouch);

        View root = findViewById(R.id.cordMultitouchTest);
        SwitchingCallback insetsListener = new SwitchingCallback((byte) 26);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));

        // Each colour falls back to a fixed value when the theme does not resolve the attribute,
        // so all six colours are set before the first draw.
        Integer resolvedPrimary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        primaryColor = resolvedPrimary != null ? resolvedPrimary : 0xFF415F91;
        Integer resolvedOnPrimary = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimary);
        onPrimaryColor = resolvedOnPrimary != null ? resolvedOnPrimary : 0xFFFFFFFF;
        Integer resolvedPrimaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorPrimaryContainer);
        primaryContainerColor = resolvedPrimaryContainer != null ? resolvedPrimaryContainer : 0xFFD6E3FF;
        Integer resolvedOnPrimaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);
        onPrimaryContainerColor = resolvedOnPrimaryContainer != null ? resolvedOnPrimaryContainer : 0xFF284777;
        Integer resolvedOutline = MaterialColors.getColorOrNull(this, R.attr.colorOutline);
        outlineColor = resolvedOutline != null ? resolvedOutline : 0xFF74777F;
        Integer resolvedOutlineVariant = MaterialColors.getColorOrNull(this, R.attr.colorOutlineVariant);
        outlineVariantColor = resolvedOutlineVariant != null ? resolvedOutlineVariant : 0xFFC4C6D0;

        countView = findViewById(R.id.txtTouchCount);
        mostView = findViewById(R.id.txtTouchMost);
        questionView = findViewById(R.id.textView);

        // One numbered slot view per possible finger.
        LinearLayout slots = findViewById(R.id.layoutTouchSlots);
        // Without the container no slot views are created, and updateTouchDisplay then skips every
        // slot.
        if (slots != null) {
            // dp to pixels: at density 2.0 this is 48 px, and width and height are equal so the
            // rounded corners form a circle.
            int size = (int) (24 * getResources().getDisplayMetrics().density); // 24dp
            for (int i = 0; i < MAX_SLOTS; i++) {
                TextView slot = new TextView(this);
                slot.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                slot.setGravity(Gravity.CENTER);
                slot.setTextSize(11);
                slot.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                slot.setText(String.valueOf(i + 1));
                slot.setBackground(slotBackgrounds[i]);
                // Each slot only repeats a digit, while the count and most views carry the numbers
                // as text.
                slot.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                slotViews[i] = slot;
                slots.addView(slot);
                // Spacers go only between slots: ten slots get nine weighted gaps, so the first
                // and last slots sit at the container's ends.
                if (i < MAX_SLOTS - 1) {
                    // Stretch ("space-between") by absorbing free width in every gap.
                    slots.addView(new Space(this),
                            new LinearLayout.LayoutParams(0, 0, 1f));
                }
            }
        }

        // Restore the highest count reached from saved state; current count starts at zero.
        maxTouchCount = (savedInstanceState != null)
                ? savedInstanceState.getInt("multitouch_most", 0) : 0;
        touchCanvas = findViewById(R.id.multiTouchCanvas);
        if (touchCanvas != null) {
            // Registers this activity with the canvas; onDestroy clears the registration again.
            touchCanvas.setStatusListener(this);
        }

        MaterialButton fail = findViewById(R.id.imgBtnFailed);
        // Stores 0 under "multitouch", and the success button stores 1 under the same key.
        fail.setOnClickListener(v -> TestInfo.storeResult(this, "multitouch", 0));

        successButton = findViewById(R.id.imgBtnSuccess);
        if (successButton != null) {
            // Starts disabled on the first draw and is enabled by updateTouchDisplay once
            // maxTouchCount reaches 2.
            successButton.setOnClickListener(v -> TestInfo.storeResult(this, "multitouch", 1));
        }

        // Runs after the colours, slots and restored maxTouchCount are in place, so the first
        // frame already shows the saved highest count.
        updateTouchDisplay();
    }

    @Override
    public final void onDestroy() {
        // Cleared before super so the canvas keeps no reference to this activity.
        if (touchCanvas != null) touchCanvas.setStatusListener(null);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the highest count is saved, under the same "multitouch_most" key that onCreate
        // reads; touchCount is not saved.
        outState.putInt("multitouch_most", maxTouchCount);
    }

    /**
     * Reads only fields and rewrites every text, slot colour and button state, so it can be called
     * again after either count changes.
     */
    public final void updateTouchDisplay() {
        if (countView != null) {
            // The prompt shows only before anything was counted; with touchCount 0 and
            // maxTouchCount 3 the touches string shows 0 instead.
            boolean putFingers = touchCount == 0 && maxTouchCount == 0;
            countView.setText(putFingers
                    ? getString(R.string.multitouch_put_fingers)
                    : getString(R.string.multitouch_touches, touchCount));
        }
        if (mostView != null) {
            mostView.setText(getString(R.string.multitouch_most_at_once, maxTouchCount));
        }

        // A 2dp outline in pixels, used only for slots that have not been reached yet.
        float strokePx = 2 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < MAX_SLOTS; i++) {
            TextView slot = slotViews[i];
            if (slot == null) continue;
            MaterialShapeDrawable bg = slotBackgrounds[i];
            int fill, text;
            // Indices start at zero, so with touchCount 3 and maxTouchCount 5, slots 1 to 3 get
            // the primary fill, slots 4 and 5 the container fill, and slots 6 to 10 only an
            // outline.
            if (i < touchCount) {                       // a finger is down here right now
                fill = primaryColor;
                bg.setFillColor(ColorStateList.valueOf(fill));
                // A zero width removes the outline left from an earlier not-reached draw, since
                // the same drawable is reused on every call.
                bg.setStroke(0, fill);
                text = onPrimaryColor;
            } else if (i < maxTouchCount) {             // reached earlier, just lifted
                fill = primaryContainerColor;
                bg.setFillColor(ColorStateList.valueOf(fill));
                bg.setStroke(0, fill);
                text = onPrimaryContainerColor;
            } else {                                    // not reached yet
                // A transparent fill with an outline marks a slot that has not been reached.
                bg.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
                bg.setStroke(strokePx, outlineVariantColor);
                text = outlineColor;
            }
            slot.setTextColor(text);
        }

        // The test can pass once two or more touches were seen at the same time.
        boolean reached = maxTouchCount >= 2;

        if (questionView != null) {
            questionView.setText(
                    reached ? R.string.multitouch_test_question : R.string.multitouch_question_pending);
        }

        // This is set on every call, so the button is disabled again whenever maxTouchCount is
        // below 2.
        if (successButton != null) successButton.setEnabled(reached);
    }
}
