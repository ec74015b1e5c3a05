// Variants 0 and 2 of the merged SuspendLambda unnamed.DeviceStateCollector: the automatic test's device-state reads
// (variant 0, written against holder classes that exist nowhere) and an ads SDK two-button dialog (variant 2). Nothing in
// the app constructs them. Their constructors, create/invoke/invokeSuspend cases and variant 0's locals, moved here
// unchanged from unnamed/DeviceStateCollector.java, where variant 1 (the network mapper's mDNS step) stays. Not compiled.
    public DeviceStateCollector(DeviceInfoHolder deviceInfoHolder, BooleanHolder booleanHolder, AutomaticTestActivity automaticTestActivity, IntHolder intHolder, IntHolder intHolder2, BooleanHolder booleanHolder2, BooleanHolder booleanHolder3, BooleanHolder booleanHolder4, BooleanHolder booleanHolder5, Continuation continuation) {
        // Variant 0 keeps its nine result holders in the shared generic fields, so the field names
        // do not describe what they hold: uptimeDays gets the device-info holder, context the
        // activity, and so on as assigned below.
        super(2, continuation);
        this.variant = (byte) 0;
        this.uptimeDays = deviceInfoHolder;
        this.adbEnabled = booleanHolder;
        this.context = automaticTestActivity;
        this.brightness = intHolder;
        this.screenTimeout = intHolder2;
        this.deviceSecure = booleanHolder2;
        this.nfcEnabled = booleanHolder3;
        this.wifiConnected = booleanHolder4;
        this.wifiEnabled = booleanHolder5;
    }

    /**
     * Variant 2 reuses the same slots for a dialog: uptimeDays is the title, adbEnabled the
     * message, deviceSecure and nfcEnabled the positive and negative button labels, receiver the
     * activity and screenTimeout the callback.
     */
    public DeviceStateCollector(Activity activity, String str, String str2, String str3, String str4, ads_mobile_sdk.z22 session, String str5, String str6, String str7, ads_mobile_sdk.d61 callback, Continuation continuation) {
        super(2, continuation);
        this.variant = (byte) 2;
        this.receiver = activity;
        this.uptimeDays = str;
        this.adbEnabled = str2;
        this.deviceSecure = str3;
        this.nfcEnabled = str4;
        this.wifiConnected = session;
        this.wifiEnabled = str5;
        this.context = str6;
        this.brightness = str7;
        this.screenTimeout = callback;
    }

            /**
             * Copies every captured holder into a fresh instance and stores the argument as
             * receiver, where invokeSuspend reads the coroutine scope.
             */
            case 0:
                DeviceStateCollector deviceStateCollector = new DeviceStateCollector((DeviceInfoHolder) this.uptimeDays, (BooleanHolder) this.adbEnabled, (AutomaticTestActivity) this.context, (IntHolder) this.brightness, (IntHolder) this.screenTimeout, (BooleanHolder) this.deviceSecure, (BooleanHolder) this.nfcEnabled, (BooleanHolder) this.wifiConnected, (BooleanHolder) this.wifiEnabled, continuation);
                deviceStateCollector.receiver = obj;
                return deviceStateCollector;
            /**
             * Variant 2 ignores the argument, because its receiver slot already holds the activity
             * and is passed straight to the constructor.
             */
            default:
                return new DeviceStateCollector((Activity) this.receiver, (String) this.uptimeDays, (String) this.adbEnabled, (String) this.deviceSecure, (String) this.nfcEnabled, (ads_mobile_sdk.z22) this.wifiConnected, (String) this.wifiEnabled, (String) this.context, (String) this.brightness, (ads_mobile_sdk.d61) this.screenTimeout, continuation);
            /**
             * Both variants build a fresh copy through create and run its body at once, returning
             * the unit value.
             */
            case 0:
                ((DeviceStateCollector) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                ((DeviceStateCollector) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                ResultUtils.throwOnFailure(obj);
                ((DeviceInfoHolder) this.uptimeDays).value = SystemClock.elapsedRealtime() / 86400000L;
                ((BooleanHolder) this.adbEnabled).value = Settings.Global.getInt(((Context) this.context).getContentResolver(), "adb_enabled", 0) == 1;
                try {
                    // Scales the raw 0 to 255 brightness to a percentage, multiplying before
                    // dividing so integer division keeps precision: 128 gives 12800 / 255 = 50;
                    // the two-argument getInt throws when the setting is absent.
                    setting = Settings.System.getInt(((Context) this.context).getContentResolver(), "screen_brightness") * 100;
                    setting /= 255;
                    brightnessResult = new Integer(setting);
                } catch (Throwable th) {
                    brightnessResult = new FailureResult(th);
                }
                IntHolder intHolder = (IntHolder) this.brightness;
                Integer valueOf = new Integer(0);
                /**
                 * Any failure in the read falls back to 0 percent.
                 */
                if (brightnessResult instanceof FailureResult) {
                    brightnessResult = valueOf;
                }
                intHolder.value = ((Number) brightnessResult).intValue();
                Object timeoutResult;
                try {
                    // Converts the timeout from milliseconds to whole seconds, so 30000 gives 30;
                    // a missing setting throws and ends as 0 below.
                    setting = Settings.System.getInt(((Context) this.context).getContentResolver(), "screen_off_timeout");
                    setting /= 1000;
                    timeoutResult = new Integer(setting);
                } catch (Throwable th2) {
                    timeoutResult = new FailureResult(th2);
                }
                IntHolder intHolder2 = (IntHolder) this.screenTimeout;
                Integer num = new Integer(0);
                if (timeoutResult instanceof FailureResult) {
                    timeoutResult = num;
                }
                intHolder2.value = ((Number) timeoutResult).intValue();
                KeyguardManager keyguardManager = (KeyguardManager) ((Context) this.context).getSystemService(KeyguardManager.class);
                ((BooleanHolder) this.deviceSecure).value = keyguardManager != null ? keyguardManager.isDeviceSecure() : false;
                /**
                 * z is reused, first for NFC and then for the Wi-Fi transport check; for NFC it
                 * becomes true only when a default adapter exists and is enabled.
                 */
                boolean z = false;
                NfcManager nfcManager = (NfcManager) ((Context) this.context).getSystemService(NfcManager.class);
                if (nfcManager != null) {
                    NfcAdapter defaultAdapter = nfcManager.getDefaultAdapter();
                    if (defaultAdapter == null) {
                        z = false;
                    } else if (defaultAdapter.isEnabled()) {
                        z = true;
                    }
                }
                ((BooleanHolder) this.nfcEnabled).value = z;
                Object transportResult;
                try {
                    // True only when an active network exists and its capabilities report
                    // transport 1, NetworkCapabilities.TRANSPORT_WIFI; a missing service, network
                    // or capabilities object gives false.
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) this.context).getSystemService(ConnectivityManager.class);
                    if (connectivityManager == null) {
                        z = false;
                    } else {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        if (activeNetwork == null) {
                            z = false;
                        } else {
                            Context context = (Context) this.context;
                            ConnectivityManager connectivityManager2 = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
                            NetworkCapabilities networkCapabilities = connectivityManager2 != null ? connectivityManager2.getNetworkCapabilities(activeNetwork) : null;
                            if (networkCapabilities != null) {
                                z = networkCapabilities.hasTransport(1);
                            } else {
                                z = false;
                            }
                        }
                    }
                    transportResult = Boolean.valueOf(z);
                } catch (Throwable th3) {
                    transportResult = new FailureResult(th3);
                }
                BooleanHolder booleanHolder = (BooleanHolder) this.wifiConnected;
                Boolean bool = Boolean.FALSE;
                /**
                 * An exception during the lookup reports Wi-Fi as not connected instead of failing
                 * the whole collection.
                 */
                if (transportResult instanceof FailureResult) {
                    transportResult = bool;
                }
                booleanHolder.value = ((Boolean) transportResult).booleanValue();
                WifiManager wifiManager = (WifiManager) ((Context) this.context).getSystemService(WifiManager.class);
                ((BooleanHolder) this.wifiEnabled).value = wifiManager != null ? wifiManager.isWifiEnabled() : false;
                return UnitValue.INSTANCE;
            default:
                ResultUtils.throwOnFailure(obj);
                Activity activity = (Activity) this.receiver;
                /**
                 * The positive handler receives the z22 object, the three remaining strings, the
                 * activity and the d61 object; the negative handler only the z22 and d61 objects
                 * with tag 2.
                 */
                AlertDialog create = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert).setTitle((String) this.uptimeDays).setMessage((String) this.adbEnabled).setPositiveButton((String) this.deviceSecure, new PositiveButtonHandler((ads_mobile_sdk.z22) this.wifiConnected, (String) this.wifiEnabled, (String) this.context, (String) this.brightness, activity, (ads_mobile_sdk.d61) this.screenTimeout)).setNegativeButton((String) this.nfcEnabled, new DialogClickHandler((ads_mobile_sdk.z22) this.wifiConnected, (ads_mobile_sdk.d61) this.screenTimeout, ((byte) 2))).create();
                /**
                 * Showing a dialog touches views, so this body has to run on the main thread.
                 */
                create.show();
                return UnitValue.INSTANCE;
        /**
         * Scratch value shared by the brightness and timeout reads; each read assigns it before
         * use.
         */
        int setting;
        Object brightnessResult;
