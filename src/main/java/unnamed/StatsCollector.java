package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;

import java.util.Set;

import kotlin.Unit;

/**
 * Data source of the floating monitor: frame rate from a Choreographer callback, battery voltage
 * and state from the battery broadcast, memory and current read on each collect.
 */
public final class StatsCollector {
    public final Context context;
    public final ActivityManager activityManager;
    public final BatteryManager batteryManager;
    public FrameCallbackHandler frameCallback;
    public float fps;
    public int frameCount;
    public boolean receiverRegistered;
    public final ActionReceiver batteryReceiver;
    /** Set by batteryReceiver (ActionReceiver kind 5): voltage in mV, charging and full. */
    public int voltage;
    public boolean charging;
    public boolean full;

    public StatsCollector(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        this.batteryReceiver = new ActionReceiver(this, (byte) 5);
    }

    /** A snapshot of the values for the shown monitor types (DeviceProbeTask kind 11). */
    public final StatsSnapshot collect(Set types) {
        return (StatsSnapshot) new DeviceProbeTask(types, this, null, (byte) 11).invokeSuspend(Unit.INSTANCE);
    }
}
