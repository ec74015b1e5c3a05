/*
 * Writes eight prepared strings into eight TextViews of a widgets gallery preview when it is run
 * as a coroutine block. The constructor pairs each view with its text by position in two parallel
 * arrays, and invoke walks both arrays in step. The trailing continuation argument is not kept,
 * and invoke returns Unit without suspending.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Main-thread setter of the widgets gallery's 1x2x2 preview: four titles and four values. */
public final class WidgetDetailUpdate implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TextView[] views;
    private final String[] texts;

    public WidgetDetailUpdate(TextView ramTitle, String ramTitleText, TextView storageTitle, String storageTitleText,
            TextView temperatureTitle, String temperatureTitleText, TextView batteryTitle, String batteryTitleText,
            TextView ramValue, String ramValueText, TextView storageValue, String storageValueText,
            TextView temperatureValue, String temperatureValueText, int batteryLevel, TextView batteryValue, Continuation continuation) {
        // The order must match texts index for index: the four titles come first, then the four
        // values, with the battery view last so that it pairs with the formatted level.
        this.views = new TextView[]{ramTitle, storageTitle, temperatureTitle, batteryTitle, ramValue, storageValue, temperatureValue, batteryValue};
        // The battery level is formatted once, here; for example, 87 becomes "87%".
        this.texts = new String[]{ramTitleText, storageTitleText, temperatureTitleText, batteryTitleText, ramValueText, storageValueText,
                temperatureValueText, batteryLevel + "%"};
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        for (int i = 0; i < views.length; i++) {
            views[i].setText(texts[i]);
        }
        return Unit.INSTANCE;
    }
}
