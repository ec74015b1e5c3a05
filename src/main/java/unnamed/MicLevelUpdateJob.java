package unnamed;

import com.obdevia.deviceinfo.tests.MicrophoneTestActivity;
import com.obdevia.deviceinfo.utils.MicPulseView;
import com.obdevia.deviceinfo.utils.MicWaveformView;

public final class MicLevelUpdateJob extends SuspendLambda implements SuspendFunction2 {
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
        return ((MicLevelUpdateJob) create((Continuation) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new MicLevelUpdateJob(this.this$0, this.sequence, this.$level, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        MicrophoneTestActivity activity = this.this$0;
        MicWaveformView waveformView = activity.waveformView;
        int level = this.$level;
        if (waveformView != null && waveformView.levels.length != 0) {
            float normalized = MathUtils.clamp(level, 0, 100) / 100.0F;
            float previous = waveformView.animPhase;
            // Rising levels show at once, falling levels decay smoothly.
            if (!(normalized > previous)) {
                normalized = normalized * 0.4F + previous * 0.6F;
            }
            waveformView.animPhase = normalized;
            float[] levels = waveformView.levels;
            int index = waveformView.startIndex;
            levels[index] = normalized;
            waveformView.startIndex = (index + 1) % levels.length;
            waveformView.invalidate();
        }

        MicPulseView pulseView = activity.pulseView;
        if (pulseView != null) {
            pulseView.setLevel(level);
        }

        if (++activity.backgroundColor % 4 == 0) {
            activity.showDb(this.sequence);
        }

        activity.setSoundDetected(level > 4);
        return UnitValue.INSTANCE;
    }
}
