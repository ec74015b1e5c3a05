/*
 * One preference-change listener that serves two owners, chosen by a type tag. With type 0, target
 * is a MonitorView, and only transparency and dark-mode changes are applied to it directly. With
 * any other type, target is the MonitorService, which rebuilds its overlays for every key except
 * those two. Keys are matched by hash first and then confirmed with equals, so a colliding hash
 * cannot select the wrong branch.
 */
package unnamed;

import android.content.SharedPreferences;

import com.obdevia.deviceinfo.monitor.MonitorService;

import java.util.Map;

public final class MonitorPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final byte type;
    public final Object target;

    public MonitorPreferenceListener(Object obj, byte t) {
        this.type = t;
        this.target = obj;

    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String k) {
        switch (this.type) {
            case 0: {
                MonitorView view = (MonitorView) this.target;
                // The view ignores a null key, as sent when the preferences are cleared, and any
                // key it doesn't handle.
                if (k != null) {
                    switch (k.hashCode()) {
                        case 657586717: {
                            if (k.equals("monitor_transparency")) {
                                float transparency = (float) view.prefs.getInt("monitor_transparency", 50);

                                // The stored value is a transparency percent: the default 50 gives
                                // alpha 0.5, 0 gives fully opaque and 100 gives invisible.
                                float alpha = 1.0f - (transparency / 100.0f);

                                view.setAlpha(alpha);
                            }
                            break;
                        }

                        case 1731932987: {
                            if (k.equals("monitor_dark")) {
                                view.applyColors();
                            }
                            break;
                        }

                    }
                }
                break;
            }

            default: {
                MonitorService obj = (MonitorService) this.target;
                Map positions = MonitorService.overlayPositions;
                // Transparency and dark mode are applied by the views themselves; any other key rebuilds the overlays
                if (k != null) {
                    int hash = k.hashCode();
                    // Only an exact match on one of the two view-handled keys skips the rebuild. A
                    // null key or any other key falls through to updateOverlays.
                    if (hash != 657586717 ? hash == 1731932987 && k.equals("monitor_dark")
                            : k.equals("monitor_transparency")) {
                        break;
                    }
                }
                obj.updateOverlays();
                break;
            }
        }
    }
}
