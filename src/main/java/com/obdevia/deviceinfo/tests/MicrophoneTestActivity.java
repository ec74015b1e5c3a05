package com.obdevia.deviceinfo.tests;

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

import unnamed.Guards;
import unnamed.ShapeBackgroundDrawable;
import unnamed.RoundedCorner;
import unnamed.ShapeBuilder;
import unnamed.InsetsListener;
import unnamed.WindowInsetsHelper;
import unnamed.ThemeUtils;
import unnamed.BaseActivity;
import unnamed.FractionalCornerSize;
import unnamed.StraightEdge;
import unnamed.ButtonClickListener;
import unnamed.MicrophoneListener;
import unnamed.RecordingRunnable;
import unnamed.RecordingHandle;
import unnamed.CancellableJob;
import unnamed.WorkerDispatcher;
import unnamed.ObjectUtils;
import unnamed.ArrayUtils;
import unnamed.LifecycleUtils;
import unnamed.ThemeHelper;

/**
 * Test screen that shows live microphone level as a waveform, a pulse and a dB value, plus a
 * detected/quiet status.
 */
public final class MicrophoneTestActivity extends BaseActivity {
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
    public Boolean lastSoundDetected;
    public final ShapeBackgroundDrawable backgroundDrawable;

    public final GradientDrawable indicatorDot = new GradientDrawable();

    public RecordingHandle recordingJob;

    /**
     * onResume starts listening only while this is true.
     */
    public boolean pendingStart;

    public MicrophoneTestActivity() {
        // Rounded corners sized at half of the view, straight edges
        FractionalCornerSize halfCornerSize = new FractionalCornerSize(0.5f);
        ShapeBuilder shape = new ShapeBuilder(0);
        shape.topLeftCorner = new RoundedCorner();
        shape.topRightCorner = new RoundedCorner();
        shape.bottomRightCorner = new RoundedCorner();
        shape.bottomLeftCorner = new RoundedCorner();
        shape.topLeftCornerSize = halfCornerSize;
        shape.topRightCornerSize = halfCornerSize;
        shape.bottomRightCornerSize = halfCornerSize;
        shape.bottomLeftCornerSize = halfCornerSize;
        shape.topEdge = new StraightEdge();
        shape.rightEdge = new StraightEdge();
        shape.bottomEdge = new StraightEdge();
        shape.leftEdge = new StraightEdge();
        backgroundDrawable = new ShapeBackgroundDrawable(shape);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Guards.checks.isSupported(this)) return;
        ThemeHelper.applyEdgeToEdge(this);
        setContentView(R.layout.activity_test_microphone);

        WindowInsetsHelper.setListener(findViewById(R.id.cordMicrophoneTest), new InsetsListener((byte) 24));

        setupToolbar(findViewById(R.id.toolbar));

        MaterialButton imgBtnFailed = findViewById(R.id.imgBtnFailed);
        MaterialButton imgBtnSuccess = findViewById(R.id.imgBtnSuccess);

        imgBtnFailed.setOnClickListener(new ButtonClickListener(this, (byte) 0));

        imgBtnSuccess.setOnClickListener(new ButtonClickListener(this, (byte) 1));

        waveformView = findViewById(R.id.waveformMicrophone);
        pulseView = findViewById(R.id.pulseMicrophone);
        micDbText = findViewById(R.id.txtMicDb);
        micStatusText = findViewById(R.id.txtMicStatus);

        Integer colorPrimary = ThemeUtils.resolveColor(this, R.attr.colorPrimary);
        primaryColor = colorPrimary != null ? colorPrimary : 0xFF415F91;

        Integer colorOnSurfaceVariant = ThemeUtils.resolveColor(this, R.attr.colorOnSurfaceVariant);
        onSurfaceVariantColor = colorOnSurfaceVariant != null ? colorOnSurfaceVariant : 0xFF44474E;

        Integer colorOutlineVariant = ThemeUtils.resolveColor(this, R.attr.colorOutlineVariant);
        outlineVariantColor = colorOutlineVariant != null ? colorOutlineVariant : 0xFFC4C6D0;

