/*
 * Runs a three-step Bluetooth check screen (adapter found, turned on, on) and shows each step as a
 * badge, a title and a sub message. The run's state lives in shared fields (phase, stepStates,
 * stepSubIds, progress, failSubId), and updateUi redraws every view from them. failStep and
 * markPassed end a run. Each cancels both jobs, sets the fields, redraws, and writes the outcome
 * to the tests preferences under bluetooth_test_status: 1 for pass, 0 for fail. onCreate finds
 * views, resolves theme colors, registers the state receiver and looks up the adapter, then either
 * restores a saved run or launches the check job. onSaveInstanceState stores messages as indexes
 * into subMessageIds so the restore path can check them.
 */
package com.obdevia.deviceinfo.tests;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.Job;
import unnamed.ActionCoroutine;
import unnamed.ActionReceiver;
import unnamed.BluetoothTestClickListener;
import unnamed.SuspendTask;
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
import androidx.core.math.MathUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.CoroutineLauncher;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obdevia.deviceinfo.R;

import java.util.WeakHashMap;

import unnamed.BaseActivity;

public final class BluetoothTestActivity extends BaseActivity {

    /**
     * Used as a color int: 0 is fully transparent, so a pending badge shows only its ring.
     */
    public static final int ZERO = 0;

    public CircularProgressIndicator progressIndicator;
    public ImageView stateIcon;
    public TextView titleText;
    public TextView subText;
    public MaterialButton testAgainButton;
    public MaterialButton doneButton;

    /**
     * One slot per step, in the order found, turn on, on; a slot stays null when its row or child
     * view is absent, and updateUi then skips it.
     */
    public final TextView[] stepBadgeViews = new TextView[3];
    public final TextView[] stepTitleViews = new TextView[3];
    public final TextView[] stepSubViews = new TextView[3];

    /**
     * One drawable per badge so each step can take its own fill and stroke; a single shared
     * drawable would paint every badge alike.
     */
    public final MaterialShapeDrawable[] stepBackgrounds;
    public final MaterialShapeDrawable iconBackground;

    public BluetoothAdapter bluetoothAdapter;
    /**
     * True only after registerReceiver succeeded, so onDestroy unregisters just a receiver that
     * was really registered.
     */
    public boolean receiverRegistered;

    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    public final ActionReceiver stateReceiver;

    /**
     * Kept so failStep, markPassed, onDestroy and a fresh start can cancel them; turnOnJob's
     * isActive is also saved as bt_turning_on.
     */
    public Job checkJob;
    public Job turnOnJob;

    /**
     * Theme colors resolved once in onCreate, each with a fixed ARGB fallback for a theme that
     * lacks the attribute.
     */
    public int primaryColor;
    public int onPrimaryColor;
    public int primaryContainerColor;
    public int onPrimaryContainerColor;
    public int errorColor;
    public int onErrorColor;
    public int errorContainerColor;
    public int onErrorContainerColor;
    public int onSurfaceColor;
    public int onSurfaceVariantColor;
    public int outlineColor;
    public int outlineVariantColor;

    // Phase: 1 running, 2 passed, 3 failed
    public int phase;
    // Step states: 0 pending, 1 active, 2 done, 3 failed, 4 skipped
    public final int[] stepStates = {1, 0, 0};
    /**
     * Current sub message per step as string resource ids; each id should also be in
     * subMessageIds, because onSaveInstanceState saves it as an index there and a missing id saves
     * -1.
     */
    public final int[] stepSubIds = {
            R.string.bluetooth_step_checking,
            R.string.bluetooth_step_allow,
            R.string.waiting
    };
    /**
     * Percent shown by the indicator, 0 to 100; the restore path clamps it into this range and
     * both end paths set it to 100.
     */
    public int progress;
    /**
     * Sub text shown under the title once the run has failed; bluetooth_sub_failed is also the
     * fallback when a saved index is out of range.
     */
    public int failSubId = R.string.bluetooth_sub_failed;

