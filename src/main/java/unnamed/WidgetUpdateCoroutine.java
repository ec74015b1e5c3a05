/*
 * Gathers RAM, storage, battery and temperature readings once and schedules the widget screen's
 * text and progress views to be filled with them. create copies every captured view and the
 * preferences into a fresh instance and records the coroutine scope. invoke runs that instance's
 * invokeSuspend, which does all reading and formatting where it is called. Each group of views is
 * then handed to a separate block launched on Dispatchers.getMain() through
 * CoroutineLauncher.launch, so view updates happen in those blocks rather than here. Two of the
 * blocks are launched only on SDK 31 and above.
 */
package unnamed;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.widget.WidgetActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public final class WidgetUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope given to create; invokeSuspend launches every UI block in it.
     */
    public Object scope;
    public final WidgetActivity activity;
    public final TextView ramText;
    public final TextView storageText;
    public final TextView tempText;
    public final TextView updatedText;
    public final TextView cachedText;
    public final TextView batteryText;
    public final TextView statusText;
    public final ProgressBar ramBar;
    public final ProgressBar storageBar;
    public final ProgressBar tempBar;
    public final ProgressBar batteryBar;
    public final RelativeLayout ramRow;
    public final RelativeLayout storageRow;
    public final RelativeLayout tempRow;
    public final RelativeLayout batteryRow;
    public final TextView ramDetailText;
    public final TextView storageDetailText;
    public final TextView tempDetailText;
    public final TextView batteryDetailText;
    public final TextView cpuText;
    public final TextView cpuDetailText;
    public final TextView tempLabelText;
    public final TextView tempValueText;
    /**
     * Ref holders from the caller, passed with the RAM totals text and percent to the SDK 31+
     * ApkTask block.
     */
    public final Ref.ObjectRef firstHolder;
    public final Ref.ObjectRef secondHolder;
    public final TextView ramValueText;
    public final ProgressBar ramValueBar;
    public final TextView storageValueText;
    public final ProgressBar storageValueBar;
    public final TextView updatedLabel;
    public final TextView ramLabel;
    public final TextView storageLabel;
    public final TextView storageUsedLabel;
    public final SharedPreferences prefs;
    
    /**
     * Arity 2 in super matches Function2, taking scope and continuation. Every view and holder is
     * stored so that create can hand the same set to a new instance.
     */
    public WidgetUpdateCoroutine(final WidgetActivity activity, final SharedPreferences prefs, final TextView ramText, final TextView storageText, final TextView tempText, final TextView updatedText, final TextView cachedText, final TextView batteryText, final TextView statusText, final ProgressBar ramBar, final ProgressBar storageBar, final ProgressBar tempBar, final ProgressBar batteryBar, final RelativeLayout ramRow, final RelativeLayout storageRow, final RelativeLayout tempRow, final RelativeLayout batteryRow, final TextView ramDetailText, final TextView storageDetailText, final TextView tempDetailText, final TextView batteryDetailText, final TextView cpuText, final TextView cpuDetailText, final TextView tempLabelText, final TextView tempValueText, final Ref.ObjectRef firstHolder, final Ref.ObjectRef secondHolder, final TextView ramValueText, final ProgressBar ramValueBar, final TextView storageValueText, final ProgressBar storageValueBar, final TextView updatedLabel, final TextView ramLabel, final TextView storageLabel, final TextView storageUsedLabel, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.prefs = prefs;
        this.ramText = ramText;
        this.storageText = storageText;
        this.tempText = tempText;
        this.updatedText = updatedText;
        this.cachedText = cachedText;
        this.batteryText = batteryText;
        this.statusText = statusText;
        this.ramBar = ramBar;
        this.storageBar = storageBar;
        this.tempBar = tempBar;
        this.batteryBar = batteryBar;
        this.ramRow = ramRow;
        this.storageRow = storageRow;
        this.tempRow = tempRow;
        this.batteryRow = batteryRow;
        this.ramDetailText = ramDetailText;
        this.storageDetailText = storageDetailText;
        this.tempDetailText = tempDetailText;
        this.batteryDetailText = batteryDetailText;
        this.cpuText = cpuText;
        this.cpuDetailText = cpuDetailText;
        this.tempLabelText = tempLabelText;
        this.tempValueText = tempValueText;
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
        this.ramValueText = ramValueText;
        this.ramValueBar = ramValueBar;
        this.storageValueText = storageValueText;
        this.storageValueBar = storageValueBar;
        this.updatedLabel = updatedLabel;
        this.ramLabel = ramLabel;
        this.storageLabel = storageLabel;
        this.storageUsedLabel = storageUsedLabel;
    }

    /**
     * Builds a new instance for each start with the same views and preferences and the given
     * continuation, then records o as its scope for invokeSuspend to read.
     */
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final WidgetActivity activity = this.activity;
        final SharedPreferences prefs = this.prefs;
        final TextView ramText = this.ramText;
        final TextView storageText = this.storageText;
        final TextView tempText = this.tempText;
        final TextView updatedText = this.updatedText;
        final TextView cachedText = this.cachedText;
        final TextView batteryText = this.batteryText;
        final TextView statusText = this.statusText;
        final ProgressBar ramBar = this.ramBar;
        final ProgressBar storageBar = this.storageBar;
        final ProgressBar tempBar = this.tempBar;
        final ProgressBar batteryBar = this.batteryBar;
        final RelativeLayout ramRow = this.ramRow;
        final RelativeLayout storageRow = this.storageRow;
        final RelativeLayout tempRow = this.tempRow;
        final RelativeLayout batteryRow = this.batteryRow;
        final TextView ramDetailText = this.ramDetailText;
        final TextView storageDetailText = this.storageDetailText;
        final TextView tempDetailText = this.tempDetailText;
        final TextView batteryDetailText = this.batteryDetailText;
        final TextView cpuText = this.cpuText;
        final TextView cpuDetailText = this.cpuDetailText;
        final TextView tempLabelText = this.tempLabelText;
        final TextView tempValueText = this.tempValueText;
        final Ref.ObjectRef firstHolder = this.firstHolder;
        final Ref.ObjectRef secondHolder = this.secondHolder;
        final TextView ramValueText = this.ramValueText;
        final ProgressBar ramValueBar = this.ramValueBar;
        final TextView storageValueText = this.storageValueText;
        final ProgressBar storageValueBar = this.storageValueBar;
        final TextView updatedLabel = this.updatedLabel;
        final TextView ramLabel = this.ramLabel;
        final TextView storageLabel = this.storageLabel;
        final TextView storageUsedLabel = this.storageUsedLabel;
        final WidgetUpdateCoroutine widgetUpdateCoroutine = new WidgetUpdateCoroutine(activity, prefs, ramText, storageText, tempText, updatedText, cachedText, batteryText, statusText, ramBar, storageBar, tempBar, batteryBar, ramRow, storageRow, tempRow, batteryRow, ramDetailText, storageDetailText, tempDetailText, batteryDetailText, cpuText, cpuDetailText, tempLabelText, tempValueText, firstHolder, secondHolder, ramValueText, ramValueBar, storageValueText, storageValueBar, updatedLabel, ramLabel, storageLabel, storageUsedLabel, continuation);
        widgetUpdateCoroutine.scope = o;
        return widgetUpdateCoroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        final CoroutineScope coroutineScope = (CoroutineScope)o;
        final WidgetUpdateCoroutine coroutine = (WidgetUpdateCoroutine)this.create(coroutineScope, (Continuation)continuation);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        // Each set of collector fields is read right after its own update call: the RAM fields
        // after updateMemoryInfo and the storage fields after updateStorageInfo.
        final MemoryInfoCollector memoryInfoCollector = new MemoryInfoCollector(activity);
        memoryInfoCollector.updateMemoryInfo();
        final double usedRamMb = memoryInfoCollector.usedRamMb;
        final double ramUsedPercent = memoryInfoCollector.ramUsedPercent;
        final double totalRamMb = memoryInfoCollector.totalRamMb;
        memoryInfoCollector.updateStorageInfo();
        final double usedStorageGb = memoryInfoCollector.usedStorageGb;
        final double storageUsedPercent = memoryInfoCollector.storageUsedPercent;
        // With a null receiver, registerReceiver registers nothing and returns the current sticky
        // battery intent, or null if there is none.
        final Intent registerReceiver = activity.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        Integer temperature;
        int batteryLevel;
        if (registerReceiver != null) {
            // The extra is in tenths of a degree Celsius, and integer division truncates, e.g. 287
            // becomes 28; a missing extra gives 0. A missing intent leaves temperature null and
            // batteryLevel 0, while a present intent without a level gives -1.
            final int celsiusValue = registerReceiver.getIntExtra("temperature", 0) / 10;
            temperature = new Integer(celsiusValue);
            batteryLevel = registerReceiver.getIntExtra("level", -1);
        }
        else {
            temperature = null;
            batteryLevel = 0;
        }
        // The preference defaults to celsius. The hash comparison only preselects a branch and
        // equals confirms it; any other stored value gives an empty temperature text. Celsius
        // gives text such as 28 °C. Fahrenheit formats AppUtils.toFahrenheit's result to one
        // decimal in the activity's locale and appends °F.
        final String unitPref = this.prefs.getString("temperature_unit_pref", "item_celsius");
        String temperatureText;
        if (unitPref != null) {
            final int hashCode = unitPref.hashCode();
            if (hashCode != -864329982) {
                if (hashCode != -709588590 || !unitPref.equals("item_celsius")) {
                    temperatureText = "";
                }
                else {
                    temperatureText = temperature + " °C";
                }
            }
            else if (unitPref.equals("item_fahrenheit")) {
                final Locale locale = activity.locale;
                final Double temperatureDouble = (temperature == null) ? null : new Double(temperature.intValue());
                final Object[] fahrenheitArgs = { new Double(AppUtils.toFahrenheit(temperatureDouble)) };
                final String fahrenheitText = String.format(locale, "%.1f", Arrays.copyOf(fahrenheitArgs, 1));
                temperatureText = fahrenheitText.concat(" °F");
            }
            else {
                temperatureText = "";
            }
        }
        else {
            temperatureText = "";
        }
        // The time uses a 12-hour clock with an AM/PM marker in the activity's locale, prefixed
        // with the last_updated string and a space.
        final String lastUpdatedText = ReflectionUtils.concat3(activity.getString(R.string.last_updated), " ", new SimpleDateFormat("yyyy/MM/dd hh:mm a", this.activity.locale).format(Calendar.getInstance().getTime()));
        // This local prefs is the Web preferences file and shadows the field; the summary block
        // receives it, not the field. cached is true only when the stored string equals true, and
        // a missing value counts as false.
        final SharedPreferences prefs = activity.getSharedPreferences("Web", 0);
        final boolean cached = java.util.Objects.equals(prefs.getString("cached", "false"), "true");
        final Locale us = Locale.US;
        // Megabytes are divided by 1024 to give gigabytes and formatted with Locale.US to two
        // decimals, e.g. 3584 MB gives 3.50GB followed by the used string. The storage figure is
        // already in gigabytes, so it is only formatted.
        final Object[] ramArgs = { new Double(usedRamMb / 1024.0) };
        final String ramUsedShort = ReflectionUtils.concat3(String.format(us, "%.2f", Arrays.copyOf(ramArgs, 1)), "GB ", activity.getString(R.string.used));
        final String storageUsedShort = ReflectionUtils.concat3(String.format(us, "%.2f", Arrays.copyOf(new Object[]{ new Double(usedStorageGb) }, 1)), "GB ", activity.getString(R.string.used));
        // Launched on every SDK level; the summary block receives the short texts, temperature
        // text, battery level, time text, cached flag, Web preferences and raw percentages.
        CoroutineLauncher.launch(coroutineScope, Dispatchers.getMain(), null, new WidgetSummaryUpdate(this.ramText, ramUsedShort, this.storageText, storageUsedShort, this.tempText, temperatureText, batteryLevel, this.updatedText, this.cachedText, lastUpdatedText, cached, prefs, this.batteryText, this.statusText, this.ramBar, this.storageBar, this.tempBar, this.batteryBar, this.ramRow, this.storageRow, this.tempRow, this.batteryRow, ramUsedPercent, storageUsedPercent, temperature, null), 2);
        if (Build.VERSION.SDK_INT >= 31) {
            String unitName;
            // The unit label follows the static MainActivity.useCelsius flag, not the preference
            // read above, so the label and the value can show different units.
            if (MainActivity.useCelsius) {
                unitName = activity.getString(R.string.celsius);
            }
            else {
                unitName = activity.getString(R.string.fahrenheit);
            }
            // These detail strings use the activity's locale, unlike the Locale.US short texts, so
            // their decimal separator can differ, e.g. 3,50 versus 3.50.
            final String ramUsedText = activity.getString(R.string.ram) + " - " + String.format(activity.locale, "%.2f", Arrays.copyOf(new Object[]{ new Double(usedRamMb / 1024.0) }, 1)) + "GB " + activity.getString(R.string.used);
            final String storageUsedText = activity.getString(R.string.storage) + " - " + String.format(activity.locale, "%.2f", Arrays.copyOf(new Object[]{ new Double(usedStorageGb) }, 1)) + "GB " + activity.getString(R.string.used);
            final String temperatureLabel = ReflectionUtils.concat3(activity.getString(R.string.Temperature), " - ", unitName);
            int batteryStatus;
            if (registerReceiver != null) {
                // A present intent without a status extra gives -1, and no intent gives 1; either
                // code is turned into text by AccessChecker.getBatteryStatus.
                batteryStatus = registerReceiver.getIntExtra("status", -1);
            }
            else {
                batteryStatus = 1;
            }
            final String batteryLabel = activity.getString(R.string.battery);
            // Percentages are truncated by the int cast, e.g. 67.9 becomes 67%. The RAM percent
            // goes to cpuText and the storage percent to cpuDetailText.
            CoroutineLauncher.launch(coroutineScope, Dispatchers.getMain(), null, new WidgetDetailUpdate(this.ramDetailText, ramUsedText, this.storageDetailText, storageUsedText, this.tempDetailText, temperatureLabel, this.batteryDetailText, ReflectionUtils.concat3(batteryLabel, " - ", AccessChecker.getBatteryStatus(this.activity, batteryStatus)), this.cpuText, (int)ramUsedPercent + "%", this.cpuDetailText, (int)storageUsedPercent + "%", this.tempLabelText, temperatureText, batteryLevel, this.tempValueText, null), 2);
        }
        // Under a second, identical SDK 31 check, the used and total RAM line goes with
        // firstHolder, and the RAM percent with secondHolder, to ApkTask with mode 2.
        if (Build.VERSION.SDK_INT >= 31) {
            final String ramPercentText = (int)ramUsedPercent + "%";
            final String usedLabel = activity.getString(R.string.used);
            final Locale locale = activity.locale;
            final Object[] usedArgs = { new Double(usedRamMb / 1024.0) };
            final String usedRamText = String.format(locale, "%.2f", Arrays.copyOf(usedArgs, 1));
            final String totalLabel = activity.getString(R.string.total);
            final String totalRamText = String.format(activity.locale, "%.2f", Arrays.copyOf(new Object[]{ new Double(totalRamMb / 1024.0) }, 1));
            final StringBuilder usedBuilder = new StringBuilder().append(usedLabel).append(": ").append(usedRamText).append("GB, ").append(totalLabel);
            CoroutineLauncher.launch(coroutineScope, Dispatchers.getMain(), null, new ApkTask(this.firstHolder, ReflectionUtils.appendTriple(usedBuilder, ": ", totalRamText, "GB"), this.secondHolder, ramPercentText, null, (byte)2), 2);
        }
        // Launched on every SDK level: the short RAM and storage texts, their percentages and the
        // time text go to WidgetProgressUpdate.
        CoroutineLauncher.launch(coroutineScope, Dispatchers.getMain(), null, new WidgetProgressUpdate(this.ramValueText, ramUsedShort, this.ramValueBar, ramUsedPercent, this.storageValueText, storageUsedShort, this.storageValueBar, storageUsedPercent, this.updatedLabel, lastUpdatedText, null), 2);
        // The RAM label gets only the value, e.g. 3.50GB with a trailing space. The storage label
        // gets its value, and storageUsedLabel gets the storage and used strings joined by a
        // space.
        CoroutineLauncher.launch(coroutineScope, Dispatchers.getMain(), null, new DeviceProbeTask(this.ramLabel, String.format(us, "%.2f", Arrays.copyOf(new Object[]{ new Double(usedRamMb / 1024.0) }, 1)).concat("GB "), null, (byte)27), 2);
        CoroutineLauncher.launch(coroutineScope, Dispatchers.getMain(), null, new ApkTask(this.storageLabel, String.format(us, "%.2f", Arrays.copyOf(new Object[]{ new Double(usedStorageGb) }, 1)).concat("GB "), this.storageUsedLabel, ReflectionUtils.concat3(activity.getString(R.string.storage), " ", activity.getString(R.string.used)), null, (byte)3), 2);
        // Returns once every block has been handed to launch; the view changes happen inside those
        // blocks.
        return Unit.INSTANCE;
    }
}
