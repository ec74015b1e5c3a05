package com.obdevia.deviceinfo.monitor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Choreographer;
import android.view.WindowManager;

import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.ActionDispatcher;
import unnamed.BackgroundDispatcher;
import unnamed.BooleanHolder;
import unnamed.BroadcastHandler;
import unnamed.BroadcastRecord;
import unnamed.CombinedContext;
import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import unnamed.DispatcherProvider;
import unnamed.DragTouchListener;
import unnamed.ExceptionHandlerElement;
import unnamed.FloatHolder;
import unnamed.FrameCallbackHandler;
import unnamed.GeneralUtils;
import unnamed.Intrinsics;
import unnamed.JobHandle;
import unnamed.JobScope;
import unnamed.LazyValue;
import unnamed.LazyViewModel;
import unnamed.MonitorPreferenceListener;
import unnamed.MonitorType;
import unnamed.MonitorTypeList;
import unnamed.MonitorView;
import unnamed.MultiStateSuspendLambda;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.Pair;
import unnamed.ParentJob;
import unnamed.ReceiverRecord;
import unnamed.SequenceIterator;
import unnamed.StatsCollector;
import unnamed.UnhandledExceptionPolicy;

public final class MonitorService extends Service {

    public final JobScope scope;
    public final LinkedHashMap overlayViews = new LinkedHashMap();
    public StatsCollector statsCollector;
    public WindowManager windowManager;
    public final LazyValue prefs;
    public final MonitorPreferenceListener prefListener;
    public CoroutineJob updateJob;
    /**
     * These are the default start positions per type. x is always 16 and y steps by 130 from 110.
     * A type not listed here falls back to 16, 100.
     */
    public static final Map overlayPositions = GeneralUtils.mapOf(new Pair[]{new Pair(16 == 16 ? MonitorType.FPS : MonitorType.FPS, new Pair(16, 110)), new Pair(MonitorType.RAM_USED, new Pair(16, 240)), new Pair(MonitorType.RAM_FREE, new Pair(16, 370)), new Pair(MonitorType.BATTERY_CURRENT, new Pair(16, 500)), new Pair(MonitorType.BATTERY_POWER, new Pair(16, 630))});

    public MonitorService() {
        ParentJob parentJob = DispatcherProvider.createSupervisorJob();
        BackgroundDispatcher unusedDispatcher = DispatcherHolder.DEFAULT;
        CombinedContext context = DispatcherProvider.withDispatcher(parentJob, DefaultDispatcher.INSTANCE);
        // All background work runs in this scope, which has an exception handler installed.
        // onDestroy cancels it.
        this.scope = GeneralUtils.createScope(context.plus(new ExceptionHandlerElement(UnhandledExceptionPolicy.INSTANCE, (byte) 1)));
        this.prefs = new LazyValue(new ActionDispatcher(this, (byte) 10));
        this.prefListener = new MonitorPreferenceListener(this, (byte) 1);
    }

    public final Notification createNotification() {
        NotificationManager nm = (NotificationManager)this.getSystemService(NotificationManager.class);
        if(nm.getNotificationChannel("monitor_channel") == null) {
            // The channel is created only on first use. Importance 2 is low, so the ongoing
            // notification makes no sound.
            nm.createNotificationChannel(new NotificationChannel("monitor_channel", this.getString(R.string.floating_monitor), 2));
        }

        Intent stopIntent = new Intent(this, MonitorService.class);
        stopIntent.setAction("monitor_stop_service");
        // 0x4000000 is FLAG_IMMUTABLE, since the stop intent needs no changes from the
        // notification.
        PendingIntent stopPending = PendingIntent.getService(this, 0, stopIntent, 0x4000000);
        NotificationBuilder builder = new NotificationBuilder(this, "monitor_channel");
        builder.contentTitle = NotificationBuilder.limitLength(this.getString(R.string.floating_monitor));
        builder.contentText = NotificationBuilder.limitLength(this.getString(R.string.floating_monitor_running));
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_monitor_notification;
        // Ongoing event
        notification.flags |= 2;
        builder.silent = true;
        String stopLabel = this.getString(R.string.stop);
        builder.actions.add(new NotificationAction(R.drawable.ic_check, stopPending, stopLabel));
        return builder.build();
    }

