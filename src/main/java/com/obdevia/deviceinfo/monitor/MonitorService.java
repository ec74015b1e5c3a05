/*
 * Runs a foreground service that keeps floating stat overlays on screen, one for each MonitorType
 * whose boolean preference is true. onStartCommand checks the overlay permission, shows the
 * ongoing notification, syncs the overlays to the preferences through updateOverlays and launches
 * an update job in the service's own coroutine scope. Each overlay is tracked in overlayViews, and
 * adding or removing one also starts or stops the frame callback or battery receiver held by the
 * shared StatsCollector. onCreate must run before any overlay work, because it sets windowManager
 * and statsCollector. onDestroy cancels the scope, removes every overlay, clears all preferences
 * and sends a local stopped broadcast.
 */
package com.obdevia.deviceinfo.monitor;

import android.content.Context;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdevia.deviceinfo.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import unnamed.CoroutineLauncher;
import unnamed.DeviceProbeTask;
import unnamed.DragTouchListener;
import unnamed.FrameCallbackHandler;
import unnamed.MonitorPreferenceListener;
import unnamed.MonitorType;
import unnamed.MonitorView;
import unnamed.MultiStateSuspendLambda;
import unnamed.SequenceSource;
import unnamed.StatsCollector;
import unnamed.StatsSnapshot;

public final class MonitorService extends Service {

    /**
     * Supervisor scope on the default dispatcher, so one failing child coroutine does not cancel
     * its siblings; uncaught errors are only printed.
     */
    public final CoroutineScope scope;
    /**
     * Maps each shown MonitorType to a Pair of its MonitorView and the LayoutParams it was added
     * with. A key being present is what marks an overlay as shown.
     */
    public final LinkedHashMap overlayViews = new LinkedHashMap();
    /**
     * Set in onCreate; every read before that throws an uninitialized-property exception.
     */
    public StatsCollector statsCollector;
    public WindowManager windowManager;
    /**
     * Built lazily on the first getValue call, so the preferences are not created before they are
     * first needed.
     */
    public final Lazy prefs;
    public final MonitorPreferenceListener prefListener;
    public Job updateJob;
    /**
     * Fixed start positions with x 16 and y spaced 130 apart, giving 110, 240, 370, 500 and 630,
     * so the overlays stack down the left side without overlapping at first.
     */
    public static final Map overlayPositions = MapsKt.mapOf(new Pair[]{new Pair(16 == 16 ? MonitorType.FPS : MonitorType.FPS, new Pair(16, 110)), new Pair(MonitorType.RAM_USED, new Pair(16, 240)), new Pair(MonitorType.RAM_FREE, new Pair(16, 370)), new Pair(MonitorType.BATTERY_CURRENT, new Pair(16, 500)), new Pair(MonitorType.BATTERY_POWER, new Pair(16, 630))});

