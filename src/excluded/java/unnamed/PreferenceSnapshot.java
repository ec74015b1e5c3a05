/*
 * Pairs a SharedPreferences instance with a set of keys, keeping both references exactly as
 * passed, with no checks.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceSnapshot {

    public final SharedPreferences preferences;

    public final Set keys;

    public PreferenceSnapshot(SharedPreferences sharedPreferences, Set keys) {
        this.preferences = sharedPreferences;
        this.keys = keys;
    }
}
