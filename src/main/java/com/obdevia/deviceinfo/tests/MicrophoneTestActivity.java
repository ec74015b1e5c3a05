/*
 * Runs a microphone check that shows a waveform, a pulse, a decibel readout and a status pill
 * saying whether sound is detected. If the device reports a microphone, onCreate launches an
 * ActionCoroutine on the lifecycle scope. startListening launches a RecordingRunnable job on the
 * default dispatcher. recordingJob is the shared handle: startListening will not start a second
 * job while one is active, and onPause cancels it and resets every view to silence. The pass and
 * fail buttons store 1 or 0 under the "microphone" key.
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
import java.util.Objects;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.MicPulseView;
import com.obdevia.deviceinfo.utils.MicWaveformView;

import unnamed.BaseActivity;
import kotlinx.coroutines.Job;
import unnamed.ActionCoroutine;
import unnamed.RecordingRunnable;
import unnamed.TestInfo;

public final class MicrophoneTestActivity extends BaseActivity {
    /**
     * Passed to updateDecibelText to show a zero reading before any data arrives and after a
     * pause.
     */
    public static final int NO_VALUE = 0;

    public MicWaveformView waveformView;
    public MicPulseView pulseView;
    public TextView micDbText;
    public TextView micStatusText;

    public int primaryColor;
    public int onSurfaceVariantColor;
    public int outlineVariantColor;
    public int primaryContainerColor;
    public int onPrimaryContainerColor;
    public int surfaceContainerHighColor;
    public int lastDb;
    /** Level updates received; every fourth one refreshes the dB text. */
    public int levelUpdates;
    /**
     * Boxed so that null means nothing has been shown yet; because it starts as null, the first
     * updateDetectedState call always paints, whichever value it gets.
     */
    public Boolean lastSoundDetected;
    /**
     * The status pill background; updateDetectedState recolours this one instance.
     */
    public final MaterialShapeDrawable backgroundDrawable;

    /**
     * A small oval shown before the status text, whose colour follows the detected state.
     */
    public final GradientDrawable indicatorDot = new GradientDrawable();

    /**
     * Handle of the current recording coroutine; it is null before the first start and kept after
     * a cancel, so startListening checks isActive and not only null.
     */
    public Job recordingJob;

    /**
     * When true, onResume calls startListening.
     */
    public boolean pendingStart;

    public MicrophoneTestActivity() {
        // Rounded corners sized at half of the view, straight edges
        RelativeCornerSize halfCornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel.Builder shape = ShapeAppearanceModel.builder();
        shape.setTopLeftCorner(new RoundedCornerTreatment());
        shape.setTopRightCorner(new RoundedCornerTreatment());
        shape.setBottomRightCorner(new RoundedCornerTreatment());
        shape.setBottomLeftCorner(new RoundedCornerTreatment());
        shape.setTopLeftCornerSize(halfCornerSize);
        shape.setTopRightCornerSize(halfCornerSize);
        shape.setBottomRightCornerSize(halfCornerSize);
        shape.setBottomLeftCornerSize(halfCornerSize);
        shape.setTopEdge(new EdgeTreatment());
        shape.setRightEdge(new EdgeTreatment());
        shape.setBottomEdge(new EdgeTreatment());
        shape.setLeftEdge(new EdgeTreatment());
        backgroundDrawable = new MaterialShapeDrawable(shape.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ensureReady reports false, onCreate returns before any view is found; later methods
        // guard each view with a null check.
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_microphone);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordMicrophoneTest), new SwitchingCallback((byte) 24));

        setSupportActionBar(findViewById(R.id.toolbar));

        MaterialButton imgBtnFailed = findViewById(R.id.imgBtnFailed);
        MaterialButton imgBtnSuccess = findViewById(R.id.imgBtnSuccess);

        imgBtnFailed.setOnClickListener(v -> TestInfo.storeResult(this, "microphone", 0));

        imgBtnSuccess.setOnClickListener(v -> TestInfo.storeResult(this, "microphone", 1));

        waveformView = findViewById(R.id.waveformMicrophone);
        pulseView = findViewById(R.id.pulseMicrophone);
        micDbText = findViewById(R.id.txtMicDb);
        micStatusText = findViewById(R.id.txtMicStatus);

        Integer colorPrimary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        primaryColor = colorPrimary != null ? colorPrimary : 0xFF415F91;

        Integer colorOnSurfaceVariant = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
        onSurfaceVariantColor = colorOnSurfaceVariant != null ? colorOnSurfaceVariant : 0xFF44474E;

        Integer colorOutlineVariant = MaterialColors.getColorOrNull(this, R.attr.colorOutlineVariant);
        outlineVariantColor = colorOutlineVariant != null ? colorOutlineVariant : 0xFFC4C6D0;

        Integer colorPrimaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorPrimaryContainer);
        primaryContainerColor = colorPrimaryContainer != null ? colorPrimaryContainer : 0xFFD6E3FF;

        Integer colorOnPrimaryContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);
        onPrimaryContainerColor = colorOnPrimaryContainer != null ? colorOnPrimaryContainer : 0xFF284777;

        Integer colorSurfaceContainerHigh = MaterialColors.getColorOrNull(this, R.attr.colorSurfaceContainerHigh);
        surfaceContainerHighColor = colorSurfaceContainerHigh != null ? colorSurfaceContainerHigh : 0xFFE7E8EE;

        // 8 dp converted to pixels and truncated; for example, a density of 2.75 gives 22 px.
        int dotSize = (int) (8f * getResources().getDisplayMetrics().density);

        indicatorDot.setShape(GradientDrawable.OVAL);

        indicatorDot.setSize(dotSize, dotSize);

        if (micStatusText != null) micStatusText.setBackground(backgroundDrawable);

        // Uses the relative start position, so the dot sits before the text in both left-to-right
        // and right-to-left layouts.
        if (micStatusText != null) micStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(indicatorDot, null, null, null);

        // Paints the 0 dB reading and the quiet state before any audio arrives.
        updateDecibelText(NO_VALUE);
        updateDetectedState(false);

        // On devices without a microphone onCreate launches nothing, and the screen stays at 0 dB
        // and quiet.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            CoroutineLauncher.launch(
                    LifecycleOwnerKt.getLifecycleScope(this),
                    null,
                    null,
                    new ActionCoroutine(this, null, (byte) 11),
                    3
            );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // startListening ignores the call if a job is still active.
        if (pendingStart) startListening();
    }

    @Override
    public final void onPause() {
        Job job = recordingJob;
        // Cancel is a request; the coroutine stops at its next suspension or cancellation check.
        if (job != null) job.cancel(null);
        if (waveformView != null) {
            // Clears the waveform history and its start index directly, then invalidate redraws it
            // flat.
            java.util.Arrays.fill(waveformView.levels, 0f);
            waveformView.startIndex = 0;
            waveformView.animProgress = 0f;
            waveformView.invalidate();
        }
        if (pulseView != null) {
            pulseView.level = 0f;
            pulseView.invalidate();
        }
        // Resets the readout, so a resumed screen does not show the last level before new data
        // arrives.
        updateDecibelText(NO_VALUE);
        updateDetectedState(false);
        super.onPause();
    }

    public final void startListening() {
        Job job = recordingJob;
        // Returns early while a job is active, so repeated resumes do not start two jobs at once.
        if (job != null && job.isActive()) return;
        // The previous job handle is read into the RecordingRunnable before the field is
        // overwritten with the new job.
        recordingJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), null, new RecordingRunnable(recordingJob, this), 2);
    }

    public final void updateDecibelText(int db) {
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(String.valueOf(db))
                .append(" dB");
        // The spans cover the last three characters, the space and "dB"; for example, 42 gives "42
        // dB", so the unit spans indices 2 to 5 at 0.375 size in the variant colour.
        int start = builder.length() - 3;
        builder.setSpan(new RelativeSizeSpan(0.375f), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(onSurfaceVariantColor), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (micDbText != null) micDbText.setText(builder);
    }

    public final void updateDetectedState(boolean detected) {
        // Objects.equals compares the boxed field with the autoboxed argument, so a repeat of the
        // same state returns before touching any view.
        if (Objects.equals(lastSoundDetected, detected)) return;
        lastSoundDetected = detected;
        if (micStatusText != null) micStatusText.setText(detected ? R.string.sound_detected : R.string.quiet);
        if (micStatusText != null) micStatusText.setTextColor(detected ? onPrimaryContainerColor : onSurfaceVariantColor);
        // Detected uses the primary container colours for the pill and text and the primary colour
        // for the dot; quiet uses the neutral surface, text and outline colours.
        backgroundDrawable.setFillColor(ColorStateList.valueOf(detected ? primaryContainerColor : surfaceContainerHighColor));
        indicatorDot.setColor(detected ? primaryColor : outlineVariantColor);
    }

}
