/*
 * Runs as a suspend function object that takes the launching scope and loops until that scope is
 * cancelled, handling one buffer per pass; the recorder is released whenever the loop ends,
 * normally or by cancellation.
 */
package unnamed

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.obdevia.deviceinfo.tests.MicrophoneTestActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * The microphone test's recording loop (started on Dispatchers.Default): waits for the previous job, records
 * 44.1 kHz mono PCM16 and posts each buffer's level in dB and as 0..100 to the screen through MicLevelUpdateJob.
 */
class RecordingRunnable(private val previous: Job?, private val activity: MicrophoneTestActivity) : suspend (CoroutineScope) -> Unit {

    @SuppressLint("MissingPermission")
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.cancelAndJoin()
        // getMinBufferSize gives bytes, or a negative error code on failure; maxOf keeps at least
        // 4096 bytes, so the short buffer below holds size / 2 samples, e.g. 2048.
        val size = maxOf(AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        val buffer = ShortArray(size / 2)
        try {
            record.startRecording()
            while (scope.isActive) {
                val read = record.read(buffer, 0, buffer.size)
                // Zero or a negative error code: waits 50 ms so the loop neither spins nor ignores
                // cancellation.
                if (read <= 0) {
                    delay(50)
                    continue
                }
                var sum = 0.0
                for (i in 0 until read) sum += buffer[i].toDouble() * buffer[i]
                val rms = sqrt(sum / read)
                // Example: rms 1000 gives 60 dB and level 6000 / 90 = 66; full-scale 32767 gives
                // 90 dB, level 100.
                val db = if (rms > 1.0) (20 * log10(rms)).toInt() else 0
                val level = (db * 100 / 90).coerceIn(0, 100)
                withContext(Dispatchers.Main, MicLevelUpdateJob(activity, db, level, null) as suspend CoroutineScope.() -> Any?)
            }
        } finally {
            record.release()
        }
    }
}
