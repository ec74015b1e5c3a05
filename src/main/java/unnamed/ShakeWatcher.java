package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detector of the accelerometer test, after Square's seismic ShakeDetector (Apache-2.0), with public fields
 * because the activity registers and clears it itself. A shake: over a window of at least 250 ms (samples kept for
 * 500 ms), at least three quarters of the samples accelerate by more than 13 m/s².
 */
public final class ShakeWatcher implements SensorEventListener {

    /** Told once per detected shake. */
    public interface Listener {
        void hearShake();
    }

    public static final int ACCELERATION_THRESHOLD = 13;

    public final Listener listener;
    public final ShakeSampleQueue samples = new ShakeSampleQueue();
    public SensorManager sensorManager;
    public Sensor sensor;
    public long lastTimestamp;

    public ShakeWatcher(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        boolean accelerating = ax * ax + ay * ay + az * az > ACCELERATION_THRESHOLD * ACCELERATION_THRESHOLD;
        lastTimestamp = event.timestamp;
        samples.add(event.timestamp, accelerating);
        if (samples.isShaking()) {
            samples.clear();
            listener.hearShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** One accelerometer reading: when, and whether it was over the threshold. */
    public static final class ShakeSample {
        public long timestamp;
        public boolean accelerating;
        public ShakeSample next;
    }

    /** Reuses samples so that readings allocate nothing. */
    public static final class ShakeSamplePool {
        public ShakeSample head;

        public ShakeSample acquire() {
            ShakeSample sample = head;
            if (sample == null) return new ShakeSample();
            head = sample.next;
            return sample;
        }

        public void release(ShakeSample sample) {
            sample.next = head;
            head = sample;
        }
    }

    /** The samples of the last 500 ms, oldest first. */
    public static final class ShakeSampleQueue {
        public static final long MAX_WINDOW_SIZE = 500000000L;
        public static final long MIN_WINDOW_SIZE = MAX_WINDOW_SIZE >> 1;
        public static final int MIN_QUEUE_SIZE = 4;

        public final ShakeSamplePool pool = new ShakeSamplePool();
        public ShakeSample first;
        public ShakeSample last;
        public int size;
        public int activeCount;

        public void add(long timestamp, boolean accelerating) {
            purge(timestamp - MAX_WINDOW_SIZE);
            ShakeSample added = pool.acquire();
            added.timestamp = timestamp;
            added.accelerating = accelerating;
            added.next = null;
            if (last != null) last.next = added;
            last = added;
            if (first == null) first = added;
            size++;
            if (accelerating) activeCount++;
        }

        public void clear() {
            while (first != null) {
                ShakeSample removed = first;
                first = removed.next;
                pool.release(removed);
            }
            last = null;
            size = 0;
            activeCount = 0;
        }

        /** Drops samples older than {@code cutoff}, keeping at least MIN_QUEUE_SIZE. */
        public void purge(long cutoff) {
            while (size >= MIN_QUEUE_SIZE && first != null && cutoff - first.timestamp > 0) {
                ShakeSample removed = first;
                if (removed.accelerating) activeCount--;
                size--;
                first = removed.next;
                if (first == null) last = null;
                pool.release(removed);
            }
        }

        public boolean isShaking() {
            return first != null && last != null && last.timestamp - first.timestamp >= MIN_WINDOW_SIZE
                    && activeCount >= (size >> 1) + (size >> 2);
        }
    }
}
