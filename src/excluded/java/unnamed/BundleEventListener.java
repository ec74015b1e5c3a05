/*
 * Callback receiving two strings and a Bundle for each event.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String str, String str2, Bundle bundle);
}