    public MonitorService() {
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())
                .plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> {
                    error.printStackTrace();
                    return Unit.INSTANCE;
                })));
        this.prefs = LazyKt.lazy(new SequenceSource(this, (byte) 10));
        this.prefListener = new MonitorPreferenceListener(this, (byte) 1);
    }

    public final Notification createNotification() {
        NotificationManager nm = (NotificationManager)this.getSystemService(NotificationManager.class);
        if(nm.getNotificationChannel("monitor_channel") == null) {
            // The channel is created only on first use. Its low importance means the ongoing
            // notification makes no sound.
            nm.createNotificationChannel(new NotificationChannel("monitor_channel", this.getString(R.string.floating_monitor), NotificationManager.IMPORTANCE_LOW));
        }

        Intent stopIntent = new Intent(this, MonitorService.class);
        stopIntent.setAction("monitor_stop_service");
        // Immutable, since the stop intent needs no changes from the notification.
        PendingIntent stopPending = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "monitor_channel");
        builder.setContentTitle(this.getString(R.string.floating_monitor));
        builder.setContentText(this.getString(R.string.floating_monitor_running));
        builder.setSmallIcon(R.drawable.ic_monitor_notification);
        // Ongoing event
        builder.setOngoing(true);
        builder.setSilent(true);
        String stopLabel = this.getString(R.string.stop);
        builder.addAction(R.drawable.ic_check, stopLabel, stopPending);
        return builder.build();
    }

    /**
     * Turns every type's preference off in one batch. apply writes it asynchronously, so callers
     * that stop right after do not block.
     */
    public final void resetPreferences() {
        SharedPreferences.Editor edit = ((SharedPreferences) this.prefs.getValue()).edit();
        for (MonitorType type : MonitorType.values()) {
            edit.putBoolean(type.prefKey, false);
        }

        edit.apply();
    }

    /**
     * Safe to call for a type that is not shown: the view part is skipped, but the counter and
     * receiver cleanup below still runs.
     */
    public final void removeOverlay(MonitorType type) {
        Pair pair = (Pair)this.overlayViews.get(type);
        if(pair != null) {
            MonitorView view = (MonitorView)pair.getFirst();

            try {
                WindowManager manager = this.windowManager;
                if(manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                    throw null;
                }

                manager.removeView(view);
            } finally {
                if(!view.detached) {
                    view.prefs.unregisterOnSharedPreferenceChangeListener(view.prefsListener);
                    view.detached = true;
                }
            }
        }

        this.overlayViews.remove(type);
        Set keys = this.overlayViews.keySet();
        // The battery receiver stays registered while any battery overlay is still shown
        boolean batteryStillShown;
        // Scans the types still shown after this removal. For example, removing BATTERY_POWER
        // while BATTERY_CURRENT is still in the map sets batteryStillShown to true.
        if(!(keys instanceof Collection) || !((Collection)keys).isEmpty()) {
            Iterator iterator = keys.iterator();

            while(true) {
                if(iterator.hasNext()) {
                    MonitorType other = (MonitorType)iterator.next();
                    if(other != MonitorType.BATTERY_POWER && other != MonitorType.BATTERY_CURRENT) {
                        continue;
                    }

                    batteryStillShown = true;
                    break;
                }

                batteryStillShown = false;
                break;
            }
        } else {
            batteryStillShown = false;
        }

        switch(type.ordinal()) {
            case 0:
                StatsCollector stats = this.statsCollector;
                if(stats == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statsCollector");
                    throw null;
                }

                // Ordinal 0 stops the Choreographer frame callback and zeroes fps and frameCount,
                // so a later re-add starts counting from scratch.
                FrameCallbackHandler callback = stats.frameCallback;
                if(callback != null) {
                    Choreographer.getInstance().removeFrameCallback(callback);
                }

                stats.frameCallback = null;
                stats.fps = 0.0F;
                stats.frameCount = 0;
                break;
            case 3:
            case 4:
                // The battery receiver is shared by ordinals 3 and 4, so it is unregistered only
                // when no battery overlay remains.
                if(batteryStillShown) {
                    break;
                }

                StatsCollector collector = this.statsCollector;
                if(collector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statsCollector");
                    throw null;
                }

                try {
                    if(collector.receiverRegistered) {
                        collector.context.unregisterReceiver(collector.batteryReceiver);
                        collector.receiverRegistered = false;
                    }
                } catch (Throwable ignored) {
                }
                break;
        }

    }

    /**
     * Brings the shown overlays in line with the preferences: it adds each type that is switched
     * on but missing and removes each type that is switched off but shown. If nothing is left
     * afterwards, the service stops itself.
     */
    public final void updateOverlays() {
        Iterator<MonitorType> iterator = java.util.Arrays.asList(MonitorType.values()).iterator();

        while(true) {
            while(iterator.hasNext()) {
                MonitorType type = iterator.next();
                boolean shouldShow = ((SharedPreferences) this.prefs.getValue()).getBoolean(type.prefKey, false);
                boolean isShowing = this.overlayViews.containsKey(type);
                if(shouldShow) {
                    if(isShowing) {
                        continue;
                    }

                    // The data source is started before the view is added: a new frame callback
                    // for ordinal 0, or the battery receiver for ordinals 3 and 4. The receiver is
                    // registered only once, however many battery overlays there are.
                    switch(type.ordinal()) {
                        case 0:
                            StatsCollector stats = this.statsCollector;
                            if(stats == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("statsCollector");
                                throw null;
                            }

                            stats.frameCallback = new FrameCallbackHandler(stats, (byte) 2);
                            Choreographer choreographer = Choreographer.getInstance();
                            choreographer.postFrameCallback(stats.frameCallback);
                            break;
                        case 3:
                        case 4:
                            StatsCollector collector = this.statsCollector;
                            if(collector == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("statsCollector");
                                throw null;
                            }

                            if(!collector.receiverRegistered) {
                                IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                                try {
                                    collector.context.registerReceiver(collector.batteryReceiver, filter);
                                    collector.receiverRegistered = true;
                                } catch (Throwable ignored) {
                                }
                            }
                            break;
                    }

                    MonitorView overlayView = new MonitorView(this, type);
                    Pair savedPos = (Pair)overlayPositions.get(type);
                    if(savedPos == null) {
                        // A type with no entry in overlayPositions falls back to (16, 100).
                        savedPos = new Pair(16, 100);
                    }

                    int x = ((Number)savedPos.getFirst()).intValue();
                    int y = ((Number)savedPos.getSecond()).intValue();
                    // Wrap-content size, TYPE_APPLICATION_OVERLAY (2038), FLAG_NOT_FOCUSABLE plus
                    // FLAG_LAYOUT_IN_SCREEN (264) and a translucent format. Not taking focus lets
                    // key input keep reaching the app underneath.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2, 2038, 264, -3);
                    // TOP | START gravity, so x and y are offsets from the top-left corner.
                    params.gravity = 0x800033;
                    params.x = x;
                    params.y = y;
                    WindowManager manager = this.windowManager;
                    if(manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }

                    manager.addView(overlayView, params);
                    WindowManager windowManager = this.windowManager;
                    if(windowManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }

                    // Each overlay gets its own fresh float and boolean holders. The listener
                    // receives the same params object that is stored in overlayViews, together
                    // with the window manager.
                    overlayView.setOnTouchListener(new DragTouchListener(new Ref.FloatRef(), params, new Ref.FloatRef(), new Ref.FloatRef(), new Ref.FloatRef(), new Ref.BooleanRef(), overlayView, windowManager));
                    this.overlayViews.put(type, new Pair(overlayView, params));
                    continue;
                }

                if(isShowing) {
                    this.removeOverlay(type);
                }
            }

            if(this.overlayViews.isEmpty()) {
                this.stopSelf();
            }

            return;
        }
    }

    /** Shows a stats snapshot in the overlays (DeviceProbeTask kind 7); called on the main thread every second. */
    public final void probeWifi(StatsSnapshot stats) {
        new DeviceProbeTask(this, stats, null, (byte) 7).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Object service = this.getSystemService(Context.WINDOW_SERVICE);
        this.windowManager = (WindowManager)service;
        this.statsCollector = new StatsCollector(this);
        ((SharedPreferences) this.prefs.getValue()).registerOnSharedPreferenceChangeListener(this.prefListener);
    }

    @Override
    public final void onDestroy() {
        ((SharedPreferences) this.prefs.getValue()).unregisterOnSharedPreferenceChangeListener(this.prefListener);
        // Cancelling the scope also cancels updateJob and any other coroutine launched in it.
        CoroutineScopeKt.cancel(this.scope, null);
        // Each type is passed to removeOverlay, shown or not, so the frame callback and battery
        // receiver are released as well.
        for (MonitorType type : MonitorType.values()) {
            this.removeOverlay(type);
        }

        this.resetPreferences();

        // Local broadcast telling listeners that the monitor has stopped
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("monitor_service_stopped"));

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The notification's stop action sends this action back to the service. Returning 2
        // (START_NOT_STICKY) keeps the system from recreating the service afterwards.
        if(Intrinsics.areEqual(intent != null ? intent.getAction() : null, "monitor_stop_service")) {
            this.stopSelf();
            return 2;
        } else if(!Settings.canDrawOverlays(this)) {
            this.resetPreferences();
            this.stopSelf();
            return 2;
        } else {
            try {
                // If startForeground throws, the service stops instead of running in the
                // background without a notification.
                this.startForeground(1, this.createNotification());
            } catch (Exception e) {
                this.stopSelf();
                return 2;
            }

            this.updateOverlays();
            // A repeated start command cancels the job launched by the previous one before
            // launching a new one. Returning 1 (START_STICKY) asks the system to restart the
            // service if it is killed.
            Job maybeJob = this.updateJob;
            if(maybeJob != null) {
                maybeJob.cancel(null);
            }

            this.updateJob = CoroutineLauncher.launch(this.scope, null, null, (Function2) new MultiStateSuspendLambda(this, null, (byte) 2), 3);
            return 1;
        }
    }
}
