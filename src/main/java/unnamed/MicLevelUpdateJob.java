/*
 * A coroutine body that applies one microphone level reading to the test activity's views. It
 * pushes a smoothed value into the waveform's ring buffer, passes the raw level to the pulse view,
 * refreshes the decibel text on every fourth update, and updates the detected state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.obdevia.deviceinfo.tests.MicrophoneTestActivity;
import com.obdevia.deviceinfo.utils.MicPulseView;
import com.obdevia.deviceinfo.utils.MicWaveformView;

public final class MicLevelUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MicrophoneTestActivity this$0;
    public final int sequence;
    public final int $level;

    public MicLevelUpdateJob(MicrophoneTestActivity activity, int sequence, int level, Continuation continuation) {
        super(2, continuation);
        this.this$0 = activity;
        this.sequence = sequence;
        this.$level = level;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((MicLevelUpdateJob) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance that carries the same activity, sequence and level.
        return new MicLevelUpdateJob(this.this$0, this.sequence, this.$level, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MicrophoneTestActivity activity = this.this$0;
        MicWaveformView waveformView = activity.waveformView;
        int level = this.$level;
        if (waveformView != null && waveformView.levels.length != 0) {
            // The level is clamped to the range 0 to 100 and then scaled; for example, 150 becomes
            // 1.0 and 50 becomes 0.5.
            float normalized = androidx.core.math.MathUtils.clamp(level, 0, 100) / 100.0F;
            float previous = waveformView.animProgress;
            // Rising levels show at once, falling levels decay smoothly.
            if (!(normalized > previous)) {
                // A reading of 0.5 after a previous value of 0.8 is stored as 0.68 (0.2 + 0.48).
                normalized = normalized * 0.4F + previous * 0.6F;
            }
            waveformView.animProgress = normalized;
            float[] levels = waveformView.levels;
            int index = waveformView.startIndex;
            levels[index] = normalized;
            // The write index wraps around; with 4 slots, index 3 moves back to 0.
            waveformView.startIndex = (index + 1) % levels.length;
            waveformView.invalidate();
        }

        MicPulseView pulseView = activity.pulseView;
        if (pulseView != null) {
            pulseView.setLevel(level);
        }

        // The counter is shared on the activity, so updates 4, 8, 12 and so on refresh the text.
        if (++activity.levelUpdates % 4 == 0) {
            activity.updateDecibelText(this.sequence);
        }

        // Sound counts as detected only when the raw level is above 4.
        activity.updateDetectedState(level > 4);
        return kotlin.Unit.INSTANCE;
    }
}
