/*
 * Saves the circular widget's refresh interval when its save button is pressed. The chosen
 * interval is read from the chip group by SaveClickListener.intervalOf. It is handed, with the
 * preferences and the activity, to a StorageRefreshCoroutine launched on the activity's lifecycle
 * scope.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity;

import kotlin.jvm.functions.Function2;

/** Save button of the circular widget screen: the interval is saved by StorageRefreshCoroutine kind 1, which then finishes the screen. */
public final class CircularSaveListener implements View.OnClickListener {
    public final MaterialButton button;
    public final ChipGroup intervalGroup;
    public final WidgetCircular1ConfigurationActivity activity;
    public final SharedPreferences prefs;

    public CircularSaveListener(MaterialButton button, ChipGroup intervalGroup, WidgetCircular1ConfigurationActivity activity, SharedPreferences prefs) {
        this.button = button;
        this.intervalGroup = intervalGroup;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        // Disabling the button first means further taps start no second save while the coroutine
        // runs.
        button.setEnabled(false);
        // Null context and start become the defaults in CoroutineLauncher, and the trailing 3 is
        // ignored there. The launch is tied to the activity's lifecycle.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                (Function2) new StorageRefreshCoroutine(SaveClickListener.intervalOf(intervalGroup), null, prefs, activity), 3);
    }
}
