/*
 * Groups telemetry samples into one window with their timestamps. tryAddSample rejects a sample
 * that starts in another hour than the first one, or that would push the summed size estimate to
 * the configured cap. Otherwise it stores the sample and reports whether the window still has room
 * under the sample-count limit.
 */
package unnamed;

import java.util.ArrayList;

public final class SampleWindow {
    public final WindowConfig config;

    public Item source;
    public long totalDuration;

    public ArrayList samples;    // ArrayList<TelemetryBatch>
    public ArrayList timestamps; // ArrayList<Long>

    public SampleWindow(WindowConfig config) {
        this.config = config;
    }

    public final boolean tryAddSample(long timestamp, TelemetryBatch sample) {
        if (samples == null) {
            samples = new ArrayList<>();
        }
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        if (!samples.isEmpty()) {
            // Example: a first start at 7,200,000 ms is hour 2; a start at 10,799,000 ms is minute
            // 179, also hour 2, and is accepted, while 10,800,000 ms is hour 3 and is rejected.
            long firstStartSeconds = ((TelemetryBatch) samples.get(0)).getStartTimeMs() / 1000L;
            long sampleStartMinutes = sample.getStartTimeMs() / 1000L / 60L;
            // Both samples must start within the same hour
            if (firstStartSeconds / 60L / 60L != sampleStartMinutes / 60L) {
                return false;
            }
        }

        long size = this.totalDuration + sample.estimateSize(null);

        // The cap applies only once a sample exists, so a first sample above it is still taken;
        // Math.max turns a negative flag into 0.
        if (!samples.isEmpty()) {
            config.getSettings();
            if (size >= Math.max(0, ((Integer) SampleFlags.MAX_DURATION_MS.get(null)).intValue())) {
                return false;
            }
        }

        // State changes only after both checks pass, so a rejected sample leaves the totals and
        // lists unchanged.
        this.totalDuration = size;

        samples.add(sample);

        timestamps.add(Long.valueOf(timestamp));

        String sampleKey;
        if (this.source != null) {
            sampleKey = this.source.getKey();
        } else {
            sampleKey = null;
        }

        // With a limit of 3, the third accepted sample returns false, meaning the window is full,
        // yet that sample stays stored.
        int maxSize = Math.max(1, config.getSettings().getInt(sampleKey, SampleFlags.MAX_SAMPLES));

        boolean shouldContinue = samples.size() < maxSize;

        return shouldContinue;
    }
}