    /**
     * Field work done here rather than in onCreate so the final drawables, launcher, message table
     * and receiver exist before any lifecycle callback runs.
     */
    public BluetoothTestActivity() {
        MaterialShapeDrawable[] bhs = new MaterialShapeDrawable[3];
        for (int i = 0; i < 3; i++) bhs[i] = createRoundedShape();
        this.stepBackgrounds = bhs;
        this.iconBackground = createRoundedShape();
        this.bluetoothEnableLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Allowed: the turn-on step waits up to 15 s for STATE_ON; refused: step 1 fails.
                    if (result.getResultCode() == RESULT_OK) {
                        // Stored in turnOnJob so later end paths and onDestroy can cancel this
                        // wait.
                        this.turnOnJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 0), 3);
                    } else {
                        // Step 1 is the turn-on step, so step 0 keeps its state and step 2 becomes
                        // skipped.
                        failStep(1, R.string.not_allowed, R.string.bluetooth_sub_failed);
                    }
                });
        // Fixed table that maps saved indexes back to string ids. Order matters: a saved index
        // means this position, so reordering or removing entries changes what an older saved state
        // restores to. For example, waiting sits at index 5 and bluetooth_sub_failed at index 13.
        this.subMessageIds = new int[]{
                R.string.bluetooth_step_checking,
                R.string.bluetooth_step_found_desc,
                R.string.bluetooth_step_allow,
                R.string.already_on,
                R.string.turning_on,
                R.string.waiting,
                R.string.working,
                R.string.not_found,
                R.string.not_allowed,
                R.string.permission_denied,
                R.string.something_went_wrong,
                R.string.skipped,
                R.string.done,
                R.string.bluetooth_sub_failed,
                R.string.bluetooth_not_available
        };
        // Built with this activity; onCreate registers it for adapter STATE_CHANGED broadcasts.
        this.stateReceiver = new ActionReceiver(this, ((byte) 1));
    }

    /**
     * Returns a new drawable on each call, so callers never share one. With every corner at half
     * the size, a 24 px square badge gets 12 px radii and draws as a circle.
     */
    public static MaterialShapeDrawable createRoundedShape() {
        RoundedCornerTreatment topLeft = new RoundedCornerTreatment();
        RoundedCornerTreatment topRight = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRight = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeft = new RoundedCornerTreatment();
        EdgeTreatment topEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();
        // Corner radius of half the size gives a fully rounded shape
        RelativeCornerSize radius = new RelativeCornerSize(0.5F);
        // Plain EdgeTreatment edges keep the sides straight, so the corners alone give the shape.
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        builder.setTopLeftCorner(topLeft);
        builder.setTopRightCorner(topRight);
        builder.setBottomRightCorner(bottomRight);
        builder.setBottomLeftCorner(bottomLeft);
        builder.setTopLeftCornerSize(radius);
        builder.setTopRightCornerSize(radius);
        builder.setBottomRightCornerSize(radius);
        builder.setBottomLeftCornerSize(radius);
        builder.setTopEdge(topEdge);
        builder.setRightEdge(rightEdge);
        builder.setBottomEdge(bottomEdge);
        builder.setLeftEdge(leftEdge);
        return new MaterialShapeDrawable(builder.build());
    }

    /**
     * Declared after the constructor but assigned in it; Java allows this for a final field.
     */
    public final int[] subMessageIds;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When this returns false, none of the views, colors, receiver, adapter or jobs below are
        // set up.
        if (!AppUtils.ensureReady(this)) {
            return;
        }

        EdgeToEdge.enable(this);
        this.setContentView(R.layout.activity_test_bluetooth);
        View root = this.findViewById(R.id.cordBluetoothTest);
        SwitchingCallback insetsListener = new SwitchingCallback((byte) 13);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        setSupportActionBar((MaterialToolbar) this.findViewById(R.id.toolbar));
        this.progressIndicator = (CircularProgressIndicator) this.findViewById(R.id.progressBluetooth);
        this.stateIcon = (ImageView) this.findViewById(R.id.imgBluetoothState);
        this.titleText = (TextView) this.findViewById(R.id.txtBluetoothTitle);
        this.subText = (TextView) this.findViewById(R.id.txtBluetoothSub);
        this.testAgainButton = (MaterialButton) this.findViewById(R.id.btnTestAgain);
        this.doneButton = (MaterialButton) this.findViewById(R.id.btnDone);
        MaterialButton done = this.doneButton;
        if (done != null) {
            done.setOnClickListener(new BluetoothTestClickListener(this, (byte) 0));
        }
        MaterialButton testAgain = this.testAgainButton;
        if (testAgain != null) {
            testAgain.setOnClickListener(new BluetoothTestClickListener(this, (byte) 1));
        }
        // Row ids and labels are parallel arrays indexed by step. Each row holds children with the
        // same ids, so lookups go through the row view to reach that row's badge, title and sub
        // text.
        int[] ids = {R.id.stepFound, R.id.stepTurnOn, R.id.stepOn};
        int[] labels = {R.string.bluetooth_step_found, R.string.bluetooth_step_turn_on, R.string.bluetooth_step_on};
        int i = 0;
        while (i < 3) {
            View step = this.findViewById(ids[i]);
            if (step != null) {
                this.stepBadgeViews[i] = step.findViewById(R.id.txtStepBadge);
                this.stepTitleViews[i] = step.findViewById(R.id.txtStepTitle);
                this.stepSubViews[i] = step.findViewById(R.id.txtStepSub);
                TextView title = this.stepTitleViews[i];
                if (title != null) {
                    title.setText(labels[i]);
                }
                View badge = this.stepBadgeViews[i];
                if (badge != null) {
                    badge.setBackground(this.stepBackgrounds[i]);
                }
            }
            ++i;
        }

        if (this.stateIcon != null) {
            this.stateIcon.setBackground(this.iconBackground);
        }

        // Each color follows the same pattern: the theme attribute if it resolves, otherwise the
        // fixed fallback beside it.
        Integer primary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        this.primaryColor = primary != null ? primary.intValue() : -12492911;
        Integer onPrimary = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimary);
        this.onPrimaryColor = onPrimary != null ? onPrimary.intValue() : -1;
        Integer primaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorPrimaryContainer);
        this.primaryContainerColor = primaryContainer != null ? primaryContainer.intValue() : -2694145;
        Integer onPrimaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);
        this.onPrimaryContainerColor = onPrimaryContainer != null ? onPrimaryContainer.intValue() : -14137481;
        Integer error = MaterialColors.getColorOrNull(this, R.attr.colorError);
        this.errorColor = error != null ? error.intValue() : -4580838;
        Integer onError = MaterialColors.getColorOrNull(this, R.attr.colorOnError);
        this.onErrorColor = onError != null ? onError.intValue() : -1;
        Integer errorContainer = MaterialColors.getColorOrNull(this, R.attr.colorErrorContainer);
        this.errorContainerColor = errorContainer != null ? errorContainer.intValue() : -9514;
        Integer onErrorContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnErrorContainer);
        this.onErrorContainerColor = onErrorContainer != null ? onErrorContainer.intValue() : -7143414;
        Integer onSurface = MaterialColors.getColorOrNull(this, R.attr.colorOnSurface);
        this.onSurfaceColor = onSurface != null ? onSurface.intValue() : -15131616;
        Integer onSurfaceVariant = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
        this.onSurfaceVariantColor = onSurfaceVariant != null ? onSurfaceVariant.intValue() : -12302514;
        Integer outline = MaterialColors.getColorOrNull(this, R.attr.colorOutline);
        this.outlineColor = outline != null ? outline.intValue() : -9144449;
        Integer outlineVariant = MaterialColors.getColorOrNull(this, R.attr.colorOutlineVariant);
        this.outlineVariantColor = outlineVariant != null ? outlineVariant.intValue() : -3881264;

        // A failed registration is only logged; receiverRegistered stays false and the screen
        // still runs.
        try {
            this.registerReceiver(this.stateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
            this.receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter stays null without the Bluetooth system feature, without a BluetoothManager
        // service, or on any exception. isBluetoothOn then reports off.
        BluetoothAdapter adapter = null;
        try {
            if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                Object service = this.getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothManager manager = null;
                if (service instanceof BluetoothManager) {
                    manager = (BluetoothManager) service;
                }

                if (manager != null) {
                    adapter = manager.getAdapter();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter = null;
        }

        this.bluetoothAdapter = adapter;

        // Restore a previous run if the saved state is complete and valid
        if (bundle != null) {
            // A saved phase of 0 means no run was recorded, so the code falls through to a fresh
            // check.
            int savedPhase = bundle.getInt("bt_phase", 0);
            if (savedPhase != 0) {
                int[] savedStates = bundle.getIntArray("bt_step_state");
                if (savedStates != null) {
                    int[] savedSubs = bundle.getIntArray("bt_step_sub");
                    // A restore is accepted only when phase is 1 to 3, both arrays hold exactly
                    // three entries, and every step state is 0 to 4. Anything else starts a fresh
                    // check.
                    if (savedSubs != null && savedStates.length == 3 && savedSubs.length == 3
                            && 1 <= savedPhase && savedPhase < 4) {
                        boolean valid = true;
                        for (int state : savedStates) {
                            if (state < 0 || state >= 5) {
                                valid = false;
                                break;
                            }
                        }

                        if (valid) {
                            this.phase = savedPhase;
                            // Copied into the existing final array, because stepStates cannot be
                            // reassigned.
                            System.arraycopy(savedStates, 0, this.stepStates, 0, 3);
                            int step = 0;
                            while (step < 3) {
                                int[] messages = this.subMessageIds;
                                int index = savedSubs[step];
                                // Each saved index is bounds-checked on its own. For example, a
                                // saved {0, 2, 5} restores to checking, allow and waiting, while a
                                // -1 from an unknown id becomes waiting.
                                Integer message = index >= 0 && index < messages.length ? Integer.valueOf(messages[index]) : null;
                                int messageId = message != null ? message.intValue() : R.string.waiting;
                                this.stepSubIds[step] = messageId;
                                ++step;
                            }

                            this.progress = MathUtils.clamp(bundle.getInt("bt_progress", 0), 0, 100);
                            // Defaults to -1 when absent, which falls back to
                            // bluetooth_sub_failed.
                            int failIndex = bundle.getInt("bt_fail_sub", -1);
                            int[] messages = this.subMessageIds;
                            Integer failMessage = failIndex >= 0 && failIndex < messages.length ? Integer.valueOf(messages[failIndex]) : null;

                            this.failSubId = failMessage != null ? failMessage.intValue() : R.string.bluetooth_sub_failed;
                            // No animation, so the restored progress appears at once instead of
                            // sweeping up from zero.
                            this.updateUi(false);
                            // A restored running phase passes immediately if the adapter is
                            // already on. The enable screen's answer still reaches the new
                            // launcher; a turn-on wait that the old screen had started starts
                            // again.
                            if (this.phase == 1) {
                                if (this.isBluetoothOn()) {
                                    this.markPassed();
                                } else if (bundle.getBoolean("bt_turning_on")) {
                                    this.turnOnJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActionCoroutine(this, null, (byte) 0), 3);
                                }
                            }

                            // Returning here keeps a restored run from also starting a new check
                            // job below.
                            return;
                        }
                    }
                }
            }
        }

        // Cancels any earlier check before launching, so only one check job runs.
        Job job = this.checkJob;
        if (job != null) {
            job.cancel(null);
        }

        this.checkJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, (scope, c) -> new SuspendTask((byte) 0, this).run((kotlin.coroutines.Continuation) c), 3);
    }

    /**
     * Both jobs are cancelled before unregistering, and errors from unregisterReceiver are
     * swallowed so super.onDestroy always runs.
     */
    @Override
    public final void onDestroy() {
        Job job = this.checkJob;
        if (job != null) {
            job.cancel(null);
        }

        job = this.turnOnJob;
        if (job != null) {
            job.cancel(null);
        }

        if (this.receiverRegistered) {
            try {
                this.unregisterReceiver(this.stateReceiver);
            } catch (Throwable ignored) {
            }

            this.receiverRegistered = false;
        }

        super.onDestroy();
    }

    /**
     * Saves every field the restore path in onCreate reads back under the same keys.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("bt_phase", this.phase);
        // True only while a turn-on wait is still running, which lets the restore path start that
        // wait again.
        bundle.putBoolean("bt_turning_on", this.turnOnJob != null && this.turnOnJob.isActive());
        bundle.putIntArray("bt_step_state", this.stepStates);
        // String ids are saved as positions in subMessageIds. ArraysKt.indexOf gives -1 for an id
        // not in the table, and the restore path maps -1 to waiting.
        int[] subIndexes = new int[3];
        int i;
        for (i = 0; i < 3; ++i) {
            subIndexes[i] = ArraysKt.indexOf(this.subMessageIds, this.stepSubIds[i]);
        }

        bundle.putIntArray("bt_step_sub", subIndexes);
        bundle.putInt("bt_progress", this.progress);
        // Same index scheme for the failure text; an id outside the table saves -1 and restores as
        // bluetooth_sub_failed.
        bundle.putInt("bt_fail_sub", ArraysKt.indexOf(this.subMessageIds, this.failSubId));
    }

    /**
     * step must be 0 to 2, or the array writes throw. Both jobs are cancelled first so neither
     * keeps running after the test has ended.
     */
    public final void failStep(int step, int subId, int failSub) {
        Job job = this.checkJob;
        if (job != null) {
            job.cancel(null);
        }

        job = this.turnOnJob;
        if (job != null) {
            job.cancel(null);
        }

        // Example: failStep(1, not_allowed, bluetooth_sub_failed) leaves step 0 as it was, sets
        // step 1 to failed with not_allowed, and sets step 2 to skipped with the skipped text.
        this.phase = 3;
        this.stepStates[step] = 3;
        this.stepSubIds[step] = subId;
        int i;
        // Steps after the failed one are marked skipped; earlier steps keep their current state
        // and message.
        for (i = step + 1; i < 3; ++i) {
            this.stepStates[i] = 4;
            this.stepSubIds[i] = R.string.skipped;
        }

        this.failSubId = failSub;
        this.progress = 100;
        this.updateUi(true);
        // Mode 0 is Context.MODE_PRIVATE; apply writes in the background without blocking the UI
        // thread.
        SharedPreferences preferences = this.getSharedPreferences("tests", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("bluetooth_test_status", 0);
        editor.apply();
    }

    /**
     * Any exception from the adapter is treated as off, the same as having no adapter.
     */
    public final boolean isBluetoothOn() {
        try {
            BluetoothAdapter adapter = this.bluetoothAdapter;
            if (adapter != null && adapter.isEnabled()) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Returns early when already passed, so a second call neither redraws nor writes the
     * preference again.
     */
    public final void markPassed() {
        if (this.phase == 2) {
            return;
        }

        Job job = this.checkJob;
        if (job != null) {
            job.cancel(null);
        }

        job = this.turnOnJob;
        if (job != null) {
            job.cancel(null);
        }

        this.phase = 2;
        this.stepStates[0] = 2;
        this.stepSubIds[0] = R.string.bluetooth_step_found_desc;
        // A turn-on step that is already done keeps its own sub message; otherwise it is marked
        // done with the generic text.
        if (this.stepStates[1] != 2) {
            this.stepStates[1] = 2;
            this.stepSubIds[1] = R.string.done;
        }

        this.stepStates[2] = 2;
        this.stepSubIds[2] = R.string.working;
        this.progress = 100;
        this.updateUi(true);
        SharedPreferences preferences = this.getSharedPreferences("tests", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("bluetooth_test_status", 1);
        editor.apply();
    }

    /**
     * Pure redraw from the shared fields; animate only affects the progress indicator. Every view
     * is null-checked, so a layout missing any of them still works.
     */
    public final void updateUi(boolean animate) {
        boolean finished = true;
        // phase 1, or phase 0 before a run starts, counts as neither passed nor failed, so the
        // buttons stay disabled.
        int passed = this.phase == 2 ? 1 : 0;
        int failed = this.phase == 3 ? 1 : 0;
        if (passed != 0 || failed != 0) {
        } else {
            finished = false;
        }

        CircularProgressIndicator indicator = this.progressIndicator;
        if (indicator != null) {
            int errorColor;
            if (failed != 0) {
                errorColor = this.errorColor;
            } else {
                errorColor = this.primaryColor;
            }

            indicator.setIndicatorColor(errorColor);
            indicator.setProgressCompat(this.progress, animate);
        }

        if (this.stateIcon != null) {
            int icon = R.drawable.ic_bluetooth;
            if (passed != 0) {
                icon = R.drawable.ic_check;
            } else {
                if (failed != 0) {
                    icon = R.drawable.ic_close;
                }
            }

            this.stateIcon.setImageResource(icon);
        }

        // Icon circle colors: passed uses a primary fill with an on-primary tint, failed uses
        // error-container colors, and running uses primary-container colors. The local names do
        // not match these roles.
        int onPrimaryContainerColor = passed != 0 ? this.primaryColor : (failed != 0 ? this.errorContainerColor : this.primaryContainerColor);
        int onErrorContainerColor = passed != 0 ? this.onPrimaryColor : (failed != 0 ? this.onErrorContainerColor : this.onPrimaryContainerColor);
        this.iconBackground.setFillColor(ColorStateList.valueOf(onPrimaryContainerColor));
        if (this.stateIcon != null) {
            this.stateIcon.setImageTintList(ColorStateList.valueOf(onErrorContainerColor));
        }

        TextView title = this.titleText;
        int[] states = this.stepStates;
        if (title != null) {
            // While running, the title shows turning on only when step 1 is active (state 1);
            // otherwise it shows checking.
            int titleId = passed != 0 ? R.string.test_passed
                    : (failed != 0 ? R.string.test_failed
                    : (states[1] == 1 ? R.string.bluetooth_turning_on : R.string.bluetooth_checking));
            title.setText(titleId);
        }

        title = this.titleText;
        if (title != null) {
            int titleColor = failed != 0 ? this.errorColor : this.onSurfaceColor;
            title.setTextColor(titleColor);
        }

        TextView sub = this.subText;
        if (sub != null) {
            int subId = passed != 0 ? R.string.bluetooth_sub_passed : (failed != 0 ? this.failSubId : R.string.bluetooth_sub_working);
            sub.setText(subId);
        }

        int i;
        for (i = 0; i < 3; ++i) {
            TextView badge = this.stepBadgeViews[i];
            if (badge != null) {
                int state = states[i];
                // A 2 dp ring converted to pixels; at density 3.0 the stroke is 6 px.
                float strokeWidth = 2.0F * this.getResources().getDisplayMetrics().density;
                MaterialShapeDrawable background = this.stepBackgrounds[i];
                // Done (2) shows a check on a primary fill and failed (3) a cross on an error
                // fill. Pending, active and skipped show the step number, with an active step
                // drawn in the primary color.
                if (state != 2) {
                    if (state != 3) {
                        badge.setText(String.valueOf(i + 1));
                        boolean active = state == 1;
                        badge.setTextColor(active ? this.primaryColor : this.outlineColor);
                        // The fill is reset on every redraw because this drawable may have been
                        // filled by an earlier done or failed state.
                        background.setFillColor(ColorStateList.valueOf(ZERO));
                        background.setStroke(strokeWidth, active ? this.primaryColor : this.outlineVariantColor);
                    } else {
                        badge.setText("✕");
                        badge.setTextColor(this.onErrorColor);
                        background.setFillColor(ColorStateList.valueOf(this.errorColor));
                        background.setStroke(0f, this.errorColor);
                    }
                } else {
                    badge.setText("✓");
                    badge.setTextColor(this.onPrimaryColor);
                    background.setFillColor(ColorStateList.valueOf(this.primaryColor));
                    background.setStroke(0f, this.primaryColor);
                }

                // Pending (0) and skipped (4) steps get the outline color for their titles;
                // active, done and failed steps use the normal text color.
                boolean reached = state == 2 || state == 3 || state == 1;
                TextView stepTitle = this.stepTitleViews[i];
                if (stepTitle != null) {
                    int stepTitleColor = reached ? this.onSurfaceColor : this.outlineColor;
                    stepTitle.setTextColor(stepTitleColor);
                }

                TextView stepSub = this.stepSubViews[i];
                if (stepSub != null) {
                    stepSub.setText(this.stepSubIds[i]);
                }

                stepSub = this.stepSubViews[i];
                if (stepSub != null) {
                    int stepSubColor;
                    if (state == 3) {
                        stepSubColor = this.errorColor;
                    } else {
                        stepSubColor = this.onSurfaceVariantColor;
                    }

                    stepSub.setTextColor(stepSubColor);
                }
            }
        }

        // Both buttons are enabled only when the run has finished, that is, when phase is 2 or 3.
        if (this.doneButton != null) {
            this.doneButton.setEnabled(finished);
        }

        if (this.testAgainButton != null) {
            this.testAgainButton.setEnabled(finished);
        }
    }
}