    /**
     * Every monitor is switched off in preferences. apply writes asynchronously.
     */
    public final void resetPreferences() {
        SharedPreferences.Editor edit = ((SharedPreferences) this.prefs.getValue()).edit();
        SequenceIterator iterator = new SequenceIterator(MonitorType.entries, (byte) 0);

        while(iterator.hasNext()) {
            MonitorType type = (MonitorType)iterator.next();
            edit.putBoolean(type.prefKey, false);
        }

        edit.apply();
    }

    public final void removeOverlay(MonitorType type) {
        Pair pair = (Pair)this.overlayViews.get(type);
        if(pair != null) {
            MonitorView view = (MonitorView)pair.first;

            try {
                WindowManager manager = this.windowManager;
                if(manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                    throw null;
                }

                manager.removeView(view);
            } finally {
                if(!view.released) {
                    view.preferences.unregisterOnSharedPreferenceChangeListener(view.preferenceListener);
                    view.released = true;
                }
            }
        }

        // The type is removed unconditionally, so calling this for a type that is not shown only
        // re-checks the battery state. onDestroy relies on that when it walks every type.
        this.overlayViews.remove(type);
        Set keys = this.overlayViews.keySet();
        // The battery receiver stays registered while any battery overlay is still shown
        boolean batteryStillShown;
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

                FrameCallbackHandler callback = stats.frameCallback;
                if(callback != null) {
                    Choreographer.getInstance().removeFrameCallback(callback);
                }

                // Clearing the callback and counters makes the next FPS overlay start counting
                // from zero instead of showing the old rate.
                stats.frameCallback = null;
                stats.fps = 0.0F;
                stats.frameCount = 0;
                break;
            case 3:
            case 4:
                // The shared battery receiver stays registered while the other battery overlay is
                // still in overlayViews. It is unregistered only with the last one.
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
     * This brings overlayViews in line with the stored preferences. Each enabled type not yet
     * shown gets its data source started and a new window. Each disabled type that is shown is
     * removed.
     */
    public final void updateOverlays() {
        MonitorTypeList entries = MonitorType.entries;
        SequenceIterator iterator = new SequenceIterator(entries, (byte) 0);

        while(true) {
            while(iterator.hasNext()) {
                MonitorType type = (MonitorType)iterator.next();
                boolean shouldShow = ((SharedPreferences) this.prefs.getValue()).getBoolean(type.prefKey, false);
                boolean isShowing = this.overlayViews.containsKey(type);
                if(shouldShow) {
                    if(isShowing) {
                        continue;
                    }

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

                            // Two overlay types share one battery receiver. This flag stops a
                            // second battery overlay from registering it again.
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
                        savedPos = new Pair(16, 100);
                    }

                    int x = ((Number)savedPos.first).intValue();
                    int y = ((Number)savedPos.second).intValue();
                    // The window is wrap-content sized, uses the application overlay type 2038 and
                    // a translucent pixel format. Flags 264 are not focusable (8) plus layout in
                    // screen (256).
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2, 2038, 264, -3);
                    // Gravity is top and start, so x and y are pixel offsets from the top-left
                    // corner.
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

                    // The drag listener gets the same params object that was added and stored in
                    // overlayViews, so any change it makes to params is also seen through the
                    // stored pair.
                    overlayView.setOnTouchListener(new DragTouchListener(new FloatHolder(), params, new FloatHolder(), new FloatHolder(), new FloatHolder(), new BooleanHolder(), overlayView, windowManager));
                    this.overlayViews.put(type, new Pair(overlayView, params));
                    continue;
                }

                if(isShowing) {
                    this.removeOverlay(type);
                }
            }

            // Once no overlay is wanted there is nothing to show, so the service stops itself.
            if(this.overlayViews.isEmpty()) {
                this.stopSelf();
            }

            return;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Object service = this.getSystemService("window");
        this.windowManager = (WindowManager)service;
        this.statsCollector = new StatsCollector(this);
        ((SharedPreferences) this.prefs.getValue()).registerOnSharedPreferenceChangeListener(this.prefListener);
    }

