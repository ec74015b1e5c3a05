/*
 * Gathers RAM figures from ActivityManager and system and data partition sizes from StatFs into
 * public fields, in 1024-based megabytes or gigabytes. Each update method fills its own group of
 * fields. On an exception it prints the stack trace, and fields set before the failure keep their
 * new values. Data storage totals use the advertised capacity from getAdvertisedBytes. Equality
 * and hashing depend only on the context and the activity manager.
 */
package unnamed;

import kotlin.Unit;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.IOException;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Dispatchers;

public final class MemoryInfoCollector {

    public final ActivityManager activityManager;

    public final Context context;

    /**
     * Shared by all instances, and a value of 0 means not yet known. It is volatile so a value
     * written on one thread is visible to others.
     */
    public static volatile long cachedAdvertisedBytes;

    public double availRamMb;
    public double totalRamMb;
    public double usedRamMb;
    public double ramUsedPercent;
    public double systemTotalGb;
    public double systemUsedGb;
    public double systemFreeGb;
    public double systemUsedPercent;
    public double totalStorageGb;
    public double usedStorageGb;
    public double availableStorageGb;
    public double storageUsedPercent;
    public double advertisedStorageGb;
    public double dataUsedGb;
    public double extraStorageGb;
    public double externalFreeGb;
    public double externalTotalGb;
    public double externalUsedGb;
    public double externalUsedPercent;
    public String dataPath;
    public String rootPath;

    public MemoryInfoCollector(Context context) {
        Object systemService = context.getSystemService("activity");
        this.context = context;
        this.activityManager = (ActivityManager) systemService;
        this.dataPath = "";
        this.rootPath = "";
    }

    public final long getAdvertisedBytes() throws IOException {
        // Looks in three places in turn: the static cache, then the saved preference, then
        // StorageStatsManager. The first positive value is returned.
        if (cachedAdvertisedBytes > 0) {
            return cachedAdvertisedBytes;
        }
        SharedPreferences preferences = this.context.getSharedPreferences("storage_cache", 0);
        long storedBytes = preferences.getLong("advertised_bytes", 0);
        if (storedBytes > 0) {
            cachedAdvertisedBytes = storedBytes;
            return storedBytes;
        }

        // Total bytes of the default volume as the platform reports them. The value is saved to
        // preferences only when positive, but the static cache takes it even when 0, and then the
        // next call queries again.
        Object statsService = this.context.getSystemService("storagestats");
        long totalBytes = ((StorageStatsManager) statsService).getTotalBytes(StorageManager.UUID_DEFAULT);
        if (totalBytes > 0) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("advertised_bytes", totalBytes);
            editor.apply();
        }
        cachedAdvertisedBytes = totalBytes;
        return totalBytes;
    }

    public final Object refreshStorageAsync(Continuation<? super Unit> continuation) {
        // If withContext suspends, the COROUTINE_SUSPENDED marker goes back to the caller;
        // otherwise the work has finished and Unit is returned.
        Object result = CoroutineLauncher.withContext(Dispatchers.getIO(), new StorageRefreshCoroutine(this, null), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final void updateStorageInfo() {
        try {
            String mountPoint = Environment.getDataDirectory().getAbsolutePath();
            StatFs statFs = new StatFs(mountPoint);
            double blockSize = statFs.getBlockSizeLong();
            // Byte counts become GB through three divisions by 1024. For example, 13,107,200
            // blocks of 4096 bytes give 50 GB.
            double realGb = statFs.getBlockCountLong() * blockSize / 1024.0D / 1024.0D / 1024.0D;
            double availGb = blockSize * statFs.getAvailableBlocksLong() / 1024.0D / 1024.0D / 1024.0D;
            this.availableStorageGb = availGb;
            this.dataUsedGb = realGb - availGb;
            double advertisedGb = getAdvertisedBytes() / 1024.0D / 1024.0D / 1024.0D;
            this.advertisedStorageGb = advertisedGb;
            // The gap between the advertised capacity and the partition size, clamped at 0 when
            // the advertised figure is the smaller one.
            double extraGb = advertisedGb - realGb;
            if (extraGb < 0.0D) {
                extraGb = 0.0D;
            }
            this.extraStorageGb = extraGb;
            this.totalStorageGb = advertisedGb;
            // Everything not free counts as used against the advertised capacity. For example, 128
            // GB advertised with 40 GB available gives 88 GB used, or 68.75%. An advertised size
            // of 0 yields NaN or Infinity here rather than an exception.
            this.usedStorageGb = advertisedGb - this.availableStorageGb;
            this.storageUsedPercent = this.usedStorageGb * 100.0D / advertisedGb;
            // dataPath changes only if every earlier step succeeded.
            this.dataPath = mountPoint;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateMemoryInfo() {
        try {
            ActivityManager manager = this.activityManager;
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(memoryInfo);
            // Whole megabytes: the divisions are done on the long values.
            this.availRamMb = memoryInfo.availMem / 1024L / 1024L;
            double totalRam = memoryInfo.totalMem / 1024L / 1024L;
            this.totalRamMb = totalRam;
            this.usedRamMb = totalRam - availRamMb;
            // For example, a total of 7,680 MB with 3,072 MB available gives 4,608 MB used, which
            // is 60%.
            this.ramUsedPercent = (usedRamMb * 100) / totalRam;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSystemInfo() {
        try {
            String mountPoint = Environment.getRootDirectory().getAbsolutePath();
            StatFs statFs = new StatFs(mountPoint);
            double blockSize = statFs.getBlockSizeLong();
            this.systemFreeGb = ((statFs.getAvailableBlocksLong() * blockSize) / 1024.0D) / 1024.0D / 1024.0D;
            double totalBytes = blockSize * statFs.getBlockCountLong();
            this.systemTotalGb = totalBytes / 1024.0D / 1024.0D / 1024.0D;
            this.systemUsedGb = systemTotalGb - systemFreeGb;
            this.systemUsedPercent = systemUsedGb * 100 / systemTotalGb;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        return "MemoryInfo(context=" + this.context + ", activityManager=" + this.activityManager + ')';
    }

    @Override
    public final int hashCode() {
        int result = this.context.hashCode();
        result = result * 31 + this.activityManager.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MemoryInfoCollector)) {
                return false;
            }
            MemoryInfoCollector that = (MemoryInfoCollector) other;
            // The collected figures play no part in equality, which keeps equals consistent with
            // hashCode.
            if (Objects.equals(this.context, that.context) && this.activityManager.equals(that.activityManager))
                return true;

            return false;
        }

        return true;
    }
}