        Integer colorPrimaryContainer = ThemeUtils.resolveColor(this, R.attr.colorPrimaryContainer);
        primaryContainerColor = colorPrimaryContainer != null ? colorPrimaryContainer : 0xFFD6E3FF;

        Integer colorOnPrimaryContainer = ThemeUtils.resolveColor(this, R.attr.colorOnPrimaryContainer);
        onPrimaryContainerColor = colorOnPrimaryContainer != null ? colorOnPrimaryContainer : 0xFF284777;

        Integer colorSurfaceContainerHigh = ThemeUtils.resolveColor(this, R.attr.colorSurfaceContainerHigh);
        surfaceContainerHighColor = colorSurfaceContainerHigh != null ? colorSurfaceContainerHigh : 0xFFE7E8EE;

        // The dot is 8 dp in pixels, truncated; at density 3 this is 24 px.
        int dotSize = (int) (8f * getResources().getDisplayMetrics().density);

        indicatorDot.setShape(GradientDrawable.OVAL);

        // The oval has equal sides, so it is a circle. This intrinsic size is what the
        // compound-drawable call below uses as bounds.
        indicatorDot.setSize(dotSize, dotSize);

        if (micStatusText != null) micStatusText.setBackground(backgroundDrawable);

        // The dot sits on the start side of the text, which is the right side in RTL layouts.
        if (micStatusText != null) micStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(indicatorDot, null, null, null);

        // The screen shows 0 dB and the quiet state until a level arrives.
        updateDecibelText(NO_VALUE);
        updateDetectedState(false);

        // This is launched only on devices that report a microphone. Without one the screen stays
        // at 0 dB and quiet.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            ThemeUtils.launch(
                    LifecycleUtils.lifecycleScope(this),
                    null,
                    null,
                    new MicrophoneListener(this, null, (byte) 11),
                    3
            );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (pendingStart) startListening();
    }

    @Override
    public final void onPause() {
        // Recording stops on pause and all visuals reset, so nothing records in the background and
        // the next resume starts empty.
        CancellableJob job = recordingJob;
        if (job != null) job.cancel(null);
        if (waveformView != null) {
            // Clearing the levels and resetting the write index makes the waveform redraw from the
            // beginning.
            ArrayUtils.clear(waveformView.levels);
            waveformView.writeIndex = 0;
            waveformView.currentLevel = 0f;
            waveformView.invalidate();
        }
        if (pulseView != null) {
            pulseView.level = 0f;
            pulseView.invalidate();
        }
        updateDecibelText(NO_VALUE);
        updateDetectedState(false);
        super.onPause();
    }

    public final void startListening() {
        CancellableJob job = recordingJob;
        // This returns early while a job is still active, so at most one recording job runs; a
        // finished or cancelled job is replaced.
        if (job != null && job.isActive()) return;
        recordingJob = ThemeUtils.launch(LifecycleUtils.lifecycleScope(this), WorkerDispatcher.INSTANCE, null, new RecordingRunnable(recordingJob, this, null, (byte) 3), 2);
    }

    public final void updateDecibelText(int db) {
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(String.valueOf(db))
                .append(" dB");
        // start marks " dB". For "42 dB", length 5 gives start 2, so only the unit is shrunk to
        // 37.5% and recolored while the number stays full size.
        int start = builder.length() - 3;
        builder.setSpan(new RelativeSizeSpan(0.375f), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(onSurfaceVariantColor), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (micDbText != null) micDbText.setText(builder);
    }

    public final void updateDetectedState(boolean detected) {
        // Returns early when the state matches the last one applied, so text and colors are not
        // reset on every level update.
        if (ObjectUtils.equal(lastSoundDetected, detected)) return;
        lastSoundDetected = detected;
        if (micStatusText != null) micStatusText.setText(detected ? R.string.sound_detected : R.string.quiet);
        if (micStatusText != null) micStatusText.setTextColor(detected ? onPrimaryContainerColor : onSurfaceVariantColor);
        // This drawable is the status label's background, so changing its fill recolors the label.
        backgroundDrawable.setFillColor(ColorStateList.valueOf(detected ? primaryContainerColor : surfaceContainerHighColor));
        indicatorDot.setColor(detected ? primaryColor : outlineVariantColor);
    }

}