    @Override
    public final void onDestroy() {
        ((SharedPreferences) this.prefs.getValue()).unregisterOnSharedPreferenceChangeListener(this.prefListener);
        GeneralUtils.cancelScope(this.scope);
        MonitorTypeList entries = MonitorType.entries;
        SequenceIterator iterator = new SequenceIterator(entries, (byte) 0);

        while(iterator.hasNext()) {
            this.removeOverlay((MonitorType)iterator.next());
        }

        this.resetPreferences();

        // Local broadcast telling listeners that the monitor has stopped
        LazyViewModel broadcastManager = LazyViewModel.getInstance(this);
        Intent intent = new Intent("monitor_service_stopped");
        // Matching runs under the receivers lock. The broadcasting mark records that a receiver
        // was already picked, so it is not added twice, and the marks are cleared before the
        // record is queued.
        HashMap receivers = (HashMap) broadcastManager.receivers;
        synchronized (receivers) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(((Context) broadcastManager.context).getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Flag 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION. It only turns on the verbose logging
            // below.
            boolean debug = (intent.getFlags() & 8) != 0;
            if(debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);
            }

            ArrayList records = (ArrayList) ((HashMap) broadcastManager.actions).get(intent.getAction());
            if(records != null) {
                if(debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + records);
                }

                ArrayList matched = null;
                for(int index = 0; index < records.size(); index++) {
                    ReceiverRecord record = (ReceiverRecord) records.get(index);
                    if(debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + record.filter);
                    }

                    if(record.broadcasting) {
                        if(debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        int match = record.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                        if(match >= 0) {
                            if(debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }

                            if(matched == null) {
                                matched = new ArrayList<>();
                            }

                            matched.add(record);
                            record.broadcasting = true;
                        } else if(debug) {
                            // The negative codes are IntentFilter's no-match reasons: -1 type, -2
                            // data, -3 action, -4 category.
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + (match != -4
                                    ? match != -3 ? match != -2 ? match != -1 ? "unknown reason" : "type" : "data"
                                    : "action" : "category"));
                        }
                    }
                }

                if(matched != null) {
                    for(int index = 0; index < matched.size(); index++) {
                        ((ReceiverRecord) matched.get(index)).broadcasting = false;
                    }

                    ((ArrayList) broadcastManager.pendingBroadcasts).add(new BroadcastRecord(intent, matched, (byte) 7));
                    // Delivery goes through the handler, so receivers are not called from inside
                    // this method. A message is sent only if none is already waiting.
                    if(!((BroadcastHandler) broadcastManager.handler).hasMessages(1)) {
                        ((BroadcastHandler) broadcastManager.handler).sendEmptyMessage(1);
                    }
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if(Intrinsics.areEqual(intent != null ? intent.getAction() : null, "monitor_stop_service")) {
            this.stopSelf();
            return 2;
        } else if(!Settings.canDrawOverlays(this)) {
            this.resetPreferences();
            this.stopSelf();
            return 2;
        } else {
            // startForeground can throw when the app is not allowed to start a foreground service
            // from its current state. The service then stops instead of running without a
            // notification.
            try {
                this.startForeground(1, this.createNotification());
            } catch (Exception e) {
                this.stopSelf();
                return 2;
            }

            this.updateOverlays();
            JobHandle maybeJob = this.updateJob;
            if(maybeJob != null) {
                maybeJob.cancel(null);
            }

            // Any earlier update job is cancelled just above, so repeated start commands leave
            // exactly one running loop in the scope. onDestroy cancels the whole scope.
            this.updateJob = CoroutineLauncher.launch(this.scope, null, null, new MultiStateSuspendLambda(this, null, (byte) 2), 3);
            // START_STICKY makes the system recreate the service after it is killed.
            return 1;
        }
    }
}
