/*
 * Sets two slot labels, two progress bars and an update-time label of a widgets gallery preview
 * when it is run as a coroutine block. The constructor only stores the values and drops the
 * trailing continuation. invoke applies all five values in one pass and returns Unit without
 * suspending.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Main-thread setter of the widgets gallery's medium preview: two slots with bars and the update time. */
public final class WidgetProgressUpdate implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TextView slot1Text, slot2Text, updatedText;
    private final String slot1, slot2, updated;
    private final ProgressBar slot1Bar, slot2Bar;
    private final double slot1Percent, slot2Percent;

    public WidgetProgressUpdate(TextView slot1Text, String slot1, ProgressBar slot1Bar, double slot1Percent, TextView slot2Text, String slot2,
            ProgressBar slot2Bar, double slot2Percent, TextView updatedText, String updated, Continuation continuation) {
        this.slot1Text = slot1Text;
        this.slot1 = slot1;
        this.slot1Bar = slot1Bar;
        this.slot1Percent = slot1Percent;
        this.slot2Text = slot2Text;
        this.slot2 = slot2;
        this.slot2Bar = slot2Bar;
        this.slot2Percent = slot2Percent;
        this.updatedText = updatedText;
        this.updated = updated;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        slot1Text.setText(slot1);
        // The cast truncates toward zero instead of rounding, so 73.9 sets progress 73.
        // ProgressBar itself clamps values outside its min and max.
        slot1Bar.setProgress((int) slot1Percent);
        slot2Text.setText(slot2);
        slot2Bar.setProgress((int) slot2Percent);
        updatedText.setText(updated);
        return Unit.INSTANCE;
    }
}
