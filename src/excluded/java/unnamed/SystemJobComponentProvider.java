/*
 * Builds, at construction, the ComponentName for WorkManager's SystemJobService from the
 * application context, so the passed context itself is not kept; TAG is a shared log tag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobComponentProvider {
    public static final String TAG = WorkLogger.createTag("SystemJobInfoConverter");
    public final ComponentName componentName;

    public SystemJobComponentProvider(Context context, SdkHelper sdkHelper) {
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
