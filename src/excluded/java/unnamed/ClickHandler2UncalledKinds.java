// Kinds of the merged click listener unnamed.ClickHandler2 that no screen sets: 3 (holder callback), 4 (throttled codec
// click), 5 (device photo dialog), 7 (export screen share sheet), 21 (Wi-Fi analyzer status button; its location half is
// written against Play services location internals: LocationRequest's hidden constructor, GoogleLocationClient,
// RequestBuilder/RemoteCall, a TypedAdapter kind 27 callback and a ResultListener kind 2 whose body exists nowhere),
// 22/23/default (ads SDK). Moved here unchanged; not compiled.
            case 3: {
                Holder holder = (Holder)target;
                Supplier0 callback = holder.callback;

                // A holder without a callback makes the click a no-op.
                if (callback != null) {
                    callback.invoke();
                }

                return;
            }
            case 4: {
                ThrottledListener throttledListener = (ThrottledListener)target;
                // elapsedRealtime is monotonic, so changes to the wall clock cannot break the
                // throttle.
                long now = SystemClock.elapsedRealtime();
                long delta = now - throttledListener.lastClickMillis;

                // Clicks within 600 ms of the last accepted one are dropped. For example, with the
                // last click at 10000, a click at 10500 is ignored and one at 10600 is accepted.
                // The time is recorded even when no info is selected.
                if (delta >= 600L) {
                    throttledListener.lastClickMillis = now;

                    CodecInfo info = throttledListener.selectedInfo;
                    if (info != null) {
                        throttledListener.onThrottledClick.invoke(info);
                    }
                }

                return;
            }
            case 5: {
                PhotoDialogHolder holder = (PhotoDialogHolder)target;
                holder.show();
                return;
            }
            case 7: {
                ExportActivity activity = (ExportActivity)target;
                int i = activity.DEFAULT_VALUE;

                ShareBottomSheet sheet = new ShareBottomSheet();
                sheet.show(activity.getSupportFragmentManager(), "BottomShare");
                return;
            }
            case 21: {
                WifiAnalyzerActivity activity = (WifiAnalyzerActivity)target;

                // Only the "location" and "wifi" reasons act. "wifi" opens Wi-Fi settings if that
                // screen resolves, and any other reason does nothing.
                if (!ResultUtils.equals(activity.statusReason, "location")) {
                    if (ResultUtils.equals(activity.statusReason, "wifi")) {
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }
                    return;
                }

                // 100 is the high-accuracy priority. Updates come every 5000 ms and at least 5000
                // ms apart, and the MAX_VALUE arguments leave those limits effectively unbounded.
                int priority = 100;
                ContextHolder.setPriority(priority);
                long intervalMillis = 5000L;
                int numUpdates = Integer.MAX_VALUE;
                long minUpdateIntervalMillis = 5000L;
                LocationRequest request = new LocationRequest(priority, intervalMillis, -1L,
                        minUpdateIntervalMillis, 9223372036854775807L, 9223372036854775807L, numUpdates, 0.0f,
                        true, -1L, 0, 0, false, new WorkSource(null), null);

                ArrayList<LocationRequest> requests = new ArrayList<>();
                requests.add(request);

                int priority2 = Priorities.HIGH;
                LocationClientApi client = new GoogleLocationClient(activity, activity, GoogleLocationClient.API, ClientOptions.DEFAULT, ClientExecutors.MAIN);

                // The location settings check covers only this one request. Its result arrives on
                // the main thread through ResultListener.
                SettingsRequest settingsRequest = new SettingsRequest(requests, false, false);

                RequestBuilder rb = RequestBuilder.create();
                rb.callback = new TypedAdapter(settingsRequest, (byte) 27);
                rb.requestCode = 2426;

                RemoteCall call = client.execute(0, rb.build());
                ResultListener instance = new ResultListener(activity, (byte) 2);
                call.addOnSuccessListener(TaskExecutors.MAIN, instance);
                return;
            }
            case 22: {
                ads_mobile_sdk.c11 loader = (ads_mobile_sdk.c11)target;
                loader.a$1(2);
                return;
            }
            case 23: {
                ads_mobile_sdk.o22 holder = (ads_mobile_sdk.o22)target;
                holder.a(true);
                return;
            }

            // Every kind without its own case lands here, including negative bytes.
            default: {
                ((ads_mobile_sdk.ze3)target).g.set(true);
                return;
            }
