/*
 * Contract of eight methods: request and config checks, a readiness query, initialization with a
 * context and usage record, state and listener callbacks, and release.
 */
package unnamed;

import android.content.Context;

public interface PluginHost {
     boolean canAccept(PluginRequest request);

     boolean canHandle(PluginRequest request);

     boolean isReady();

     boolean isSupported(PluginConfig config);

     void initialize(Context context, UsageRecord record);

     void notifyStateChanged(UsageRecord record, boolean changed);

     void onRegister(UsageListener listener);

     void release();
}
