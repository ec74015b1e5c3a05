/*
 * Coroutine body that saves one home-screen widget's settings to SharedPreferences, then asks
 * PackageUtils to refresh that widget. Each key is a base name followed by the widget id. The kind
 * byte chooses the activity type, the widget type string and how the two string fields map to
 * keys. create copies every field into a fresh instance bound to a new continuation, and invoke
 * runs that copy's invokeSuspend directly. invokeSuspend never suspends, so invoke always returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;

import com.obdevia.deviceinfo.widget.SmallWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.Widget41ConfigurationActivity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stores a widget's settings and refreshes it; kind 0 is the small widget, any other kind the 4x1 widget. */
public final class SaveWidgetConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemedActivity activity;
    public final int alpha;
    /**
     * Which key each string goes to depends on kind: kind 0 writes font to font and slot to slot,
     * while other kinds swap them.
     */
    public final String font;
    public final String slot;
    public final SharedPreferences preferences;
    /**
     * Held as a byte, so an interval above 127 wraps: 200 becomes -56, and that value is what gets
     * saved and passed to updateWidget.
     */
    public final byte interval;
    public final boolean isMaterial;
    public final byte kind;

    /**
     * The int interval is narrowed to a byte here; arity 2 matches the scope and continuation
     * arguments of invoke.
     */
    public SaveWidgetConfig(byte kind, int interval, int alpha, ThemedActivity activity, Continuation continuation, SharedPreferences preferences, String slot, String font, boolean isMaterial) {
        super(2, continuation);
        this.kind = kind;
        this.preferences = preferences;
        this.activity = activity;
        this.interval = (byte) interval;
        this.alpha = alpha;
        this.slot = slot;
        this.font = font;
        this.isMaterial = isMaterial;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Any kind other than 0 is rebuilt as kind 1, and the cast to the concrete configuration
        // activity throws ClassCastException if the activity does not match the kind.
        byte kind = this.kind;
        ThemedActivity activity = this.activity;
        switch (kind) {
            case 0:
                boolean isMaterial = this.isMaterial;
                return new SaveWidgetConfig((byte) 0, interval, alpha, (SmallWidgetConfigurationActivity) activity, continuation, preferences, slot, font, isMaterial);
            default:
                boolean isMaterial2 = this.isMaterial;
                return new SaveWidgetConfig((byte) 1, interval, alpha, (Widget41ConfigurationActivity) activity, continuation, preferences, slot, font, isMaterial2);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) object;
        Continuation continuation = (Continuation) object2;
        // The copy's invokeSuspend finishes without suspending, so its return value is dropped and
        // Unit is returned.
        switch (kind) {
            case 0:
                ((SaveWidgetConfig) create(scope, continuation)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((SaveWidgetConfig) create(scope, continuation)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        boolean isMaterial = this.isMaterial;
        String font = this.font;
        String slot = this.slot;
        byte interval = this.interval;
        int alpha = this.alpha;
        ThemedActivity activity = this.activity;
        SharedPreferences preferences = this.preferences;
        switch (kind) {
            case 0:
                // Rethrows if the value passed in is a failed Result.
                ResultKt.throwOnFailure(object);
                SmallWidgetConfigurationActivity smallWidgetConfigurationActivity = (SmallWidgetConfigurationActivity) activity;
                SharedPreferences.Editor edit = preferences.edit();
                edit.getClass();
                // For widget 17 the keys are alpha17, configured17, interval17 and so on.
                edit.putInt("alpha" + smallWidgetConfigurationActivity.widgetId, alpha);
                edit.putBoolean("configured" + smallWidgetConfigurationActivity.widgetId, true);
                edit.putInt("interval" + smallWidgetConfigurationActivity.widgetId, interval);
                // A null slot leaves any slot saved earlier for this widget in place, while a null
                // font still reaches putString, which removes that key.
                if (slot != null) {
                    edit.putString("slot" + smallWidgetConfigurationActivity.widgetId, slot);
                }
                edit.putString("font" + smallWidgetConfigurationActivity.widgetId, font);
                edit.putBoolean("isMaterial" + smallWidgetConfigurationActivity.widgetId, isMaterial);
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new values when the widget refreshes.
                edit.apply();
                Context applicationContext = smallWidgetConfigurationActivity.getApplicationContext();
                applicationContext.getClass();
                // Refreshes through the application context, using the widget type string small
                // and the byte interval.
                PackageUtils.updateWidget(applicationContext, smallWidgetConfigurationActivity.widgetId, "small", interval);
                return unitValue;
            default:
                ResultKt.throwOnFailure(object);
                Widget41ConfigurationActivity widget41ConfigurationActivity = (Widget41ConfigurationActivity) activity;
                SharedPreferences.Editor edit2 = preferences.edit();
                edit2.getClass();
                edit2.putInt("alpha" + widget41ConfigurationActivity.widgetId, alpha);
                edit2.putBoolean("configured" + widget41ConfigurationActivity.widgetId, true);
                edit2.putInt("interval" + widget41ConfigurationActivity.widgetId, interval);
                // for this widget the first string is the font and the second one the slot
                edit2.putString("font" + widget41ConfigurationActivity.widgetId, slot);
                // Here the font field guards the slot key, so a null font keeps the earlier slot.
                if (font != null) {
                    edit2.putString("slot" + widget41ConfigurationActivity.widgetId, font);
                }
                edit2.putBoolean("isMaterial" + widget41ConfigurationActivity.widgetId, isMaterial);
                edit2.apply();
                Context applicationContext2 = widget41ConfigurationActivity.getApplicationContext();
                applicationContext2.getClass();
                // Same refresh as kind 0, but with the widget type string 41.
                PackageUtils.updateWidget(applicationContext2, widget41ConfigurationActivity.widgetId, "41", interval);
                return unitValue;
        }
    }
}
