// Kinds of the merged BroadcastReceiver unnamed.ActionReceiver that nothing in the app registers: 0 (a generic broadcast
// host), 2 (WorkManager constraint trackers), 9 (ads SDK screen monitor, with its no-argument
// constructor), 10 (Play Core in-app update listener registry), 11 (GMS measurement receiver) and the default (Cronet proxy
// change). Moved here unchanged; not compiled.
    public ActionReceiver() {
        // The no-argument form always binds kind 9 to the shared si3.d_2 instance.
        this.kind = 9;
        this.target = ads_mobile_sdk.si3.d_2;
    }

            case 0:
                BroadcastHost host = (BroadcastHost) this.target;
                // Kind 0 ignores both context and intent; every delivery just notifies the host.
                host.onBroadcast();
                return;
            case 2:
                context.getClass();
                intent.getClass();
                ConstraintBroadcastTracker tracker = (ConstraintBroadcastTracker) this.target;
                // trackerType picks the constraint: 0 follows charging, 1 battery-not-low, and any
                // other value storage-not-low.
                switch (tracker.trackerType) {
                    case 0:
                        String action = intent.getAction();
                        if (action != null) {
                            TrackerLogger.get().debug(BatteryTracker.TAG, "Received ".concat(action));
                            // The charging/discharging actions and the power
                            // connected/disconnected actions drive the same state, so either pair
                            // keeps it current. Other actions are only logged.
                            switch (action) {
                                case "android.os.action.CHARGING":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.os.action.DISCHARGING":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                default:
                                    return;
                            }
                        }
                        return;
                    case 1:
                        if (intent.getAction() != null) {
                            String tag = BatteryNotLowTrackerTags.TAG;
                            TrackerLogger.get().debug(tag, "Received " + intent.getAction());
                            String action2 = intent.getAction();
                            if (action2 != null) {
                                int hashCode = action2.hashCode();
                                // The hash comparison only narrows the candidates; equals still
                                // confirms the exact action before the state changes. Any other
                                // action is logged and ignored.
                                if (hashCode != -1980154005) {
                                    if (hashCode == 490310653 && action2.equals("android.intent.action.BATTERY_LOW")) {
                                        tracker.setState(Boolean.FALSE);
                                        return;
                                    }
                                    return;
                                }
                                if (action2.equals("android.intent.action.BATTERY_OKAY")) {
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        if (intent.getAction() != null) {
                            TrackerLogger.get().debug(StorageNotLowTrackerTags.TAG, "Received " + intent.getAction());
                            String action3 = intent.getAction();
                            if (action3 != null) {
                                int hashCode2 = action3.hashCode();
                                // Storage OK sets the constraint true and storage LOW sets it
                                // false; other actions only get logged.
                                if (hashCode2 != -1181163412) {
                                    if (hashCode2 == -730838620 && action3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        tracker.setState(Boolean.TRUE);
                                        return;
                                    }
                                    return;
                                }
                                if (action3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                }
            case 9:
                // Screen off calls a with true and screen on calls it with false, both passing the
                // current c. b is written only after a returns. Other actions are ignored.
                ads_mobile_sdk.si3 screenMonitor = (ads_mobile_sdk.si3) this.target;
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    screenMonitor.a(true, screenMonitor.c);
                    screenMonitor.b = true;
                    return;
                } else {
                    if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                        screenMonitor.a(false, screenMonitor.c);
                        screenMonitor.b = false;
                        return;
                    }
                    return;
                }
            case 10:
                ListenerRegistry registry = (ListenerRegistry) this.target;
                String packageName = context.getPackageName();
                String stringExtra = intent.getStringExtra("package.name");
                FormatLogger logger = registry.logger;
                // Install broadcasts carry a package name; updates for any other package are
                // logged and dropped.
                if (!packageName.equals(stringExtra)) {
                    logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                    return;
                }
                logger.log("List of extras in received intent:");
                Iterator<String> it = intent.getExtras().keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    FormatLogger entryLogger = registry.logger;
                    entryLogger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
                }
                registry.logger.log("List of extras in received intent needed by fromUpdateIntent:");
                registry.logger.log("Key: %s; value: %s", "install.status", Integer.valueOf(intent.getIntExtra("install.status", 0)));
                registry.logger.log("Key: %s; value: %s", "error.code", Integer.valueOf(intent.getIntExtra("error.code", 0)));
                // Missing extras default to 0 (0L for the byte counts) when the install state is
                // built.
                int installStatus = intent.getIntExtra("install.status", 0);
                long longExtra = intent.getLongExtra("bytes.downloaded", 0L);
                long longExtra2 = intent.getLongExtra("total.bytes.to.download", 0L);
                int errorCode = intent.getIntExtra("error.code", 0);
                String stringExtra2 = intent.getStringExtra("package.name");
                zza installState = new zza(installStatus, longExtra, longExtra2, errorCode, stringExtra2);
                Object[] objArr = new Object[1];
                objArr[0] = installState;
                FormatLogger stateLogger = registry.logger;
                stateLogger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", objArr);
                // The loop runs over a copy made under the registry lock, so it never iterates the
                // live collection while that collection may change.
                synchronized (registry) {
                    Iterator it2 = new HashSet(registry.listeners).iterator();
                    while (it2.hasNext()) {
                        UpdateStateListener listener = (UpdateStateListener) it2.next();
                        MainActivity mainActivity = listener.activity;
                        int i5 = MainActivity.primaryColor;
                        // When the status is 11, each registered listener's activity shows the
                        // update dialog; other statuses are only logged.
                        if (installState.a == 11) {
                            mainActivity.showUpdateDialog();
                        }
                    }
                }
                return;
            case 11:
                MeasurementService service = (MeasurementService) this.target;
                // A null intent, a null action and an unknown action are each logged as warnings
                // and ignored; only BATCHES_AVAILABLE schedules work.
                if (intent == null) {
                    MeasurementLog nullIntentLog = service.log;
                    MeasurementService.checkInitialized(nullIntentLog);
                    nullIntentLog.warning.log("App receiver called with null intent");
                    return;
                } else {
                    String action4 = intent.getAction();
                    if (action4 == null) {
                        MeasurementLog nullActionLog = service.log;
                        MeasurementService.checkInitialized(nullActionLog);
                        nullActionLog.warning.log("App receiver called with null action");
                        return;
                    } else if (action4.hashCode() == 1279883384 && action4.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        MeasurementLog batchesLog = service.log;
                        MeasurementService.checkInitialized(batchesLog);
                        batchesLog.verbose.log("[sgtm] App Receiver notified batches are available");
                        MeasurementScheduler scheduler = service.scheduler;
                        MeasurementService.checkInitialized(scheduler);
                        // The work is posted to the scheduler instead of running inside onReceive.
                        scheduler.post(new DispatchedRunnable(this, (byte) 22));
                        return;
                    } else {
                        MeasurementLog unknownActionLog = service.log;
                        MeasurementService.checkInitialized(unknownActionLog);
                        unknownActionLog.warning.log("App receiver called with unknown action");
                        return;
                    }
                }
            default:
                // Every kind above 11 lands here and treats target as a ProxyChangeListener; only
                // PROXY_CHANGE is forwarded, along with the intent.
                int proxyState = ProxyHelper.state;
                if ("android.intent.action.PROXY_CHANGE".equals(intent.getAction())) {
                    ((ProxyChangeListener) this.target).updateProxyConfigFromConnectivityManager(intent);
                    return;
                } else {
                    return;
                }
