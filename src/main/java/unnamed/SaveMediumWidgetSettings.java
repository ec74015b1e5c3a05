/*
 * A coroutine body that saves one medium widget's configuration and then refreshes that widget.
 * Every preference key has the activity's appWidgetId appended, so each placed widget keeps its
 * own settings. The constructor captures all values, create copies them for each run, and
 * invokeSuspend writes them in one editor batch before asking PackageUtils to update the widget
 * with the same interval.
 */
package unnamed;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.SharedPreferences;

import com.obdevia.deviceinfo.widget.MediumWidgetConfigurationActivity;

public final class SaveMediumWidgetSettings extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte $interval;
    public final SharedPreferences $prefs;
    public final MediumWidgetConfigurationActivity this$0;
    public final int $alpha;
    public final String $slot1;
    public final String $slot2;
    public final String $fontColor;
    public final boolean $isMaterialYou;

    public SaveMediumWidgetSettings(int interval, int alpha, Continuation continuation, SharedPreferences prefs, MediumWidgetConfigurationActivity activity, String slot1, String slot2, String fontColor, boolean isMaterialYou) {
        super(2, continuation);
        this.$prefs = prefs;
        this.this$0 = activity;
        // The interval is kept as a byte, so only values from -128 to 127 come through unchanged.
        this.$interval = (byte) interval;
        this.$alpha = alpha;
        this.$slot1 = slot1;
        this.$slot2 = slot2;
        this.$fontColor = fontColor;
        this.$isMaterialYou = isMaterialYou;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((SaveMediumWidgetSettings) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The argument order here must match the constructor's order: interval, alpha,
        // continuation, prefs, activity and then the strings.
        return new SaveMediumWidgetSettings(this.$interval, this.$alpha, continuation, this.$prefs, this.this$0, this.$slot1, this.$slot2, this.$fontColor, this.$isMaterialYou);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final SharedPreferences.Editor edit = this.$prefs.edit();
        // With appWidgetId 7, for example, this key becomes "alpha7".
        edit.putInt("alpha" + this.this$0.appWidgetId, this.$alpha);
        edit.putBoolean("configured" + this.this$0.appWidgetId, true);
        edit.putInt("interval" + this.this$0.appWidgetId, this.$interval);
        final String slot1 = this.$slot1;
        // A null slot writes nothing, so any value already saved under that key stays.
        if (slot1 != null) {
            edit.putString("slot1" + this.this$0.appWidgetId, slot1);
        }
        final String slot2 = this.$slot2;
        if (slot2 != null) {
            edit.putString("slot2" + this.this$0.appWidgetId, slot2);
        }
        edit.putString("font" + this.this$0.appWidgetId, this.$fontColor);
        edit.putBoolean("isMaterial" + this.this$0.appWidgetId, this.$isMaterialYou);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the widget update below already sees the new values.
        edit.apply();
        final Context applicationContext = this.this$0.getApplicationContext();
        // The widget is refreshed with the same interval that was just saved under its id.
        unnamed.PackageUtils.updateWidget(applicationContext, this.this$0.appWidgetId, "medium", this.$interval);
        return Unit.INSTANCE;
    }
}
